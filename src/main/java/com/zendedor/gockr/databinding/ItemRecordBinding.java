/*
 * Gives typed access to the eight views in the item_record layout that carry ids: one CardView,
 * four ImageViews and three TextViews. The static inflate overloads build a new view tree from
 * R.layout.item_record and return its binding. The bind overloads wrap a view tree that already
 * exists. The overloads without a component argument pass DataBindingUtil.getDefaultComponent(),
 * so every path ends in ViewDataBinding's inflateInternal or bind with the same layout id.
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

public abstract class ItemRecordBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView rvImageMore;

  @NonNull
  public final ImageView rvImageView;

  @NonNull
  public final ImageView rvImageViewFooter;

  @NonNull
  public final ImageView rvImageViewGif;

  @NonNull
  public final TextView rvTextView;

  @NonNull
  public final TextView tvFriendly;

  @NonNull
  public final TextView tvToast;

  /**
   * Subclasses pass in each view already located, and the final fields keep these references for
   * the life of the binding. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView rvImageMore, ImageView rvImageView,
      ImageView rvImageViewFooter, ImageView rvImageViewGif, TextView rvTextView,
      TextView tvFriendly, TextView tvToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.rvImageMore = rvImageMore;
    this.rvImageView = rvImageView;
    this.rvImageViewFooter = rvImageViewFooter;
    this.rvImageViewGif = rvImageViewGif;
    this.rvTextView = rvTextView;
    this.tvFriendly = tvFriendly;
    this.tvToast = tvToast;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new tree is not
    // added to it. When it is true, the tree is added to root.
    return ViewDataBinding.<ItemRecordBinding>inflateInternal(inflater, R.layout.item_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // attached nowhere.
    return ViewDataBinding.<ItemRecordBinding>inflateInternal(inflater, R.layout.item_record, null, false, component);
  }

  public static ItemRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind gets the item_record layout id to pick the binding class, and the cast
    // assumes the view was inflated from that layout.
    return (ItemRecordBinding)bind(component, view, R.layout.item_record);
  }
}
