/*
 * Exposes the collect row's ImageView and its module-name TextView from the item_collect layout. A
 * caller gets an instance by inflating the layout through an inflate overload or by wrapping an
 * inflated view with bind. The overloads without a component add DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those pass the layout id to ViewDataBinding,
 * which builds the concrete binding.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.item_collect. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ItemCollectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvModuleName;

  /**
   * Called only by the concrete binding with views it has already located; the field count is
   * passed unchanged to ViewDataBinding.
   */
  protected ItemCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCollect, TextView tvModuleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.tvModuleName = tvModuleName;
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<ItemCollectBinding>inflateInternal(inflater, R.layout.item_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is returned detached and without container layout parameters.
    return ViewDataBinding.<ItemCollectBinding>inflateInternal(inflater, R.layout.item_collect, null, false, component);
  }

  public static ItemCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from item_collect, since the binding is found by that layout id;
    // the cast narrows the base class's general return type.
    return (ItemCollectBinding)bind(component, view, R.layout.item_collect);
  }
}
