/*
 * Holds typed references to eight views of the quwei layout, among them an ImageViewTouch and a
 * RecyclerView. It offers static factories that inflate that layout or attach to a view already
 * inflated from it. Each path ends in a ViewDataBinding helper called with
 * R.layout.activity_quwei, so the object returned is the concrete binding, with every field
 * filled.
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
 * Binding for R.layout.activity_quwei. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityQuweiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQuweiBack;

  @NonNull
  public final ImageView ivQuweiDuibi;

  @NonNull
  public final ImageViewTouch ivQuweiPic;

  @NonNull
  public final ImageView ivQuweiShare;

  @NonNull
  public final LinearLayout llQuweiLoading;

  @NonNull
  public final RecyclerView rclQuweiPic;

  @NonNull
  public final TextView tvQuweiCancel;

  @NonNull
  public final TextView tvQuweiSave;

  /**
   * Only subclasses call this constructor. They must pass views found in a tree inflated from
   * activity_quwei, in this parameter order. _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  protected ActivityQuweiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQuweiBack, ImageView ivQuweiDuibi, ImageViewTouch ivQuweiPic,
      ImageView ivQuweiShare, LinearLayout llQuweiLoading, RecyclerView rclQuweiPic,
      TextView tvQuweiCancel, TextView tvQuweiSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuweiBack = ivQuweiBack;
    this.ivQuweiDuibi = ivQuweiDuibi;
    this.ivQuweiPic = ivQuweiPic;
    this.ivQuweiShare = ivQuweiShare;
    this.llQuweiLoading = llQuweiLoading;
    this.rclQuweiPic = rclQuweiPic;
    this.tvQuweiCancel = tvQuweiCancel;
    this.tvQuweiSave = tvQuweiSave;
  }

  @NonNull
  public static ActivityQuweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component from DataBindingUtil, so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters to the inflated top view and
    // does not gain it as a child.
    return ViewDataBinding.<ActivityQuweiBinding>inflateInternal(inflater, R.layout.activity_quwei, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the top view's layout parameters stay
    // unresolved until the caller places it in a container.
    return ViewDataBinding.<ActivityQuweiBinding>inflateInternal(inflater, R.layout.activity_quwei, null, false, component);
  }

  public static ActivityQuweiBinding bind(@NonNull View view) {
    // Suits a view tree inflated elsewhere, for example by setContentView, as long as it came from
    // activity_quwei.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuweiBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.activity_quwei, so the result can be cast to this class.
    return (ActivityQuweiBinding)bind(component, view, R.layout.activity_quwei);
  }
}
