/*
 * Holds typed references to seven views of the user-info layout and offers static factories that
 * either inflate that layout or attach to a root that is already inflated. Every factory ends in a
 * ViewDataBinding helper, inflateInternal or bind, called with R.layout.activity_userinfo. A
 * concrete subclass such as ActivityUserinfoBindingImpl fills the fields in its constructor. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(), which is null unless
 * the app has set one.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.activity_userinfo. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText infoEtNickname;

  @NonNull
  public final ImageView infoIvHead;

  @NonNull
  public final ImageView infoIvHeadVip;

  @NonNull
  public final ImageView infoIvHeadVipTag;

  @NonNull
  public final RelativeLayout infoRlInfo;

  @NonNull
  public final TextView infoTvLoginOut;

  @NonNull
  public final TextView infoTvVip;

  /**
   * Subclasses pass the views in already found, so the fields are set once and never change.
   * Parameters follow the field names in alphabetical order, not the subclass's slot order; the
   * nickname field, for example, comes from slot 5.
   */
  protected ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText infoEtNickname, ImageView infoIvHead, ImageView infoIvHeadVip,
      ImageView infoIvHeadVipTag, RelativeLayout infoRlInfo, TextView infoTvLoginOut,
      TextView infoTvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoEtNickname = infoEtNickname;
    this.infoIvHead = infoIvHead;
    this.infoIvHeadVip = infoIvHeadVip;
    this.infoIvHeadVipTag = infoIvHeadVipTag;
    this.infoRlInfo = infoRlInfo;
    this.infoTvLoginOut = infoTvLoginOut;
    this.infoTvVip = infoTvVip;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters for the inflated root.
   * With true, the root is also added to the parent.
   */
  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, R.layout.activity_userinfo, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_ attributes on the layout's root element produce no LayoutParams,
   * so the caller must add the view to a container.
   */
  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, R.layout.activity_userinfo, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_userinfo layout.
   */
  public static ActivityUserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base helper is declared to return ViewDataBinding.
    return (ActivityUserinfoBinding)bind(component, view, R.layout.activity_userinfo);
  }
}
