/*
 * Exposes eight views of R.layout.activity_interest_detail as final fields (text views, image
 * views and two LinearLayouts) and offers static ways to get a binding for that layout. Each
 * inflate overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. That twin calls ViewDataBinding.inflateInternal to inflate the layout and
 * return the concrete binding. bind attaches a binding to a tree that was already inflated from
 * this layout.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.activity_interest_detail. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityInterestDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView interestTvHeadToast;

  @NonNull
  public final TextView interestTvHeadToastNum;

  @NonNull
  public final ImageView ivInterestBack;

  @NonNull
  public final ImageView ivInterestPic;

  @NonNull
  public final ImageView ivInterestPicDetail;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final TextView tvInterestTitle;

  /**
   * Stores the views that the subclass has already cast. Their position in this parameter list,
   * not in the layout, decides which field each view fills.
   */
  protected ActivityInterestDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView interestTvHeadToast, TextView interestTvHeadToastNum, ImageView ivInterestBack,
      ImageView ivInterestPic, ImageView ivInterestPicDetail, LinearLayout llCamera,
      LinearLayout llPhoto, TextView tvInterestTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestTvHeadToast = interestTvHeadToast;
    this.interestTvHeadToastNum = interestTvHeadToastNum;
    this.ivInterestBack = ivInterestBack;
    this.ivInterestPic = ivInterestPic;
    this.ivInterestPicDetail = ivInterestPicDetail;
    this.llCamera = llCamera;
    this.llPhoto = llPhoto;
    this.tvInterestTitle = tvInterestTitle;
  }

  @NonNull
  public static ActivityInterestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root, but the binding is what comes
    // back.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInterestDetailBinding>inflateInternal(inflater, R.layout.activity_interest_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInterestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout_ attributes without layout params.
    return ViewDataBinding.<ActivityInterestDetailBinding>inflateInternal(inflater, R.layout.activity_interest_detail, null, false, component);
  }

  public static ActivityInterestDetailBinding bind(@NonNull View view) {
    // Uses the default component, the same one the component-free inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInterestDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInterestDetailBinding)bind(component, view, R.layout.activity_interest_detail);
  }
}
