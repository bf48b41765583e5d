/*
 * Exposes typed, final references to the views of the activity_camera layout, along with static
 * factories that build or attach them. A caller gets an instance in one of two ways: inflate the
 * layout with an inflate overload, or wrap an already-inflated root with bind. Each convenience
 * overload supplies DataBindingUtil's current default component and forwards to a deprecated
 * overload that names R.layout.activity_camera. The concrete subclass finds the views and hands
 * them to the protected constructor, which only stores them, so every field is set once and never
 * changes afterward.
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
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;
import com.zendedor.gockr.view.seekbar.VerticalSeekBar;

/**
 * Abstract because finding the views in the inflated tree is left to the subclass, while
 * ViewDataBinding supplies the rebinding machinery; each field below is assigned exactly once, in
 * the constructor.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btCapture;

  @NonNull
  public final ImageView btSaveCapture;

  @NonNull
  public final ImageView cameraFocus;

  /**
   * Root of the layout: the subclass fills it from slot 0 of its view array, the slot kept for the
   * root rather than for an id-mapped child.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView ivAblum;

  @NonNull
  public final ImageView ivAutoSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivBeautyDuibi;

  @NonNull
  public final ImageView ivCameraBack;

  @NonNull
  public final ImageView ivCameraSetting;

  @NonNull
  public final ImageView ivChangeResolutionItem;

  @NonNull
  public final ImageView ivDelayedPhotography;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSaveBack;

  @NonNull
  public final ImageView ivSaveBeauty;

  @NonNull
  public final ImageView ivSaveFilter;

  @NonNull
  public final ImageView ivSaveShare;

  @NonNull
  public final ImageView ivSurfaceView;

  @NonNull
  public final ImageView ivSwitchCam;

  @NonNull
  public final ImageView ivTouchCapture;

  @NonNull
  public final LinearLayout llAblum;

  @NonNull
  public final LinearLayout llAutoSave;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBeauty;

  @NonNull
  public final LinearLayout llBeautyTab;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCameraFocus;

  @NonNull
  public final LinearLayout llChangeResolutionItem;

  @NonNull
  public final LinearLayout llDelayedPhotography;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llSaveBack;

  @NonNull
  public final LinearLayout llSaveBiantu;

  @NonNull
  public final LinearLayout llSaveJingxiu;

  @NonNull
  public final LinearLayout llSaveShare;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final LinearLayout llTopBarItem;

  @NonNull
  public final LinearLayout llTouchCapture;

  @NonNull
  public final RelativeLayout rlBeautyTop;

  /**
   * Typed as LinearLayout, unlike the other rl fields; the subclass casts its view to
   * LinearLayout, so the layout element must stay a LinearLayout or construction fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlBottomBarSave;

  @NonNull
  public final RelativeLayout rlCameraSurfaceView;

  @NonNull
  public final SeekBar sbBeautify;

  /**
   * Both exposure bars share the app's VerticalSeekBar type, so sbExposureLeft and sbExposureRight
   * are told apart only by their position in the constructor's parameter list.
   */
  @NonNull
  public final VerticalSeekBar sbExposureLeft;

  @NonNull
  public final VerticalSeekBar sbExposureRight;

  /**
   * CameraX PreviewView that shows the camera preview; the subclass casts its view to exactly this
   * class.
   */
  @NonNull
  public final PreviewView surfaceView;

  @NonNull
  public final ImageView swAutoSave;

  @NonNull
  public final ImageView swDelayedPhotography;

  @NonNull
  public final ImageView swTouchCapture;

  @NonNull
  public final TextView tvAutoSave;

  @NonNull
  public final TextView tvBeautyFirst;

  @NonNull
  public final TextView tvBeautySecond;

  @NonNull
  public final TextView tvBeautyThird;

  @NonNull
  public final TextView tvChangeResolution;

  @NonNull
  public final TextView tvChangeResolutionItem;

  @NonNull
  public final TextView tvDelayedPhotography;

  @NonNull
  public final TextView tvDelayedPhotographyTitle;

  @NonNull
  public final TextView tvSeekText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTouchCapture;

  /**
   * Parameters are positional and many share a type, so the subclass must pass the views in
   * exactly this order; swapping two ImageView arguments still compiles but silently cross-wires
   * the fields. _localFieldCount is passed through unchanged as the number of observed fields.
   */
  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btCapture, ImageView btSaveCapture, ImageView cameraFocus, RelativeLayout content,
      ImageView ivAblum, ImageView ivAutoSave, ImageView ivBack, ImageView ivBeauty,
      ImageView ivBeautyDuibi, ImageView ivCameraBack, ImageView ivCameraSetting,
      ImageView ivChangeResolutionItem, ImageView ivDelayedPhotography, ImageView ivFilter,
      ImageView ivSaveBack, ImageView ivSaveBeauty, ImageView ivSaveFilter, ImageView ivSaveShare,
      ImageView ivSurfaceView, ImageView ivSwitchCam, ImageView ivTouchCapture,
      LinearLayout llAblum, LinearLayout llAutoSave, LinearLayout llBack, LinearLayout llBeauty,
      LinearLayout llBeautyTab, LinearLayout llBottomView, LinearLayout llCameraFocus,
      LinearLayout llChangeResolutionItem, LinearLayout llDelayedPhotography,
      LinearLayout llFilter, LinearLayout llSaveBack, LinearLayout llSaveBiantu,
      LinearLayout llSaveJingxiu, LinearLayout llSaveShare, LinearLayout llTopBar,
      LinearLayout llTopBarItem, LinearLayout llTouchCapture, RelativeLayout rlBeautyTop,
      LinearLayout rlBottomBar, RelativeLayout rlBottomBarSave, RelativeLayout rlCameraSurfaceView,
      SeekBar sbBeautify, VerticalSeekBar sbExposureLeft, VerticalSeekBar sbExposureRight,
      PreviewView surfaceView, ImageView swAutoSave, ImageView swDelayedPhotography,
      ImageView swTouchCapture, TextView tvAutoSave, TextView tvBeautyFirst, TextView tvBeautySecond,
      TextView tvBeautyThird, TextView tvChangeResolution, TextView tvChangeResolutionItem,
      TextView tvDelayedPhotography, TextView tvDelayedPhotographyTitle, TextView tvSeekText,
      TextView tvTime, TextView tvTouchCapture) {
    // The superclass keeps the component, root and observed-field count. The assignments below do
    // no checking, so a null argument would stay null despite the @NonNull marks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCapture = btCapture;
    this.btSaveCapture = btSaveCapture;
    this.cameraFocus = cameraFocus;
    this.content = content;
    this.ivAblum = ivAblum;
    this.ivAutoSave = ivAutoSave;
    this.ivBack = ivBack;
    this.ivBeauty = ivBeauty;
    this.ivBeautyDuibi = ivBeautyDuibi;
    this.ivCameraBack = ivCameraBack;
    this.ivCameraSetting = ivCameraSetting;
    this.ivChangeResolutionItem = ivChangeResolutionItem;
    this.ivDelayedPhotography = ivDelayedPhotography;
    this.ivFilter = ivFilter;
    this.ivSaveBack = ivSaveBack;
    this.ivSaveBeauty = ivSaveBeauty;
    this.ivSaveFilter = ivSaveFilter;
    this.ivSaveShare = ivSaveShare;
    this.ivSurfaceView = ivSurfaceView;
    this.ivSwitchCam = ivSwitchCam;
    this.ivTouchCapture = ivTouchCapture;
    this.llAblum = llAblum;
    this.llAutoSave = llAutoSave;
    this.llBack = llBack;
    this.llBeauty = llBeauty;
    this.llBeautyTab = llBeautyTab;
    this.llBottomView = llBottomView;
    this.llCameraFocus = llCameraFocus;
    this.llChangeResolutionItem = llChangeResolutionItem;
    this.llDelayedPhotography = llDelayedPhotography;
    this.llFilter = llFilter;
    this.llSaveBack = llSaveBack;
    this.llSaveBiantu = llSaveBiantu;
    this.llSaveJingxiu = llSaveJingxiu;
    this.llSaveShare = llSaveShare;
    this.llTopBar = llTopBar;
    this.llTopBarItem = llTopBarItem;
    this.llTouchCapture = llTouchCapture;
    this.rlBeautyTop = rlBeautyTop;
    this.rlBottomBar = rlBottomBar;
    this.rlBottomBarSave = rlBottomBarSave;
    this.rlCameraSurfaceView = rlCameraSurfaceView;
    this.sbBeautify = sbBeautify;
    this.sbExposureLeft = sbExposureLeft;
    this.sbExposureRight = sbExposureRight;
    this.surfaceView = surfaceView;
    this.swAutoSave = swAutoSave;
    this.swDelayedPhotography = swDelayedPhotography;
    this.swTouchCapture = swTouchCapture;
    this.tvAutoSave = tvAutoSave;
    this.tvBeautyFirst = tvBeautyFirst;
    this.tvBeautySecond = tvBeautySecond;
    this.tvBeautyThird = tvBeautyThird;
    this.tvChangeResolution = tvChangeResolution;
    this.tvChangeResolutionItem = tvChangeResolutionItem;
    this.tvDelayedPhotography = tvDelayedPhotography;
    this.tvDelayedPhotographyTitle = tvDelayedPhotographyTitle;
    this.tvSeekText = tvSeekText;
    this.tvTime = tvTime;
    this.tvTouchCapture = tvTouchCapture;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies whatever default component DataBindingUtil currently holds and forwards to the
    // four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.activity_camera through inflateInternal, following LayoutInflater rules:
    // with attachToParent true the new root is added to parent; with false, parent only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: routes to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToParent false give a detached root with no parent-derived layout
    // parameters, which the caller must attach itself, for example with setContentView.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }

  public static ActivityCameraBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one, passing the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.activity_camera and casts it to this type, so view is
    // expected to be the root of that layout.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }
}
