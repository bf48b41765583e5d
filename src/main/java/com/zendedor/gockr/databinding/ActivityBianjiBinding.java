/*
 * Declares the typed view holder for the activity_bianji layout: forty final, non-null view fields
 * that a subclass supplies through the protected constructor. The fields are seven ImageViews, one
 * ImageViewTouch, nine LinearLayouts, two RecyclerViews, four RelativeLayouts, a SeekBar, ten
 * TextViews and six plain Views. Callers get an instance from the static inflate overloads, which
 * create the hierarchy from R.layout.activity_bianji, or from bind, which wraps a hierarchy
 * already inflated. The short overloads supply DataBindingUtil's default component. Nothing here
 * sets a listener, text, progress or adapter on any view.
 */
package com.zendedor.gockr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zendedor.gockr.R;
import com.zendedor.gockr.view.customView.ImageViewTouch;

public abstract class ActivityBianjiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBeautyReturn;

  @NonNull
  public final ImageView ivBianjiAdvance;

  @NonNull
  public final ImageView ivBianjiBack;

  @NonNull
  public final ImageView ivBianjiDuibi;

  @NonNull
  public final ImageView ivBianjiGuanbi;

  /**
   * Declared as ImageViewTouch rather than ImageView, so callers reach that class's own methods
   * without a cast; the layout element must be that class or the subclass's cast fails.
   */
  @NonNull
  public final ImageViewTouch ivBianjiPic;

  @NonNull
  public final ImageView ivBianjiQueding;

  @NonNull
  public final ImageView ivBianjiRevoke;

  @NonNull
  public final LinearLayout llBeautyBody;

  @NonNull
  public final LinearLayout llBeautyCategory;

  @NonNull
  public final LinearLayout llBeautyFace;

  @NonNull
  public final LinearLayout llBeautyFilter;

  @NonNull
  public final LinearLayout llBeautyHair;

  @NonNull
  public final LinearLayout llBeautyItem;

  @NonNull
  public final LinearLayout llBeautyMakeup;

  @NonNull
  public final LinearLayout llBeautyReturn;

  @NonNull
  public final LinearLayout llBianjiSelectitem;

  /**
   * Neither RecyclerView gets an adapter or layout manager here, so a caller must set both before
   * any items show.
   */
  @NonNull
  public final RecyclerView rclBeautify;

  @NonNull
  public final RecyclerView rclBeautifyItem;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlBeautyCategory;

  @NonNull
  public final RelativeLayout rlBeautyView;

  @NonNull
  public final RelativeLayout rlSeekbar;

  /**
   * No range, progress or change listener is set here, so the layout's values hold until a caller
   * changes them.
   */
  @NonNull
  public final SeekBar sbBianjiJindu;

  @NonNull
  public final TextView tvBeautifyBody;

  /**
   * Typed as plain View, unlike the TextView above it, so only View methods such as visibility are
   * reachable without a cast; the same holds for the other *Line fields and vBeautyLine.
   */
  @NonNull
  public final View tvBeautifyBodyLine;

  @NonNull
  public final TextView tvBeautifyFace;

  @NonNull
  public final View tvBeautifyFaceLine;

  @NonNull
  public final TextView tvBeautifyFilter;

  @NonNull
  public final View tvBeautifyFilterLine;

  @NonNull
  public final TextView tvBeautifyHair;

  @NonNull
  public final View tvBeautifyHairLine;

  @NonNull
  public final TextView tvBeautifyMakeup;

  @NonNull
  public final View tvBeautifyMakeupLine;

  @NonNull
  public final TextView tvBeautyName;

  @NonNull
  public final TextView tvBeautyReturn;

  @NonNull
  public final TextView tvBianjiSave;

  @NonNull
  public final TextView tvBianjiSbnum;

  @NonNull
  public final TextView tvBianjiSelectName;

  @NonNull
  public final View vBeautyLine;

  /**
   * Parameters run in alphabetical order of field name, not in slot order; the subclass must pass
   * each view in this exact position, since many share a type and a swap would still compile.
   */
  protected ActivityBianjiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBeautyReturn, ImageView ivBianjiAdvance, ImageView ivBianjiBack,
      ImageView ivBianjiDuibi, ImageView ivBianjiGuanbi, ImageViewTouch ivBianjiPic,
      ImageView ivBianjiQueding, ImageView ivBianjiRevoke, LinearLayout llBeautyBody,
      LinearLayout llBeautyCategory, LinearLayout llBeautyFace, LinearLayout llBeautyFilter,
      LinearLayout llBeautyHair, LinearLayout llBeautyItem, LinearLayout llBeautyMakeup,
      LinearLayout llBeautyReturn, LinearLayout llBianjiSelectitem, RecyclerView rclBeautify,
      RecyclerView rclBeautifyItem, RelativeLayout rl, RelativeLayout rlBeautyCategory,
      RelativeLayout rlBeautyView, RelativeLayout rlSeekbar, SeekBar sbBianjiJindu,
      TextView tvBeautifyBody, View tvBeautifyBodyLine, TextView tvBeautifyFace,
      View tvBeautifyFaceLine, TextView tvBeautifyFilter, View tvBeautifyFilterLine,
      TextView tvBeautifyHair, View tvBeautifyHairLine, TextView tvBeautifyMakeup,
      View tvBeautifyMakeupLine, TextView tvBeautyName, TextView tvBeautyReturn,
      TextView tvBianjiSave, TextView tvBianjiSbnum, TextView tvBianjiSelectName,
      View vBeautyLine) {
    // _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBeautyReturn = ivBeautyReturn;
    this.ivBianjiAdvance = ivBianjiAdvance;
    this.ivBianjiBack = ivBianjiBack;
    this.ivBianjiDuibi = ivBianjiDuibi;
    this.ivBianjiGuanbi = ivBianjiGuanbi;
    this.ivBianjiPic = ivBianjiPic;
    this.ivBianjiQueding = ivBianjiQueding;
    this.ivBianjiRevoke = ivBianjiRevoke;
    this.llBeautyBody = llBeautyBody;
    this.llBeautyCategory = llBeautyCategory;
    this.llBeautyFace = llBeautyFace;
    this.llBeautyFilter = llBeautyFilter;
    this.llBeautyHair = llBeautyHair;
    this.llBeautyItem = llBeautyItem;
    this.llBeautyMakeup = llBeautyMakeup;
    this.llBeautyReturn = llBeautyReturn;
    this.llBianjiSelectitem = llBianjiSelectitem;
    this.rclBeautify = rclBeautify;
    this.rclBeautifyItem = rclBeautifyItem;
    this.rl = rl;
    this.rlBeautyCategory = rlBeautyCategory;
    this.rlBeautyView = rlBeautyView;
    this.rlSeekbar = rlSeekbar;
    this.sbBianjiJindu = sbBianjiJindu;
    this.tvBeautifyBody = tvBeautifyBody;
    this.tvBeautifyBodyLine = tvBeautifyBodyLine;
    this.tvBeautifyFace = tvBeautifyFace;
    this.tvBeautifyFaceLine = tvBeautifyFaceLine;
    this.tvBeautifyFilter = tvBeautifyFilter;
    this.tvBeautifyFilterLine = tvBeautifyFilterLine;
    this.tvBeautifyHair = tvBeautifyHair;
    this.tvBeautifyHairLine = tvBeautifyHairLine;
    this.tvBeautifyMakeup = tvBeautifyMakeup;
    this.tvBeautifyMakeupLine = tvBeautifyMakeupLine;
    this.tvBeautyName = tvBeautyName;
    this.tvBeautyReturn = tvBeautyReturn;
    this.tvBianjiSave = tvBianjiSave;
    this.tvBianjiSbnum = tvBianjiSbnum;
    this.tvBianjiSelectName = tvBianjiSelectName;
    this.vBeautyLine = vBeautyLine;
  }

  @NonNull
  public static ActivityBianjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBianjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the hierarchy to root; false only borrows root's layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bianji, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBianjiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBianjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the returned root view carries no parent layout parameters until
    // it is added somewhere.
    return ViewDataBinding.<ActivityBianjiBinding>inflateInternal(inflater, R.layout.activity_bianji, null, false, component);
  }

  public static ActivityBianjiBinding bind(@NonNull View view) {
    // Wraps a hierarchy already inflated from activity_bianji, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBianjiBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes R.layout.activity_bianji so ViewDataBinding builds this layout's binding for the
    // given view.
    return (ActivityBianjiBinding)bind(component, view, R.layout.activity_bianji);
  }
}
