/*
 * Exposes the header RelativeLayout, icon, name TextView and RecyclerView of the item_home_module
 * layout. A caller creates an instance through an inflate overload or attaches one to an inflated
 * view with bind. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads, and those give the layout id to ViewDataBinding. The fields are final
 * and set once in the constructor, so they always refer to the views found when the binding was
 * built.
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

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.item_home_module. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ItemHomeModuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHomeModuleIcon;

  @NonNull
  public final RecyclerView rclHomeModule;

  @NonNull
  public final RelativeLayout rlHomeModule;

  @NonNull
  public final TextView tvHomeModuleName;

  /**
   * The parameter order here is the field order, not the order of the mapping slots; the concrete
   * binding has to reorder its array to match.
   */
  protected ItemHomeModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHomeModuleIcon, RecyclerView rclHomeModule, RelativeLayout rlHomeModule,
      TextView tvHomeModuleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeModuleIcon = ivHomeModuleIcon;
    this.rclHomeModule = rclHomeModule;
    this.rlHomeModule = rlHomeModule;
    this.tvHomeModuleName = tvHomeModuleName;
  }

  @NonNull
  public static ItemHomeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters and the inflated view stays
    // unattached.
    return ViewDataBinding.<ItemHomeModuleBinding>inflateInternal(inflater, R.layout.item_home_module, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view has no container layout parameters until a caller adds it
    // somewhere.
    return ViewDataBinding.<ItemHomeModuleBinding>inflateInternal(inflater, R.layout.item_home_module, null, false, component);
  }

  public static ItemHomeModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_home_module, since the lookup uses that id; the cast
    // narrows the base class's return type.
    return (ItemHomeModuleBinding)bind(component, view, R.layout.item_home_module);
  }
}
