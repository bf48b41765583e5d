/*
 * Concrete binding for the activity_camera layout. A static table gives each view id a slot,
 * mapBindings walks the root's tree once and fills a 60-entry array by that table, and the private
 * constructor casts each slot and passes it in the superclass's parameter order. Slot 0 holds the
 * root itself. The class stores no variables and watches no observable fields, so rebinding only
 * tracks a dirty flag. The constructor's invalidateAll sets that flag and requestRebind schedules
 * executeBindings, which clears it without touching any view.
 */
package com.zendedor.gockr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

public class ActivityCameraBindingImpl extends ActivityCameraBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 through 59 are used and slot 0 is kept for the root, which is why mapBindings is
        // given a size of 60. Adding a view with an id needs a fresh slot, a larger size and a
        // matching constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_camera_surfaceView, 1);
        sViewsWithIds.put(R.id.surfaceView, 2);
        sViewsWithIds.put(R.id.iv_surfaceView, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.ll_camera_focus, 5);
        sViewsWithIds.put(R.id.sb_exposure_right, 6);
        sViewsWithIds.put(R.id.camera_focus, 7);
        sViewsWithIds.put(R.id.sb_exposure_left, 8);
        sViewsWithIds.put(R.id.ll_bottom_view, 9);
        sViewsWithIds.put(R.id.ll_top_bar, 10);
        sViewsWithIds.put(R.id.iv_camera_back, 11);
        sViewsWithIds.put(R.id.iv_camera_setting, 12);
        sViewsWithIds.put(R.id.iv_switch_cam, 13);
        sViewsWithIds.put(R.id.ll_top_bar_item, 14);
        sViewsWithIds.put(R.id.ll_change_resolution_item, 15);
        sViewsWithIds.put(R.id.iv_change_resolution_item, 16);
        sViewsWithIds.put(R.id.tv_change_resolution, 17);
        sViewsWithIds.put(R.id.tv_change_resolution_item, 18);
        sViewsWithIds.put(R.id.ll_delayed_photography, 19);
        sViewsWithIds.put(R.id.iv_delayed_photography, 20);
        sViewsWithIds.put(R.id.tv_delayed_photography_title, 21);
        sViewsWithIds.put(R.id.tv_delayed_photography, 22);
        sViewsWithIds.put(R.id.sw_delayed_photography, 23);
        sViewsWithIds.put(R.id.ll_touch_capture, 24);
        sViewsWithIds.put(R.id.iv_touch_capture, 25);
        sViewsWithIds.put(R.id.tv_touch_capture, 26);
        sViewsWithIds.put(R.id.sw_touch_capture, 27);
        sViewsWithIds.put(R.id.ll_auto_save, 28);
        sViewsWithIds.put(R.id.iv_auto_save, 29);
        sViewsWithIds.put(R.id.tv_auto_save, 30);
        sViewsWithIds.put(R.id.sw_auto_save, 31);
        sViewsWithIds.put(R.id.rl_beauty_top, 32);
        sViewsWithIds.put(R.id.tv_seek_text, 33);
        sViewsWithIds.put(R.id.sb_beautify, 34);
        sViewsWithIds.put(R.id.iv_beauty_duibi, 35);
        sViewsWithIds.put(R.id.ll_beauty_tab, 36);
        sViewsWithIds.put(R.id.tv_beauty_first, 37);
        sViewsWithIds.put(R.id.tv_beauty_second, 38);
        sViewsWithIds.put(R.id.tv_beauty_third, 39);
        sViewsWithIds.put(R.id.rl_bottom_bar, 40);
        sViewsWithIds.put(R.id.ll_back, 41);
        sViewsWithIds.put(R.id.iv_back, 42);
        sViewsWithIds.put(R.id.ll_ablum, 43);
        sViewsWithIds.put(R.id.iv_ablum, 44);
        // For example, mapBindings stores the bt_capture view at index 45, and the constructor
        // reads bindings[45] first and passes it on as btCapture.
        sViewsWithIds.put(R.id.bt_capture, 45);
        sViewsWithIds.put(R.id.ll_beauty, 46);
        sViewsWithIds.put(R.id.iv_beauty, 47);
        sViewsWithIds.put(R.id.ll_filter, 48);
        sViewsWithIds.put(R.id.iv_filter, 49);
        sViewsWithIds.put(R.id.rl_bottom_bar_save, 50);
        sViewsWithIds.put(R.id.ll_save_back, 51);
        sViewsWithIds.put(R.id.iv_save_back, 52);
        sViewsWithIds.put(R.id.ll_save_jingxiu, 53);
        sViewsWithIds.put(R.id.iv_save_beauty, 54);
        sViewsWithIds.put(R.id.bt_save_capture, 55);
        sViewsWithIds.put(R.id.ll_save_share, 56);
        sViewsWithIds.put(R.id.iv_save_share, 57);
        sViewsWithIds.put(R.id.ll_save_biantu, 58);
        sViewsWithIds.put(R.id.iv_save_filter, 59);
    }

    public ActivityCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into the slot array first, then delegates to the private constructor
        // with the filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the observed-field count, since this binding watches no observables. Each cast must
        // match the real view class in the layout or a ClassCastException is thrown. Arguments
        // follow the superclass parameter order, not slot order: bindings[0], the root, is the
        // fourth argument, content.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.SeekBar) bindings[34]
            , (com.zendedor.gockr.view.seekbar.VerticalSeekBar) bindings[8]
            , (com.zendedor.gockr.view.seekbar.VerticalSeekBar) bindings[6]
            , (androidx.camera.view.PreviewView) bindings[2]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]);
        // Clears the root's plain tag, leaving the tag set by setRootTag as the one the binding
        // relies on.
        this.content.setTag(null);
        // Records this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Marks the binding dirty and asks for its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same monitor guards mDirtyFlags in hasPendingBindings and executeBindings, so reads
        // and writes of the flag do not interleave.
        synchronized(this) {
            // Replaces any earlier value, including the all-bits-set starting value, with the
            // single bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. A new binding therefore reports pending work until
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id but stores nothing, so callers always get true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so the flags are only reset, which makes
        // hasPendingBindings return false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
