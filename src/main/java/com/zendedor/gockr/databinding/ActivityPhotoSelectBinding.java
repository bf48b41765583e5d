/*
 * Holds typed references to six views of the photo select layout and offers static factories that
 * either inflate that layout or bind a view tree already inflated from it. Each factory ends in a
 * ViewDataBinding helper called with R.layout.activity_photo_select, which builds the concrete
 * binding for that layout. Callers therefore get an instance whose view fields are already set.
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

/**
 * Binding for R.layout.activity_photo_select. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityPhotoSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhotoCuo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llPhotoMore;

  @NonNull
  public final RecyclerView rclPhotoImageSelect;

  @NonNull
  public final TextView tvDir;

  @NonNull
  public final TextView tvPhotoSelect;

  /**
   * Called by the concrete binding with views it has already found in the inflated tree. The local
   * field count goes to ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  protected ActivityPhotoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhotoCuo, LinearLayout linearLayout, LinearLayout llPhotoMore,
      RecyclerView rclPhotoImageSelect, TextView tvDir, TextView tvPhotoSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhotoCuo = ivPhotoCuo;
    this.linearLayout = linearLayout;
    this.llPhotoMore = llPhotoMore;
    this.rclPhotoImageSelect = rclPhotoImageSelect;
    this.tvDir = tvDir;
    this.tvPhotoSelect = tvPhotoSelect;
  }

  /**
   * Passes on whatever default binding component DataBindingUtil currently holds, so callers need
   * not supply one.
   */
  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated top view and
    // does not receive it as a child.
    return ViewDataBinding.<ActivityPhotoSelectBinding>inflateInternal(inflater, R.layout.activity_photo_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the top view gets no layout parameters
    // from a parent until the caller adds it somewhere.
    return ViewDataBinding.<ActivityPhotoSelectBinding>inflateInternal(inflater, R.layout.activity_photo_select, null, false, component);
  }

  public static ActivityPhotoSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the lookup is keyed by the layout resource, which is
    // why the cast to this type holds.
    return (ActivityPhotoSelectBinding)bind(component, view, R.layout.activity_photo_select);
  }
}
