/*
 * Locates the sixteen id-bearing views of the user layout in one pass and forwards them to the
 * abstract binding's constructor. It then follows ViewDataBinding's rebind cycle with one dirty
 * flag. The layout declares no variables or observable fields, so a binding pass only clears that
 * flag and never writes to any view, the history list and refresh layout included.
 */
package com.zendedor.gockr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

public class ActivityUserBindingImpl extends ActivityUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no sub-layouts that need nested bindings.
        sIncludes = null;
        // Values are slots in the array mapBindings returns. Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_back, 1);
        sViewsWithIds.put(R.id.iv_user_setting, 2);
        sViewsWithIds.put(R.id.user_rl_info, 3);
        sViewsWithIds.put(R.id.user_iv_head, 4);
        sViewsWithIds.put(R.id.user_iv_head_vip, 5);
        sViewsWithIds.put(R.id.user_iv_head_vip_tag, 6);
        sViewsWithIds.put(R.id.user_tv_nickname, 7);
        sViewsWithIds.put(R.id.user_tv_id, 8);
        sViewsWithIds.put(R.id.user_iv_login, 9);
        sViewsWithIds.put(R.id.rl_vip_info, 10);
        sViewsWithIds.put(R.id.rl_history, 11);
        sViewsWithIds.put(R.id.user_iv_history, 12);
        sViewsWithIds.put(R.id.user_tv_history_toast, 13);
        sViewsWithIds.put(R.id.user_ll_no_history, 14);
        sViewsWithIds.put(R.id.user_smL, 15);
        sViewsWithIds.put(R.id.user_rcl_history, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 is slot 0 for the root plus sixteen id slots; user_rcl_history holds the
        // highest, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots are picked out of sequence.
        // For example, rlHistory is third but reads slot 11, and userTvNickname is last but reads
        // slot 7. The view under user_smL must be a SmartRefreshLayout, or this cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The root of activity_user has to be a LinearLayout for this cast to hold.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view reuses it.
        setRootTag(root);
        // Starts dirty with a first pass queued, so hasPendingBindings is true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so an assignment replaces the initial all-ones value without
                // an OR.
                mDirtyFlags = 0x1L;
        }
        // Lets ViewDataBinding decide when executeBindings actually runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero between invalidateAll and the next completed pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so both arguments are ignored and true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means nothing is observed, so this can never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flag to zero, which makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
