/*
 * Gives typed access to the item_interest layout's root LinearLayout and its TextView, and holds
 * the DictData item that the row displays. The item is stored in mItem, but only a subclass can
 * assign it because setItem is abstract. getItem returns the last value assigned, or null before
 * any assignment. Instances come from the inflate overloads or from bind on a view that has
 * already been inflated.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;
import com.zendedor.gockr.bean.DictData;

/**
 * Binding for R.layout.item_interest. Each public field is a view with an id in that layout. The layout declares the
 * variable item, whose dictLabel the row shows.
 */
public abstract class ItemInterestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemInterest;

  @NonNull
  public final TextView rvTextView;

  /**
   * Holds the value from the last setItem call; the concrete binding reads it during each rebind.
   */
  @Nullable
  protected DictData mItem;

  protected ItemInterestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemInterest, TextView rvTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemInterest = itemInterest;
    this.rvTextView = rvTextView;
  }

  /**
   * The concrete binding in this package stores the value and schedules a rebind; null is accepted
   * and leads to empty text.
   */
  public abstract void setItem(@Nullable DictData item);

  @Nullable
  public DictData getItem() {
    return mItem;
  }

  @NonNull
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters for the inflated row.
    return ViewDataBinding.<ItemInterestBinding>inflateInternal(inflater, R.layout.item_interest, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is returned detached.
    return ViewDataBinding.<ItemInterestBinding>inflateInternal(inflater, R.layout.item_interest, null, false, component);
  }

  public static ItemInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInterestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_interest, because the binding is looked up by that layout id;
    // the cast narrows the general result.
    return (ItemInterestBinding)bind(component, view, R.layout.item_interest);
  }
}
