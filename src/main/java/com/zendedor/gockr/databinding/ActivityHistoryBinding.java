/*
 * Exposes nine views of R.layout.activity_history as final fields, including the ImageViewTouch
 * picture view, and offers static ways to obtain a binding for that layout. Each inflate overload
 * that takes no component forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). Those twins call ViewDataBinding.inflateInternal, which
 * inflates the layout and returns the concrete binding. bind attaches to a tree already inflated
 * from the same layout instead of inflating a new one.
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
 * Binding for R.layout.activity_history. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHistoryBack;

  @NonNull
  public final ImageView ivHistoryDuibi;

  /**
   * The type is ImageViewTouch, so the view with id iv_history_pic must be of that class, or the
   * cast in the subclass constructor fails with a ClassCastException.
   */
  @NonNull
  public final ImageViewTouch ivHistoryPic;

  @NonNull
  public final ImageView ivHistoryRemove;

  @NonNull
  public final ImageView ivHistoryShare;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tvHistorySave;

  @NonNull
  public final TextView tvHistoryTitle;

  /**
   * Receives views the subclass has already cast and stores them. The parameter order, not the
   * order of views in the layout, decides which view ends up in which field.
   */
  protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHistoryBack, ImageView ivHistoryDuibi, ImageViewTouch ivHistoryPic,
      ImageView ivHistoryRemove, ImageView ivHistoryShare, RelativeLayout rl, RelativeLayout rl1,
      TextView tvHistorySave, TextView tvHistoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHistoryBack = ivHistoryBack;
    this.ivHistoryDuibi = ivHistoryDuibi;
    this.ivHistoryPic = ivHistoryPic;
    this.ivHistoryRemove = ivHistoryRemove;
    this.ivHistoryShare = ivHistoryShare;
    this.rl = rl;
    this.rl1 = rl1;
    this.tvHistorySave = tvHistorySave;
    this.tvHistoryTitle = tvHistoryTitle;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root, and the binding is returned
    // rather than the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, null, false, component);
  }

  public static ActivityHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHistoryBinding)bind(component, view, R.layout.activity_history);
  }
}
