/*
 * Holds the aboutTvVersion text view of R.layout.activity_guanyu and the static entry points that
 * create or attach a binding for that layout. Each inflate overload without a component forwards
 * to its deprecated twin with DataBindingUtil.getDefaultComponent(). That twin calls
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the concrete binding.
 * bind instead wraps a view tree that was already inflated from this layout.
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

/**
 * Binding for R.layout.activity_guanyu. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityGuanyuBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutTvVersion;

  /**
   * Stores the view that the subclass has already cast. _localFieldCount goes to ViewDataBinding,
   * which uses it to size its tracking of observable fields.
   */
  protected ActivityGuanyuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutTvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTvVersion = aboutTvVersion;
  }

  @NonNull
  public static ActivityGuanyuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new root is added to root, and the binding is still what is
    // returned, not the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuanyuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuanyuBinding>inflateInternal(inflater, R.layout.activity_guanyu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuanyuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuanyuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and LayoutInflater
    // builds no layout params from its layout_ attributes.
    return ViewDataBinding.<ActivityGuanyuBinding>inflateInternal(inflater, R.layout.activity_guanyu, null, false, component);
  }

  public static ActivityGuanyuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuanyuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGuanyuBinding)bind(component, view, R.layout.activity_guanyu);
  }
}
