/*
 * Concrete permission-screen binding. It walks the inflated tree once to fill eleven slots, the
 * root and ten id'd views. It passes the views to the parent by slot, tags the root with itself,
 * and invalidates so a rebind is pending. The dirty flag is guarded by the instance lock in
 * invalidateAll, hasPendingBindings and executeBindings. Since the layout has no expressions,
 * executeBindings just zeroes the flag.
 */
package com.zendedor.gockr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

public class ActivityPermissionBindingImpl extends ActivityPermissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the array mapBindings returns. Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_permission_save, 1);
        sViewsWithIds.put(R.id.tv_permission_save, 2);
        sViewsWithIds.put(R.id.rl_permission_camera, 3);
        sViewsWithIds.put(R.id.tv_permission_camera, 4);
        sViewsWithIds.put(R.id.rl_permission_location, 5);
        sViewsWithIds.put(R.id.tv_permission_location, 6);
        sViewsWithIds.put(R.id.rl_permission_notify, 7);
        sViewsWithIds.put(R.id.tv_permission_notify, 8);
        sViewsWithIds.put(R.id.rl_permission_internet, 9);
        sViewsWithIds.put(R.id.tv_permission_internet, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 for the root and 1 through 10 for the ids put above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its id was given. rlPermissionSave, fifth in the parameter
        // order, reads bindings[1], and its TextView partner tvPermissionSave, last in the order,
        // reads bindings[2]. The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used on the root, and setRootTag then links the root back to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flag with 1, the only bit this layout defines, before
                // requestRebind schedules work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction, and after any later invalidateAll, until executeBindings
                // resets the flag.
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
        // With a local field count of 0 there are no observed fields, so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout depends on data, so executing bindings amounts to marking the
            // binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
