/*
 * Binds the item_banner_horizontal layout. It has no view fields, so callers work through the root
 * view that ViewDataBinding holds. Static factories inflate the layout through
 * ViewDataBinding.inflateInternal or attach to an inflated root through ViewDataBinding.bind. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_banner_horizontal. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ItemBannerHorizontalBinding extends ViewDataBinding {
  /**
   * Only the base-class state is set, since there are no views to store.
   */
  protected ItemBannerHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the inflated root to root, while false uses root only for layout
   * parameters.
   */
  @NonNull
  public static ItemBannerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBannerHorizontalBinding>inflateInternal(inflater, R.layout.item_banner_horizontal, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams, and the caller
   * must add the view somewhere.
   */
  @NonNull
  public static ItemBannerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBannerHorizontalBinding>inflateInternal(inflater, R.layout.item_banner_horizontal, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_banner_horizontal layout.
   */
  public static ItemBannerHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBannerHorizontalBinding)bind(component, view, R.layout.item_banner_horizontal);
  }
}
