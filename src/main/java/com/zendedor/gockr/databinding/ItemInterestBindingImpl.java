/*
 * Copies the item's dictLabel into rvTextView. setItem, or setVariable with the item id, stores
 * the item and sets dirty bit 0x1, while invalidateAll sets bit 0x2. After requestRebind,
 * executeBindings takes the flags and clears them under the lock, then writes the text if either
 * bit was set. The root LinearLayout is also the itemInterest field, so it fills slot 0 and only
 * rvTextView needs an id mapping.
 */
package com.zendedor.gockr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zendedor.gockr.BR;
import com.zendedor.gockr.R;
import com.zendedor.gockr.bean.DictData;

public class ItemInterestBindingImpl extends ItemInterestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the array mapBindings returns. Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvTextView, 1);
    }

    public ItemInterestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 2 holds the root at slot 0 and rvTextView at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemInterestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, passed in as itemInterest, so no separate root field is kept.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.itemInterest.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with the 0x3 mask in executeBindings, it
                // forces a text write even when setItem was never called, and in that case the
                // text written is null.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the item variable is recognised; any other id returns false and leaves mItem
        // unchanged.
        if (BR.item == variableId) {
            // The cast throws if a value that is not a DictData arrives under the item id.
            setItem((DictData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable DictData Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is added with OR, so a pending full-refresh bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several setItem calls before the
        // next frame produce a single text update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then cleared inside the lock, so a setItem that arrives
            // during the update sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DictData item = mItem;
        String itemDictLabel = null;

        // Example: after construction the flags are 0x2, and after setItem they are 0x3; in both
        // cases ANDing with 0x3 gives a nonzero result, so the text is written. With flags at 0
        // the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves itemDictLabel null, and TextView.setText(null) shows empty
                // text.
                if (item != null) {
                    // read item.dictLabel
                    itemDictLabel = item.getDictLabel();
                }
            // batch finished
            this.rvTextView.setText(itemDictLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
