/*
 * Concrete binding for the layout whose ids are mapped below. The public constructor maps the view
 * tree once into a nine-slot array, and the private one casts each slot into the parent's view
 * fields. A dirty-flag word tracks whether a rebind is pending. With no variables or observed
 * fields, setVariable and onFieldChange change nothing and executeBindings only clears the flag.
 */
package com.zendedor.gockr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.R;

public class ActivityCaptchaBindingImpl extends ActivityCaptchaBinding  {

    /**
     * There are no included layouts, so mapBindings is given null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the array mapBindings returns. Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar_login, 1);
        sViewsWithIds.put(R.id.rl_user, 2);
        sViewsWithIds.put(R.id.capture_tv_title, 3);
        sViewsWithIds.put(R.id.capture_ll_toast, 4);
        sViewsWithIds.put(R.id.capture_tv_toast, 5);
        sViewsWithIds.put(R.id.login_rl_phone, 6);
        sViewsWithIds.put(R.id.capture_et_phone, 7);
        sViewsWithIds.put(R.id.capture_tv_time, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCaptchaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 for the root plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCaptchaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts follow the parent constructor's
        // parameter order, so slot 7 (capture_et_phone) is passed first.
        super(bindingComponent, root, 0
            , (com.zendedor.gockr.view.customView.SplitEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.zendedor.gockr.base.TopTitleBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // root, so a later lookup on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses.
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
        // Accepts every id without storing anything, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
