/*
 * Turns an inflated dialog_attention tree into a binding that exposes its check box, close image
 * and continue button. The public constructor has mapBindings fill a four-slot array, using
 * sViewsWithIds to place each child. The private constructor casts the slots and hands them to the
 * parent class in slot order. invalidateAll and executeBindings only set and clear a dirty flag,
 * since no expression touches a view.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivan.mobile.cleaner.R;

/**
 * Binds dialog_attention, which declares no variables or expressions, so the work is limited to collecting
 * views.
 */
public class DialogAttentionBindingImpl extends DialogAttentionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below has its own slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cleaner_dialog_attention_checkbox, 1);
        sViewsWithIds.put(R.id.cleaner_dialog_attention_close, 2);
        sViewsWithIds.put(R.id.cleaner_dialog_attention_continue, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAttentionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count, root plus the three ids above, and must grow with any id added
        // to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAttentionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot numbers, so reordering the ids or changing a view's type in the layout
        // fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's "layout/dialog_attention_0" tag, which the mapper has already checked.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
