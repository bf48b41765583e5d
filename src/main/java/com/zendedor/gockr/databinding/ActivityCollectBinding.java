/*
 * Abstract binding base holding four views from the collect layout as final fields set once by the
 * constructor. The overloads without a component forward DataBindingUtil's default component to
 * the deprecated ones, which pass R.layout.activity_collect to ViewDataBinding. ViewDataBinding
 * then inflates or binds the tree and returns the concrete subclass.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendedor.gockr.R;

/**
 * Binding for R.layout.activity_collect. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityCollectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView collectRclCollect;

  @NonNull
  public final SmartRefreshLayout collectSmL;

  @NonNull
  public final ImageView ivCollectBack;

  @NonNull
  public final LinearLayout userLlNoCollect;

  /**
   * Parameters follow the alphabetical field order, which the subclass matches when passing its
   * array slots.
   */
  protected ActivityCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView collectRclCollect, SmartRefreshLayout collectSmL, ImageView ivCollectBack,
      LinearLayout userLlNoCollect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectRclCollect = collectRclCollect;
    this.collectSmL = collectSmL;
    this.ivCollectBack = ivCollectBack;
    this.userLlNoCollect = userLlNoCollect;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root provides the layout
    // params either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectBinding>inflateInternal(inflater, R.layout.activity_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectBinding>inflateInternal(inflater, R.layout.activity_collect, null, false, component);
  }

  public static ActivityCollectBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that ViewDataBinding.bind builds for the layout id is cast to this type.
    return (ActivityCollectBinding)bind(component, view, R.layout.activity_collect);
  }
}
