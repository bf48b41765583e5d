/*
 * Abstract binding for the new-product item, with the same shape as the product item binding: a
 * card and four text views, all public, final and non-null. The inflate overloads create the view
 * tree from R.layout.item_product_new, and the bind overloads attach to a view already inflated
 * from it. The overloads that take no component supply DataBindingUtil's default.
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
 * Binding for R.layout.item_product_new. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ItemProductNewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView productTvMark;

  @NonNull
  public final TextView productTvName;

  @NonNull
  public final TextView productTvPrice;

  @NonNull
  public final TextView productTvSale;

  /**
   * The concrete subclass calls this, passing views it pulled from its binding array. The widget
   * types here must match the layout, or that subclass's casts fail.
   */
  protected ItemProductNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView productTvMark, TextView productTvName, TextView productTvPrice,
      TextView productTvSale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.productTvMark = productTvMark;
    this.productTvName = productTvName;
    this.productTvPrice = productTvPrice;
    this.productTvSale = productTvSale;
  }

  @NonNull
  public static ItemProductNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, like every overload in this class that takes no
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductNewBinding>inflateInternal(inflater, R.layout.item_product_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view is not attached and gets no parent layout params.
    return ViewDataBinding.<ItemProductNewBinding>inflateInternal(inflater, R.layout.item_product_new, null, false, component);
  }

  public static ItemProductNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductNewBinding)bind(component, view, R.layout.item_product_new);
  }
}
