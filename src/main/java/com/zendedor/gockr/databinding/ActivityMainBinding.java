/*
 * Exposes the home layout's eight id'd views as final fields, including an ImageView pair, two
 * LinearLayouts, two RecyclerViews, a Banner and a ViewPagerIndicator. Callers get an instance
 * either by inflating R.layout.activity_main or by binding to an existing root. Each public
 * overload without a component argument fills in the default component from DataBindingUtil and
 * delegates to the deprecated overload that accepts one. That overload in turn calls the
 * ViewDataBinding helper with the layout id, and the subclass it returns populates these fields
 * once in the constructor.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.zendedor.gockr.R;
import com.zendedor.gockr.view.customView.ViewPagerIndicator;

/**
 * Binding for R.layout.activity_main. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivMainUser;

  @NonNull
  public final LinearLayout llMianJinxiu;

  @NonNull
  public final LinearLayout llMianQuwei;

  @NonNull
  public final Banner rclMainBanner;

  @NonNull
  public final RecyclerView rclMainEntrance;

  @NonNull
  public final RecyclerView rclMainHot;

  /**
   * Stores the views handed over by a subclass, in parameter order. The fields are final and
   * annotated NonNull, so whoever calls this must pass a view for every id. _localFieldCount goes
   * to the parent unchanged.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPagerIndicator indicator, ImageView ivCamera, ImageView ivMainUser,
      LinearLayout llMianJinxiu, LinearLayout llMianQuwei, Banner rclMainBanner,
      RecyclerView rclMainEntrance, RecyclerView rclMainHot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.ivCamera = ivCamera;
    this.ivMainUser = ivMainUser;
    this.llMianJinxiu = llMianJinxiu;
    this.llMianQuwei = llMianQuwei;
    this.rclMainBanner = rclMainBanner;
    this.rclMainEntrance = rclMainEntrance;
    this.rclMainHot = rclMainHot;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot to the inflation helper. If attachToRoot is true the new tree
    // becomes a child of root; if root is null nothing is attached.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that is the root of an activity_main tree. The cast depends on the helper
    // returning the binding type registered for that layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
