/*
 * Offers the static ways to get a binding for R.layout.activity_image_select. The binding declares
 * no view fields, so callers reach the views only through getRoot(). Component-free inflate
 * overloads pass DataBindingUtil.getDefaultComponent() to their deprecated twins. Those twins
 * inflate through ViewDataBinding.inflateInternal and return the concrete binding. bind wraps a
 * tree already inflated from this layout.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.activity_image_select. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityImageSelectBinding extends ViewDataBinding {
  /**
   * Takes no views, only the root and the observable-field count, both forwarded to
   * ViewDataBinding.
   */
  protected ActivityImageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new root is added to root, and the binding, not the parent,
    // is returned.
    return ViewDataBinding.<ActivityImageSelectBinding>inflateInternal(inflater, R.layout.activity_image_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImageSelectBinding>inflateInternal(inflater, R.layout.activity_image_select, null, false, component);
  }

  public static ActivityImageSelectBinding bind(@NonNull View view) {
    // Uses the default component, the same one the component-free inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImageSelectBinding)bind(component, view, R.layout.activity_image_select);
  }
}
