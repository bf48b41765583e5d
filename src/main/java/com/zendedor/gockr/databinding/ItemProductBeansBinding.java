/*
 * Abstract binding for the product-beans item, holding the card and two text views found by id.
 * Its static factories either inflate the layout or wrap an already inflated view, and each ends
 * in a ViewDataBinding call keyed by R.layout.item_product_beans. The overloads without a
 * component pass DataBindingUtil's default component, so those are the ones callers normally use.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.item_product_beans. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ItemProductBeansBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView productTvBeansCount;

  @NonNull
  public final TextView productTvPrice;

  /**
   * Fields are set only here, from views the concrete subclass takes out of its binding array;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ItemProductBeansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView productTvBeansCount, TextView productTvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.productTvBeansCount = productTvBeansCount;
    this.productTvPrice = productTvPrice;
  }

  @NonNull
  public static ItemProductBeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false still supplies layout params for the root, as a
    // RecyclerView row needs, without adding the view to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductBeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductBeansBinding>inflateInternal(inflater, R.layout.item_product_beans, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductBeansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductBeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so the view
    // gets no layout params from a parent.
    return ViewDataBinding.<ItemProductBeansBinding>inflateInternal(inflater, R.layout.item_product_beans, null, false, component);
  }

  public static ItemProductBeansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductBeansBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductBeansBinding)bind(component, view, R.layout.item_product_beans);
  }
}
