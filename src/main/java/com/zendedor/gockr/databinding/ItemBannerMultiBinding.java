/*
 * Binds item_banner_multi and exposes ten image views as five pairs, each a plain view with a
 * matching Vip-suffixed one: default, big, horizontal, mid and small. Static factories inflate the
 * layout with ViewDataBinding.inflateInternal or bind a root that is already inflated with
 * ViewDataBinding.bind. The concrete subclass passes the ten views to the constructor. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_banner_multi. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ItemBannerMultiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rvImageView;

  @NonNull
  public final ImageView rvImageViewBig;

  @NonNull
  public final ImageView rvImageViewBigVip;

  @NonNull
  public final ImageView rvImageViewHorizontal;

  @NonNull
  public final ImageView rvImageViewHorizontalVip;

  @NonNull
  public final ImageView rvImageViewMid;

  @NonNull
  public final ImageView rvImageViewMidVip;

  @NonNull
  public final ImageView rvImageViewSmall;

  @NonNull
  public final ImageView rvImageViewSmallVip;

  @NonNull
  public final ImageView rvImageViewVip;

  /**
   * The ten views arrive in alphabetical field order, which differs from the subclass's slot
   * order. For example, rvImageViewVip is the last argument but is mapped to slot 2.
   */
  protected ItemBannerMultiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rvImageView, ImageView rvImageViewBig, ImageView rvImageViewBigVip,
      ImageView rvImageViewHorizontal, ImageView rvImageViewHorizontalVip,
      ImageView rvImageViewMid, ImageView rvImageViewMidVip, ImageView rvImageViewSmall,
      ImageView rvImageViewSmallVip, ImageView rvImageViewVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImageView = rvImageView;
    this.rvImageViewBig = rvImageViewBig;
    this.rvImageViewBigVip = rvImageViewBigVip;
    this.rvImageViewHorizontal = rvImageViewHorizontal;
    this.rvImageViewHorizontalVip = rvImageViewHorizontalVip;
    this.rvImageViewMid = rvImageViewMid;
    this.rvImageViewMidVip = rvImageViewMidVip;
    this.rvImageViewSmall = rvImageViewSmall;
    this.rvImageViewSmallVip = rvImageViewSmallVip;
    this.rvImageViewVip = rvImageViewVip;
  }

  /**
   * The parent supplies layout parameters, and attachToRoot decides whether the inflated root is
   * also added to it.
   */
  @NonNull
  public static ItemBannerMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBannerMultiBinding>inflateInternal(inflater, R.layout.item_banner_multi, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the root view to a container.
   */
  @NonNull
  public static ItemBannerMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBannerMultiBinding>inflateInternal(inflater, R.layout.item_banner_multi, null, false, component);
  }

  /**
   * The view must already be the root of an inflated item_banner_multi layout.
   */
  public static ItemBannerMultiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerMultiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base helper returns ViewDataBinding.
    return (ItemBannerMultiBinding)bind(component, view, R.layout.item_banner_multi);
  }
}
