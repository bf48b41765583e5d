/*
 * Holds typed references to eight views of the settings layout: seven ImageViews and one TextView,
 * tvVersion. It offers static factories that inflate that layout or attach to a view tree already
 * inflated from it. Each factory ends in a ViewDataBinding helper called with
 * R.layout.activity_setting, so the caller receives the concrete binding, with every field set.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.activity_setting. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPrivacyPolicy;

  @NonNull
  public final ImageView ivSettingBbgx;

  @NonNull
  public final ImageView ivSettingCancel;

  @NonNull
  public final ImageView ivSettingFk;

  @NonNull
  public final ImageView ivSettingGywm;

  @NonNull
  public final ImageView ivSettingXtqx;

  @NonNull
  public final ImageView ivUserAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * Invoked by the concrete binding with views it found in an activity_setting tree, in this
   * parameter order. _localFieldCount goes to ViewDataBinding for sizing its tracking of
   * observable fields.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPrivacyPolicy, ImageView ivSettingBbgx, ImageView ivSettingCancel,
      ImageView ivSettingFk, ImageView ivSettingGywm, ImageView ivSettingXtqx,
      ImageView ivUserAgreement, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivSettingBbgx = ivSettingBbgx;
    this.ivSettingCancel = ivSettingCancel;
    this.ivSettingFk = ivSettingFk;
    this.ivSettingGywm = ivSettingGywm;
    this.ivSettingXtqx = ivSettingXtqx;
    this.ivUserAgreement = ivUserAgreement;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chooses the default binding component held by DataBindingUtil on the caller's behalf.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters for the top view and does not
    // receive it as a child.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the top view has no layout parameters from a parent until the
    // caller adds it.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from activity_setting, for example through
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.activity_setting, so the result is cast safely to this
    // class.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
