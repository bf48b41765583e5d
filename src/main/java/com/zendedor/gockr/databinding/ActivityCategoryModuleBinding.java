/*
 * Abstract binding base whose final fields hold the views passed to its constructor, each set
 * once. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones. Those hand R.layout.activity_category_module to
 * ViewDataBinding, which inflates or binds the view tree and returns the concrete subclass
 * instance.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendedor.gockr.R;

/**
 * Binding for R.layout.activity_category_module. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityCategoryModuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView interestIvBack;

  @NonNull
  public final ImageView interestIvBeansIcon;

  @NonNull
  public final ImageView interestIvIcon;

  @NonNull
  public final RelativeLayout interestRlHead;

  @NonNull
  public final TextView interestTvHeadToastNum;

  @NonNull
  public final TextView interestTvTitle;

  @NonNull
  public final RecyclerView moduleRclCategory;

  @NonNull
  public final SmartRefreshLayout moduleSmL;

  /**
   * Parameters follow the alphabetical field order; the subclass passes its array slots in this
   * same order, so both must change together. The local field count tells the base class how many
   * observables it tracks.
   */
  protected ActivityCategoryModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView interestIvBack, ImageView interestIvBeansIcon, ImageView interestIvIcon,
      RelativeLayout interestRlHead, TextView interestTvHeadToastNum, TextView interestTvTitle,
      RecyclerView moduleRclCategory, SmartRefreshLayout moduleSmL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestIvBack = interestIvBack;
    this.interestIvBeansIcon = interestIvBeansIcon;
    this.interestIvIcon = interestIvIcon;
    this.interestRlHead = interestRlHead;
    this.interestTvHeadToastNum = interestTvHeadToastNum;
    this.interestTvTitle = interestTvTitle;
    this.moduleRclCategory = moduleRclCategory;
    this.moduleSmL = moduleSmL;
  }

  @NonNull
  public static ActivityCategoryModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root. attachToRoot decides whether the new view is added to root, and either
    // way root supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and builds the binding for it.
    return ViewDataBinding.<ActivityCategoryModuleBinding>inflateInternal(inflater, R.layout.activity_category_module, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCategoryModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoryModuleBinding>inflateInternal(inflater, R.layout.activity_category_module, null, false, component);
  }

  public static ActivityCategoryModuleBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoryModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for this layout id, and the result is cast to this
    // type.
    return (ActivityCategoryModuleBinding)bind(component, view, R.layout.activity_category_module);
  }
}
