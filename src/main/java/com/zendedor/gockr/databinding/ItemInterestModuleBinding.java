/*
 * Exposes the views of the item_interest_module layout: a header RelativeLayout holding an icon
 * and a name, a LinearLayout that serves as a "more" control, and a RecyclerView for the entries.
 * A caller gets an instance by inflating the layout through an inflate overload or by wrapping an
 * inflated view with bind. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, and those give R.layout.item_interest_module to
 * ViewDataBinding. Every view field is final and non-null, assigned once from the views the
 * concrete binding finds at construction.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.item_interest_module. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ItemInterestModuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInterestModuleIcon;

  @NonNull
  public final LinearLayout llInterestModuleMore;

  @NonNull
  public final RecyclerView rclInterestModule;

  @NonNull
  public final RelativeLayout rlInterestModule;

  @NonNull
  public final TextView tvInterestModuleName;

  /**
   * Only the concrete binding calls this; it must pass the views in this parameter order, whatever
   * slots they occupied during mapping, and the field count goes unchanged to ViewDataBinding.
   */
  protected ItemInterestModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivInterestModuleIcon, LinearLayout llInterestModuleMore,
      RecyclerView rclInterestModule, RelativeLayout rlInterestModule,
      TextView tvInterestModuleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInterestModuleIcon = ivInterestModuleIcon;
    this.llInterestModuleMore = llInterestModuleMore;
    this.rclInterestModule = rclInterestModule;
    this.rlInterestModule = rlInterestModule;
    this.tvInterestModuleName = tvInterestModuleName;
  }

  @NonNull
  public static ItemInterestModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterestModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ItemInterestModuleBinding>inflateInternal(inflater, R.layout.item_interest_module, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInterestModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterestModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated view stays detached and gets no container layout parameters.
    return ViewDataBinding.<ItemInterestModuleBinding>inflateInternal(inflater, R.layout.item_interest_module, null, false, component);
  }

  public static ItemInterestModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInterestModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_interest_module, since the binding is looked up by that
    // layout id; the cast narrows the general binding that the base class returns.
    return (ItemInterestModuleBinding)bind(component, view, R.layout.item_interest_module);
  }
}
