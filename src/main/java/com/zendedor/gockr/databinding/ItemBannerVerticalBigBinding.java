/*
 * Binds the item_banner_vertical_big layout. It has no view fields, so callers work through the
 * root view held by ViewDataBinding. Static factories inflate the layout via
 * ViewDataBinding.inflateInternal or attach to an existing root via ViewDataBinding.bind. The
 * shorter overloads pass DataBindingUtil.getDefaultComponent() as the component.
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
 * Binding for R.layout.item_banner_vertical_big. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ItemBannerVerticalBigBinding extends ViewDataBinding {
  /**
   * Passes everything to the base class, since there are no views to keep.
   */
  protected ItemBannerVerticalBigBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the view is not added to
   * it.
   */
  @NonNull
  public static ItemBannerVerticalBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerVerticalBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBannerVerticalBigBinding>inflateInternal(inflater, R.layout.item_banner_vertical_big, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the caller must add the returned root to a container.
   */
  @NonNull
  public static ItemBannerVerticalBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerVerticalBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBannerVerticalBigBinding>inflateInternal(inflater, R.layout.item_banner_vertical_big, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_banner_vertical_big layout.
   */
  public static ItemBannerVerticalBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerVerticalBigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base helper is typed to ViewDataBinding.
    return (ItemBannerVerticalBigBinding)bind(component, view, R.layout.item_banner_vertical_big);
  }
}
