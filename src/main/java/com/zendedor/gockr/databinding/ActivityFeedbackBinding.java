/*
 * Abstract binding base whose six final fields hold the feedback layout's views, set once in the
 * constructor. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones. Those give R.layout.activity_feedback to ViewDataBinding,
 * which inflates or binds the tree and returns the concrete subclass.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zendedor.gockr.R;

/**
 * Binding for R.layout.activity_feedback. Each public field is a view with an id in that layout. The layout
 * declares no variables.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFeedbackLx;

  @NonNull
  public final EditText etFeedbackNr;

  @NonNull
  public final RecyclerView rclFeedbackPic;

  @NonNull
  public final TextView tvFeedbackLxnum;

  @NonNull
  public final TextView tvFeedbackNrnum;

  @NonNull
  public final TextView tvFeedbackSubmit;

  /**
   * Parameters follow the alphabetical field order, so callers must pass the views in exactly this
   * order.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFeedbackLx, EditText etFeedbackNr, RecyclerView rclFeedbackPic,
      TextView tvFeedbackLxnum, TextView tvFeedbackNrnum, TextView tvFeedbackSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFeedbackLx = etFeedbackLx;
    this.etFeedbackNr = etFeedbackNr;
    this.rclFeedbackPic = rclFeedbackPic;
    this.tvFeedbackLxnum = tvFeedbackLxnum;
    this.tvFeedbackNrnum = tvFeedbackNrnum;
    this.tvFeedbackSubmit = tvFeedbackSubmit;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; root still supplies layout
    // params when it is not.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the resource and creates the binding for it.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding built for this layout id is cast to this type.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
