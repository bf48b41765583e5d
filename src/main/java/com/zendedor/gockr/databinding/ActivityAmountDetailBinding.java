/*
 * Declares the typed view holder for the activity_amount_detail layout: six final, non-null fields
 * for a RecyclerView, a SmartRefreshLayout, two ImageViews, a RelativeLayout and a TextView. A
 * subclass fills them through the protected constructor once the views are found. The static
 * inflate overloads create the hierarchy via ViewDataBinding.inflateInternal with the layout id,
 * and the bind overloads wrap a hierarchy that already exists. The short forms supply
 * DataBindingUtil's default component and delegate to the deprecated forms.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendedor.gockr.R;

public abstract class ActivityAmountDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView amountRclAmount;

  @NonNull
  public final SmartRefreshLayout amountSmL;

  @NonNull
  public final ImageView ivAmountBack;

  @NonNull
  public final ImageView ivAmountShare;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvAmountTitle;

  /**
   * Views must be passed in this parameter order; they land in final fields, so the references
   * cannot change after construction.
   */
  protected ActivityAmountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView amountRclAmount, SmartRefreshLayout amountSmL, ImageView ivAmountBack,
      ImageView ivAmountShare, RelativeLayout rlHead, TextView tvAmountTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountRclAmount = amountRclAmount;
    this.amountSmL = amountSmL;
    this.ivAmountBack = ivAmountBack;
    this.ivAmountShare = ivAmountShare;
    this.rlHead = rlHead;
    this.tvAmountTitle = tvAmountTitle;
  }

  @NonNull
  public static ActivityAmountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_amount_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAmountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityAmountDetailBinding>inflateInternal(inflater, R.layout.activity_amount_detail, null, false, component);
  }

  public static ActivityAmountDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAmountDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding build this layout's binding for a view inflated from
    // activity_amount_detail.
    return (ActivityAmountDetailBinding)bind(component, view, R.layout.activity_amount_detail);
  }
}
