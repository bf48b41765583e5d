/*
 * Concrete binding for activity_bianji that locates all forty views once and passes them to the
 * parent's fields. sViewsWithIds gives every view id a slot from 1 to 40. mapBindings fills a
 * 41-slot array with slot 0 for the root, and the private constructor casts the slots into the
 * parent's alphabetical parameter list, so slot numbers and argument positions differ. There are
 * no variables: a single dirty bit is set by invalidateAll, reported by hasPendingBindings and
 * cleared by executeBindings, which updates no view.
 */
package com.zendedor.gockr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

public class ActivityBianjiBindingImpl extends ActivityBianjiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow this listing, not field names: iv_beauty_return gets 36 even though
        // ivBeautyReturn is the parent's first field.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, so numbering starts at 1.
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(R.id.iv_bianji_back, 2);
        sViewsWithIds.put(R.id.iv_bianji_revoke, 3);
        sViewsWithIds.put(R.id.iv_bianji_advance, 4);
        sViewsWithIds.put(R.id.tv_bianji_save, 5);
        sViewsWithIds.put(R.id.iv_bianji_pic, 6);
        sViewsWithIds.put(R.id.iv_bianji_duibi, 7);
        sViewsWithIds.put(R.id.rl_beauty_view, 8);
        sViewsWithIds.put(R.id.ll_bianji_selectitem, 9);
        sViewsWithIds.put(R.id.rl_seekbar, 10);
        sViewsWithIds.put(R.id.tv_beauty_name, 11);
        sViewsWithIds.put(R.id.sb_bianji_jindu, 12);
        sViewsWithIds.put(R.id.tv_bianji_sbnum, 13);
        sViewsWithIds.put(R.id.iv_bianji_guanbi, 14);
        sViewsWithIds.put(R.id.tv_bianji_select_name, 15);
        sViewsWithIds.put(R.id.iv_bianji_queding, 16);
        sViewsWithIds.put(R.id.rl_beauty_category, 17);
        sViewsWithIds.put(R.id.ll_beauty_category, 18);
        sViewsWithIds.put(R.id.ll_beauty_face, 19);
        sViewsWithIds.put(R.id.tv_beautify_face, 20);
        sViewsWithIds.put(R.id.tv_beautify_face_line, 21);
        sViewsWithIds.put(R.id.ll_beauty_filter, 22);
        sViewsWithIds.put(R.id.tv_beautify_filter, 23);
        sViewsWithIds.put(R.id.tv_beautify_filter_line, 24);
        sViewsWithIds.put(R.id.ll_beauty_body, 25);
        sViewsWithIds.put(R.id.tv_beautify_body, 26);
        sViewsWithIds.put(R.id.tv_beautify_body_line, 27);
        sViewsWithIds.put(R.id.ll_beauty_makeup, 28);
        sViewsWithIds.put(R.id.tv_beautify_makeup, 29);
        sViewsWithIds.put(R.id.tv_beautify_makeup_line, 30);
        sViewsWithIds.put(R.id.ll_beauty_hair, 31);
        sViewsWithIds.put(R.id.tv_beautify_hair, 32);
        sViewsWithIds.put(R.id.tv_beautify_hair_line, 33);
        sViewsWithIds.put(R.id.ll_beauty_item, 34);
        sViewsWithIds.put(R.id.ll_beauty_return, 35);
        sViewsWithIds.put(R.id.iv_beauty_return, 36);
        sViewsWithIds.put(R.id.tv_beauty_return, 37);
        sViewsWithIds.put(R.id.v_beauty_line, 38);
        sViewsWithIds.put(R.id.rcl_beautify, 39);
        // 40 is the highest slot; adding an id means using slot 41 and raising the count passed to
        // mapBindings to 42.
        sViewsWithIds.put(R.id.rcl_beautify_item, 40);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBianjiBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is forty id slots plus root slot 0; the count must exceed the highest index above, or
        // that view has no slot in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityBianjiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked case: R.id.iv_bianji_back maps to 2, so bindings[2] becomes the third argument,
        // ivBianjiBack; each cast must match the layout element's class, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (com.zendedor.gockr.view.customView.ImageViewTouch) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[38]
            );
        // The root RelativeLayout sits in slot 0 and is kept only in this private field, not in
        // any parent field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Runs last, after every field is set, so the requested pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and reports true, storing nothing, since this binding has no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass; view state comes only from the layout and from
            // callers.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
