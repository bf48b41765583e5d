/*
 * Concrete payment binding. It collects the ten id'd views and the root into an eleven-slot array
 * in one pass, passes them up in the parent's parameter order, tags the root, and requests one
 * rebind. hasPendingBindings reports true from construction until executeBindings clears the dirty
 * flag. No other state is kept, and the layout declares no expressions, so a rebind touches no
 * view.
 */
package com.zendedor.gockr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

public class ActivityPayBindingImpl extends ActivityPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the array mapBindings returns. Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay_iv_back, 1);
        sViewsWithIds.put(R.id.pay_rcl_product, 2);
        sViewsWithIds.put(R.id.pay_rl_wechat, 3);
        sViewsWithIds.put(R.id.pay_rl_ali, 4);
        sViewsWithIds.put(R.id.pay_iv_agree, 5);
        sViewsWithIds.put(R.id.pay_tv_agree, 6);
        sViewsWithIds.put(R.id.pay_tv_user, 7);
        sViewsWithIds.put(R.id.pay_tv_vip, 8);
        sViewsWithIds.put(R.id.pay_tv_privacy, 9);
        sViewsWithIds.put(R.id.pay_tv_sure, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten ids, which fills slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the slot table, not the argument order. For example payTvSure is the
        // eighth argument but reads bindings[10], since R.id.pay_tv_sure was mapped to slot 10,
        // while payIvBack reads bindings[1]. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's consumed tag, and setRootTag stores this binding there so
        // DataBindingUtil.getBinding on the root returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty flag in this layout, so a plain assignment is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // The read is synchronized to match the writers, so it never sees a flag cleared
                // by one thread while another is setting it.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is registered to observe, so no change can mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, this reset to 0 is all that executing bindings does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
