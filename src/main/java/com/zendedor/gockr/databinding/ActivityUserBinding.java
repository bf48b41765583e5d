/*
 * Holds typed references to sixteen views of the user layout, including a SmartRefreshLayout, a
 * RecyclerView and several ImageViews and TextViews. It offers static factories that inflate that
 * layout or attach to a view tree already inflated from it. All of them finish in a
 * ViewDataBinding helper called with R.layout.activity_user, so the caller receives the concrete
 * binding, with every field set.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendedor.gockr.R;

/**
 * Binding for R.layout.activity_user. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserBack;

  @NonNull
  public final ImageView ivUserSetting;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RelativeLayout rlVipInfo;

  @NonNull
  public final ImageView userIvHead;

  @NonNull
  public final ImageView userIvHeadVip;

  @NonNull
  public final ImageView userIvHeadVipTag;

  @NonNull
  public final ImageView userIvHistory;

  @NonNull
  public final ImageView userIvLogin;

  @NonNull
  public final LinearLayout userLlNoHistory;

  @NonNull
  public final RecyclerView userRclHistory;

  @NonNull
  public final RelativeLayout userRlInfo;

  /**
   * Typed as SmartRefreshLayout, from the com.scwang.smart.refresh library, so callers can use
   * that class's methods without a cast.
   */
  @NonNull
  public final SmartRefreshLayout userSmL;

  @NonNull
  public final TextView userTvHistoryToast;

  @NonNull
  public final TextView userTvId;

  @NonNull
  public final TextView userTvNickname;

  /**
   * The concrete binding calls this with the sixteen views it found in an activity_user tree. They
   * must come in exactly this parameter order, since neighbouring parameters share types and a
   * swap would still compile. _localFieldCount is handed to ViewDataBinding for sizing its
   * tracking of observable fields.
   */
  protected ActivityUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserBack, ImageView ivUserSetting, RelativeLayout rlHistory,
      RelativeLayout rlVipInfo, ImageView userIvHead, ImageView userIvHeadVip,
      ImageView userIvHeadVipTag, ImageView userIvHistory, ImageView userIvLogin,
      LinearLayout userLlNoHistory, RecyclerView userRclHistory, RelativeLayout userRlInfo,
      SmartRefreshLayout userSmL, TextView userTvHistoryToast, TextView userTvId,
      TextView userTvNickname) {
    // Must run first, as Java requires, before the final view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserBack = ivUserBack;
    this.ivUserSetting = ivUserSetting;
    this.rlHistory = rlHistory;
    this.rlVipInfo = rlVipInfo;
    this.userIvHead = userIvHead;
    this.userIvHeadVip = userIvHeadVip;
    this.userIvHeadVipTag = userIvHeadVipTag;
    this.userIvHistory = userIvHistory;
    this.userIvLogin = userIvLogin;
    this.userLlNoHistory = userLlNoHistory;
    this.userRclHistory = userRclHistory;
    this.userRlInfo = userRlInfo;
    this.userSmL = userSmL;
    this.userTvHistoryToast = userTvHistoryToast;
    this.userTvId = userTvId;
    this.userTvNickname = userTvNickname;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default binding component, so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters for the inflated top view and
    // does not get it as a child.
    return ViewDataBinding.<ActivityUserBinding>inflateInternal(inflater, R.layout.activity_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the top view has no parent-derived layout
    // parameters until the caller places it.
    return ViewDataBinding.<ActivityUserBinding>inflateInternal(inflater, R.layout.activity_user, null, false, component);
  }

  public static ActivityUserBinding bind(@NonNull View view) {
    // Binds a tree inflated from activity_user elsewhere, such as through setContentView, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Keyed by R.layout.activity_user, which is why the result can be cast to this class.
    return (ActivityUserBinding)bind(component, view, R.layout.activity_user);
  }
}
