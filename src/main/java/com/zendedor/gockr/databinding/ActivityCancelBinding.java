/*
 * Holds typed references to the activity_cancel layout's three TextViews and its TopTitleBar, with
 * the same inflate and bind factories as the other bindings. The convenience overloads fill in
 * DataBindingUtil's default component and forward to deprecated overloads that name
 * R.layout.activity_cancel. Unlike the camera binding, the root view is not exposed as a field.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;
import com.zendedor.gockr.base.TopTitleBar;

public abstract class ActivityCancelBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutTvGockr;

  @NonNull
  public final TextView aboutTvVersion;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TopTitleBar topbar;

  /**
   * Three parameters are TextViews, so the subclass must pass aboutTvGockr, aboutTvVersion and
   * buttonCancel in exactly this order, or their fields are swapped without any error.
   */
  protected ActivityCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutTvGockr, TextView aboutTvVersion, TextView buttonCancel, TopTitleBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTvGockr = aboutTvGockr;
    this.aboutTvVersion = aboutTvVersion;
    this.buttonCancel = buttonCancel;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with DataBindingUtil's current default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityCancelBinding>inflateInternal(inflater, R.layout.activity_cancel, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root comes back detached for the caller to
    // attach.
    return ViewDataBinding.<ActivityCancelBinding>inflateInternal(inflater, R.layout.activity_cancel, null, false, component);
  }

  public static ActivityCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for R.layout.activity_cancel, so view should be the root of that
    // layout.
    return (ActivityCancelBinding)bind(component, view, R.layout.activity_cancel);
  }
}
