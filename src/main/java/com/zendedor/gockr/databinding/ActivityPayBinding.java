/*
 * Represents the payment screen's layout as ten final view references: two ImageViews, a
 * RecyclerView, two RelativeLayouts and five TextViews. There are two ways to obtain one:
 * inflating R.layout.activity_pay through inflateInternal, or wrapping an existing root through
 * ViewDataBinding.bind with that id. Both let the concrete binding pass its looked-up views into
 * the protected constructor. Each no-component overload fills in the default component and hands
 * off to the deprecated overload, so the layout id appears once per route.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.activity_pay. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView payIvAgree;

  @NonNull
  public final ImageView payIvBack;

  @NonNull
  public final RecyclerView payRclProduct;

  @NonNull
  public final RelativeLayout payRlAli;

  @NonNull
  public final RelativeLayout payRlWechat;

  @NonNull
  public final TextView payTvAgree;

  @NonNull
  public final TextView payTvPrivacy;

  @NonNull
  public final TextView payTvSure;

  @NonNull
  public final TextView payTvUser;

  @NonNull
  public final TextView payTvVip;

  /**
   * Receives all ten views from a subclass and assigns each to its matching final field. Since the
   * fields are NonNull, a layout lacking any of these ids cannot be represented by this class.
   * _localFieldCount is forwarded to the parent.
   */
  protected ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView payIvAgree, ImageView payIvBack, RecyclerView payRclProduct,
      RelativeLayout payRlAli, RelativeLayout payRlWechat, TextView payTvAgree,
      TextView payTvPrivacy, TextView payTvSure, TextView payTvUser, TextView payTvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payIvAgree = payIvAgree;
    this.payIvBack = payIvBack;
    this.payRclProduct = payRclProduct;
    this.payRlAli = payRlAli;
    this.payRlWechat = payRlWechat;
    this.payTvAgree = payTvAgree;
    this.payTvPrivacy = payTvPrivacy;
    this.payTvSure = payTvSure;
    this.payTvUser = payTvUser;
    this.payTvVip = payTvVip;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fixes the component to DataBindingUtil's default, then delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. The inflated tree is added to root only when attachToRoot is
    // true, and nothing is attached if root is null.
    return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a standalone tree that the caller must attach, for example as
    // an activity's content view.
    return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, null, false, component);
  }

  public static ActivityPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_pay layout. The helper's result is cast
    // to this type on the assumption that the layout id maps to it.
    return (ActivityPayBinding)bind(component, view, R.layout.activity_pay);
  }
}
