/*
 * Binding for the item_entrance layout; it exposes no views of its own, only the inflate and bind
 * factories. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those ask ViewDataBinding to inflate R.layout.item_entrance or to attach a
 * binding to an existing view.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.item_entrance. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ItemEntranceBinding extends ViewDataBinding {
  /**
   * No view parameters, because the layout gives no id'd views to expose.
   */
  protected ItemEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only lends layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ItemEntranceBinding>inflateInternal(inflater, R.layout.item_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the view detached.
    return ViewDataBinding.<ItemEntranceBinding>inflateInternal(inflater, R.layout.item_entrance, null, false, component);
  }

  public static ItemEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEntranceBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on views from item_entrance, because the binding is resolved by that layout id.
    return (ItemEntranceBinding)bind(component, view, R.layout.item_entrance);
  }
}
