/*
 * Gives typed access to the four ImageViews of the item_banner_vertical layout and the ways to
 * obtain that access. A caller either inflates the layout through an inflate overload or wraps an
 * already inflated view with bind. Both paths end in ViewDataBinding, which creates the concrete
 * binding registered for the layout id. The overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads, and those make the actual
 * library calls.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.item_banner_vertical. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ItemBannerVerticalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rvImageViewOne;

  @NonNull
  public final ImageView rvImageViewOneVip;

  @NonNull
  public final ImageView rvImageViewTwo;

  @NonNull
  public final ImageView rvImageViewTwoVip;

  /**
   * Only the concrete binding calls this, passing views it has already found in the tree; the
   * local field count goes straight to ViewDataBinding.
   */
  protected ItemBannerVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rvImageViewOne, ImageView rvImageViewOneVip, ImageView rvImageViewTwo,
      ImageView rvImageViewTwoVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImageViewOne = rvImageViewOne;
    this.rvImageViewOneVip = rvImageViewOneVip;
    this.rvImageViewTwo = rvImageViewTwo;
    this.rvImageViewTwoVip = rvImageViewTwoVip;
  }

  @NonNull
  public static ItemBannerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it, as with LayoutInflater.
    return ViewDataBinding.<ItemBannerVerticalBinding>inflateInternal(inflater, R.layout.item_banner_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBannerVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the new view gets no layout parameters from a container and stays
    // detached.
    return ViewDataBinding.<ItemBannerVerticalBinding>inflateInternal(inflater, R.layout.item_banner_vertical, null, false, component);
  }

  public static ItemBannerVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_banner_vertical, since the binding is looked up by that
    // layout id; the cast narrows the general binding that the base class returns.
    return (ItemBannerVerticalBinding)bind(component, view, R.layout.item_banner_vertical);
  }
}
