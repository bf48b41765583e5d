/*
 * Binds the item_banner layout, giving typed access to three image views and static factories that
 * inflate the layout or bind to an existing root. Each factory delegates to a ViewDataBinding
 * helper with R.layout.item_banner, and the concrete subclass fills the fields in its constructor.
 * The overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_banner. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rvImageView;

  @NonNull
  public final ImageView rvImageViewBig;

  @NonNull
  public final ImageView rvImageViewBigVip;

  /**
   * Parameters arrive in field-name order, and the subclass maps its slots 1 to 3 onto them.
   */
  protected ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rvImageView, ImageView rvImageViewBig, ImageView rvImageViewBigVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImageView = rvImageView;
    this.rvImageViewBig = rvImageViewBig;
    this.rvImageViewBigVip = rvImageViewBigVip;
  }

  /**
   * With attachToRoot false, the parent only shapes the layout parameters and the view is not
   * added to it.
   */
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBannerBinding>inflateInternal(inflater, R.layout.item_banner, root, attachToRoot, component);
  }

  /**
   * With no parent and no attachment, the layout_ attributes on the root element produce no
   * LayoutParams.
   */
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBannerBinding>inflateInternal(inflater, R.layout.item_banner, null, false, component);
  }

  /**
   * Looks up the binding for an inflated item_banner root, using the default component.
   */
  public static ItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBannerBinding)bind(component, view, R.layout.item_banner);
  }
}
