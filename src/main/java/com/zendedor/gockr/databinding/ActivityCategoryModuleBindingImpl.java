/*
 * Concrete binding for the category module layout. The public constructor maps the view tree into
 * a nine-slot array using the id table below, and the private one casts each slot into the
 * parent's fields. A dirty-flag word marks a pending rebind; with no variables, executing bindings
 * only clears it.
 */
package com.zendedor.gockr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

public class ActivityCategoryModuleBindingImpl extends ActivityCategoryModuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so null goes to mapBindings.
        sIncludes = null;
        // Values are slots in the array mapBindings returns. Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.interest_rl_head, 1);
        sViewsWithIds.put(R.id.interest_iv_back, 2);
        sViewsWithIds.put(R.id.interest_tv_title, 3);
        sViewsWithIds.put(R.id.interest_iv_beans_icon, 4);
        sViewsWithIds.put(R.id.interest_tv_head_toast_num, 5);
        sViewsWithIds.put(R.id.interest_iv_icon, 6);
        sViewsWithIds.put(R.id.module_smL, 7);
        sViewsWithIds.put(R.id.module_rcl_category, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCategoryModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCategoryModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: interest_iv_back is slot 2, so bindings[2] becomes the first parameter,
        // interestIvBack; a changed id table needs these casts updated too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single dirty bit this layout needs.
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
        // Returns true for any id; the layout has no variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
