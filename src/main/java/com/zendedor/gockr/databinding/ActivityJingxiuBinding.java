/*
 * Exposes ten views of R.layout.activity_jingxiu as final fields, among them the ImageViewTouch
 * picture view, a RecyclerView and a LinearLayout, and offers static ways to obtain a binding for
 * that layout. Component-free inflate overloads forward to their deprecated twins with
 * DataBindingUtil.getDefaultComponent(). Those twins call ViewDataBinding.inflateInternal, which
 * inflates the layout and returns the concrete binding. bind attaches to a tree that was already
 * inflated from the same layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zendedor.gockr.R;
import com.zendedor.gockr.view.customView.ImageViewTouch;

/**
 * Binding for R.layout.activity_jingxiu. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityJingxiuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivJingxiuBack;

  @NonNull
  public final ImageView ivJingxiuBianj;

  @NonNull
  public final ImageView ivJingxiuDb;

  @NonNull
  public final ImageView ivJingxiuJoinVip;

  /**
   * The type is ImageViewTouch, so the view with id iv_jingxiu_pic must be of that class, or the
   * cast in the subclass constructor fails with a ClassCastException.
   */
  @NonNull
  public final ImageViewTouch ivJingxiuPic;

  @NonNull
  public final ImageView ivJingxiuShare;

  @NonNull
  public final LinearLayout llJingxiuLoading;

  @NonNull
  public final RecyclerView rclJingxiuPic;

  @NonNull
  public final TextView tvIngxiuCancel;

  @NonNull
  public final TextView tvJingxiuSave;

  /**
   * Receives the ten views already cast by the subclass and stores each in its field. The order of
   * parameters decides the pairing, so the subclass must pass the views in exactly this order.
   */
  protected ActivityJingxiuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivJingxiuBack, ImageView ivJingxiuBianj, ImageView ivJingxiuDb,
      ImageView ivJingxiuJoinVip, ImageViewTouch ivJingxiuPic, ImageView ivJingxiuShare,
      LinearLayout llJingxiuLoading, RecyclerView rclJingxiuPic, TextView tvIngxiuCancel,
      TextView tvJingxiuSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivJingxiuBack = ivJingxiuBack;
    this.ivJingxiuBianj = ivJingxiuBianj;
    this.ivJingxiuDb = ivJingxiuDb;
    this.ivJingxiuJoinVip = ivJingxiuJoinVip;
    this.ivJingxiuPic = ivJingxiuPic;
    this.ivJingxiuShare = ivJingxiuShare;
    this.llJingxiuLoading = llJingxiuLoading;
    this.rclJingxiuPic = rclJingxiuPic;
    this.tvIngxiuCancel = tvIngxiuCancel;
    this.tvJingxiuSave = tvJingxiuSave;
  }

  @NonNull
  public static ActivityJingxiuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root, and the binding, not the
    // parent, is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJingxiuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJingxiuBinding>inflateInternal(inflater, R.layout.activity_jingxiu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJingxiuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJingxiuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<ActivityJingxiuBinding>inflateInternal(inflater, R.layout.activity_jingxiu, null, false, component);
  }

  public static ActivityJingxiuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJingxiuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityJingxiuBinding)bind(component, view, R.layout.activity_jingxiu);
  }
}
