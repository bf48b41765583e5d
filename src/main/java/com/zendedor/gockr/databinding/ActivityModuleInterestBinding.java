/*
 * Binds the interest screen's layout, exposing eight views: three ImageViews, two RecyclerViews, a
 * RelativeLayout and two TextViews. Construction takes one of two routes. Inflation goes through
 * inflateInternal with R.layout.activity_module_interest, while binding to an existing view goes
 * through ViewDataBinding.bind with the same id. In both cases the concrete binding that comes
 * back supplies the views through the protected constructor. The component-free overloads
 * substitute DataBindingUtil.getDefaultComponent() and call their deprecated counterparts, so each
 * route has a single place where the layout id is given.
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
 * Binding for R.layout.activity_module_interest. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityModuleInterestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView interestIvBack;

  @NonNull
  public final ImageView interestIvBeansIcon;

  @NonNull
  public final ImageView interestIvIcon;

  @NonNull
  public final RecyclerView interestRclBanner;

  @NonNull
  public final RecyclerView interestRclCategory;

  @NonNull
  public final RelativeLayout interestRlHead;

  @NonNull
  public final TextView interestTvHeadToast;

  @NonNull
  public final TextView interestTvHeadToastNum;

  /**
   * Each argument becomes a final field, so a binding keeps pointing at the views it was built
   * with for its whole life. _localFieldCount tells the parent how many observable fields to
   * track.
   */
  protected ActivityModuleInterestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView interestIvBack, ImageView interestIvBeansIcon, ImageView interestIvIcon,
      RecyclerView interestRclBanner, RecyclerView interestRclCategory,
      RelativeLayout interestRlHead, TextView interestTvHeadToast, TextView interestTvHeadToastNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestIvBack = interestIvBack;
    this.interestIvBeansIcon = interestIvBeansIcon;
    this.interestIvIcon = interestIvIcon;
    this.interestRclBanner = interestRclBanner;
    this.interestRclCategory = interestRclCategory;
    this.interestRlHead = interestRlHead;
    this.interestTvHeadToast = interestTvHeadToast;
    this.interestTvHeadToastNum = interestTvHeadToastNum;
  }

  @NonNull
  public static ActivityModuleInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; any component set through
    // DataBindingUtil.setDefaultComponent is picked up at this call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModuleInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is false, the inflated root still takes its layout
    // params from root without being added to it.
    return ViewDataBinding.<ActivityModuleInterestBinding>inflateInternal(inflater, R.layout.activity_module_interest, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModuleInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModuleInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null parent and false: the returned tree is unattached and has no
    // parent layout params.
    return ViewDataBinding.<ActivityModuleInterestBinding>inflateInternal(inflater, R.layout.activity_module_interest, null, false, component);
  }

  public static ActivityModuleInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModuleInterestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_module_interest inflation. The helper resolves the binding
    // class from the layout id, and the cast narrows it to this type.
    return (ActivityModuleInterestBinding)bind(component, view, R.layout.activity_module_interest);
  }
}
