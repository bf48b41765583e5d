/*
 * Holds direct references to the views of the login layout, and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Every factory ends in a
 * ViewDataBinding helper keyed by R.layout.activity_login, and that helper returns the concrete
 * binding, which fills the final fields through the protected constructor. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take one. As a result, the inflate and bind styles each funnel through a single
 * call.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.activity_login. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText loginEtPhone;

  @NonNull
  public final ImageView loginIvAgree;

  @NonNull
  public final ImageView loginThirdQq;

  @NonNull
  public final ImageView loginThirdWeibo;

  @NonNull
  public final ImageView loginThirdWeixin;

  @NonNull
  public final TextView loginTvAgree;

  @NonNull
  public final TextView userTvLogin;

  /**
   * A subclass calls this with views it has already looked up. Each reference is stored once in a
   * final field, so a view swapped into the hierarchy later is not reflected here.
   * _localFieldCount is passed on to the parent as the number of observed fields the subclass
   * tracks.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText loginEtPhone, ImageView loginIvAgree, ImageView loginThirdQq,
      ImageView loginThirdWeibo, ImageView loginThirdWeixin, TextView loginTvAgree,
      TextView userTvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginEtPhone = loginEtPhone;
    this.loginIvAgree = loginIvAgree;
    this.loginThirdQq = loginThirdQq;
    this.loginThirdWeibo = loginThirdWeibo;
    this.loginThirdWeixin = loginThirdWeixin;
    this.loginTvAgree = loginTvAgree;
    this.userTvLogin = userTvLogin;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With a null root nothing is
    // attached, and the layout gets no parent-derived layout params.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached; the caller must place
    // binding.getRoot() itself, for example with setContentView.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an already inflated activity_login tree, since the
    // cast relies on the lookup for that layout id yielding this binding type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
