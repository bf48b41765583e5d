/*
 * Gives typed access to the permission screen, which has five RelativeLayouts, each with a
 * TextView partner. Callers obtain a binding by inflating R.layout.activity_permission or by
 * wrapping a root already inflated from it. Each overload that omits the component fills in
 * DataBindingUtil's default and calls the deprecated overload that takes it. That overload reaches
 * a ViewDataBinding helper with the layout id, and the concrete binding it yields fills these ten
 * final fields once, in its constructor call.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.activity_permission. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlPermissionCamera;

  @NonNull
  public final RelativeLayout rlPermissionInternet;

  @NonNull
  public final RelativeLayout rlPermissionLocation;

  @NonNull
  public final RelativeLayout rlPermissionNotify;

  @NonNull
  public final RelativeLayout rlPermissionSave;

  @NonNull
  public final TextView tvPermissionCamera;

  @NonNull
  public final TextView tvPermissionInternet;

  @NonNull
  public final TextView tvPermissionLocation;

  @NonNull
  public final TextView tvPermissionNotify;

  @NonNull
  public final TextView tvPermissionSave;

  /**
   * The parameter order is alphabetical by field name: the five RelativeLayouts come first, then
   * the five TextViews. Subclasses must pass views in exactly this order, because same-typed
   * neighbours would be accepted silently in the wrong positions. _localFieldCount is handed to
   * the parent.
   */
  protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlPermissionCamera, RelativeLayout rlPermissionInternet,
      RelativeLayout rlPermissionLocation, RelativeLayout rlPermissionNotify,
      RelativeLayout rlPermissionSave, TextView tvPermissionCamera, TextView tvPermissionInternet,
      TextView tvPermissionLocation, TextView tvPermissionNotify, TextView tvPermissionSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlPermissionCamera = rlPermissionCamera;
    this.rlPermissionInternet = rlPermissionInternet;
    this.rlPermissionLocation = rlPermissionLocation;
    this.rlPermissionNotify = rlPermissionNotify;
    this.rlPermissionSave = rlPermissionSave;
    this.tvPermissionCamera = tvPermissionCamera;
    this.tvPermissionInternet = tvPermissionInternet;
    this.tvPermissionLocation = tvPermissionLocation;
    this.tvPermissionNotify = tvPermissionNotify;
    this.tvPermissionSave = tvPermissionSave;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root. Otherwise root, if non-null, only
    // provides layout params.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so it must be attached by the caller.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, null, false, component);
  }

  public static ActivityPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be an activity_permission root. The cast assumes the helper resolves
    // that layout id to this binding class.
    return (ActivityPermissionBinding)bind(component, view, R.layout.activity_permission);
  }
}
