/*
 * Holds typed references to ten views of the newer quwei layout, including an ImageViewTouch and
 * two RelativeLayouts named rl and rl1. It offers static factories to inflate that layout or bind
 * a tree already inflated from it. Every path ends in a ViewDataBinding helper called with
 * R.layout.activity_quwei_new, so the object returned is the concrete binding, with all ten fields
 * set.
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

import com.zendedor.gockr.R;
import com.zendedor.gockr.view.customView.ImageViewTouch;

/**
 * Binding for R.layout.activity_quwei_new. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityQuweiNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQuweiBack;

  @NonNull
  public final ImageView ivQuweiDuibi;

  @NonNull
  public final ImageViewTouch ivQuweiPic;

  @NonNull
  public final ImageView ivQuweiRemove;

  @NonNull
  public final ImageView ivQuweiReturn;

  @NonNull
  public final ImageView ivQuweiShare;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tvQuweiSave;

  @NonNull
  public final TextView tvQuweiTitle;

  /**
   * The concrete binding calls this with views already found in an inflated activity_quwei_new
   * tree, in the parameter order shown. _localFieldCount is passed to ViewDataBinding to size its
   * tracking of observable fields.
   */
  protected ActivityQuweiNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQuweiBack, ImageView ivQuweiDuibi, ImageViewTouch ivQuweiPic,
      ImageView ivQuweiRemove, ImageView ivQuweiReturn, ImageView ivQuweiShare, RelativeLayout rl,
      RelativeLayout rl1, TextView tvQuweiSave, TextView tvQuweiTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuweiBack = ivQuweiBack;
    this.ivQuweiDuibi = ivQuweiDuibi;
    this.ivQuweiPic = ivQuweiPic;
    this.ivQuweiRemove = ivQuweiRemove;
    this.ivQuweiReturn = ivQuweiReturn;
    this.ivQuweiShare = ivQuweiShare;
    this.rl = rl;
    this.rl1 = rl1;
    this.tvQuweiSave = tvQuweiSave;
    this.tvQuweiTitle = tvQuweiTitle;
  }

  @NonNull
  public static ActivityQuweiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuweiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters for the inflated top view;
    // with true, the view is also added as root's child.
    return ViewDataBinding.<ActivityQuweiNewBinding>inflateInternal(inflater, R.layout.activity_quwei_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuweiNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuweiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the top view carries no parent-derived layout parameters
    // until the caller places it.
    return ViewDataBinding.<ActivityQuweiNewBinding>inflateInternal(inflater, R.layout.activity_quwei_new, null, false, component);
  }

  public static ActivityQuweiNewBinding bind(@NonNull View view) {
    // For a view tree built from activity_quwei_new somewhere else, such as by setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuweiNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.activity_quwei_new, which is what makes this cast hold.
    return (ActivityQuweiNewBinding)bind(component, view, R.layout.activity_quwei_new);
  }
}
