/*
 * Binding for the item_banner_vertical_mid layout, which exposes no views and offers only the
 * inflate and bind entry points. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated overloads. Those hand the layout id to ViewDataBinding,
 * which either inflates the layout or attaches a binding to a view that has already been inflated.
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
 * Binding for R.layout.item_banner_vertical_mid. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ItemBannerVerticalMidBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no id'd views to expose as fields.
   */
  protected ItemBannerVerticalMidBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBannerVerticalMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerVerticalMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters for the inflated view.
    return ViewDataBinding.<ItemBannerVerticalMidBinding>inflateInternal(inflater, R.layout.item_banner_vertical_mid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBannerVerticalMidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerVerticalMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated view stays detached and gets no container layout parameters.
    return ViewDataBinding.<ItemBannerVerticalMidBinding>inflateInternal(inflater, R.layout.item_banner_vertical_mid, null, false, component);
  }

  public static ItemBannerVerticalMidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerVerticalMidBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_banner_vertical_mid, because the lookup uses that layout id;
    // the cast narrows the general binding that the base class returns.
    return (ItemBannerVerticalMidBinding)bind(component, view, R.layout.item_banner_vertical_mid);
  }
}
