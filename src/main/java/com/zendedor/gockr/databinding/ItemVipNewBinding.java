/*
 * Gives typed access to the three views in the item_vip_new layout that carry ids: a CardView, an
 * ImageView and a TextView. The inflate overloads build a new tree from R.layout.item_vip_new, and
 * the bind overloads wrap a tree that already exists. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), so every path ends in ViewDataBinding with this
 * layout id.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

public abstract class ItemVipNewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView rvImageView;

  @NonNull
  public final TextView rvTextView;

  /**
   * The views arrive already located, and the final fields hold them for the life of the binding.
   */
  protected ItemVipNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView rvImageView, TextView rvTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.rvImageView = rvImageView;
    this.rvTextView = rvTextView;
  }

  @NonNull
  public static ItemVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters. When it is true, the inflated
    // tree is added to root.
    return ViewDataBinding.<ItemVipNewBinding>inflateInternal(inflater, R.layout.item_vip_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent, so it has no container layout parameters and is not
    // attached.
    return ViewDataBinding.<ItemVipNewBinding>inflateInternal(inflater, R.layout.item_vip_new, null, false, component);
  }

  public static ItemVipNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_vip_new, whose id selects the binding.
    return (ItemVipNewBinding)bind(component, view, R.layout.item_vip_new);
  }
}
