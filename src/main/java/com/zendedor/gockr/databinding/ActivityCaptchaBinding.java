/*
 * Holds typed references to the activity_captcha layout's views, among them a SplitEditText from
 * the app's custom view package and a TopTitleBar. It offers the same factories as the other
 * bindings: inflate overloads that inflate R.layout.activity_captcha, and bind overloads that wrap
 * an existing root. The convenience overloads supply DataBindingUtil's default component and
 * forward to deprecated overloads that take it explicitly. A subclass must find the views and pass
 * them to the protected constructor, which only stores them.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;
import com.zendedor.gockr.base.TopTitleBar;
import com.zendedor.gockr.view.customView.SplitEditText;

public abstract class ActivityCaptchaBinding extends ViewDataBinding {
  @NonNull
  public final SplitEditText captureEtPhone;

  @NonNull
  public final LinearLayout captureLlToast;

  @NonNull
  public final TextView captureTvTime;

  @NonNull
  public final TextView captureTvTitle;

  @NonNull
  public final TextView captureTvToast;

  @NonNull
  public final RelativeLayout loginRlPhone;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final TopTitleBar topbarLogin;

  /**
   * Parameters are positional with repeated types, so the three TextViews and the two
   * RelativeLayouts must arrive in this order or their fields are silently swapped.
   */
  protected ActivityCaptchaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SplitEditText captureEtPhone, LinearLayout captureLlToast, TextView captureTvTime,
      TextView captureTvTitle, TextView captureTvToast, RelativeLayout loginRlPhone,
      RelativeLayout rlUser, TopTitleBar topbarLogin) {
    // The superclass keeps the component, root and observed-field count; the assignments that
    // follow do no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.captureEtPhone = captureEtPhone;
    this.captureLlToast = captureLlToast;
    this.captureTvTime = captureTvTime;
    this.captureTvTitle = captureTvTitle;
    this.captureTvToast = captureTvToast;
    this.loginRlPhone = loginRlPhone;
    this.rlUser = rlUser;
    this.topbarLogin = topbarLogin;
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with DataBindingUtil's current default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Follows LayoutInflater rules: attachToParent true adds the new root to parent, while false
    // uses parent only for layout parameters.
    return ViewDataBinding.<ActivityCaptchaBinding>inflateInternal(inflater, R.layout.activity_captcha, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToParent false return a detached root.
    return ViewDataBinding.<ActivityCaptchaBinding>inflateInternal(inflater, R.layout.activity_captcha, null, false, component);
  }

  public static ActivityCaptchaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCaptchaBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for R.layout.activity_captcha, so view should be the root of that
    // layout.
    return (ActivityCaptchaBinding)bind(component, view, R.layout.activity_captcha);
  }
}
