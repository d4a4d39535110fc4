/*
 * Gathers the five views of the search layout into one binding object and keeps a single dirty
 * flag, because the layout has no variables to bind. The constructor has the data binding library
 * map the views into an array by slot, passes slots 1 to 4 to the superclass fields and keeps slot
 * 0, the root LinearLayout, for itself. invalidateAll then sets the flag and requests a rebind,
 * and executeBindings only clears it, so hasPendingBindings is true from construction until the
 * first rebind runs.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivan.mobile.cleaner.R;

/**
 * Binds fragment_cleaner_search, which declares no variables or expressions, so the work is limited to collecting
 * views.
 */
public class FragmentCleanerSearchBindingImpl extends FragmentCleanerSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below has its own slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_cleaner_search_file_name, 1);
        sViewsWithIds.put(R.id.fragment_cleaner_search_percent, 2);
        sViewsWithIds.put(R.id.fragment_cleaner_search_progress, 3);
        sViewsWithIds.put(R.id.fragment_cleaner_search_stop, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCleanerSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 is the root's slot 0 plus the four slots listed in sViewsWithIds, so it
        // must be one more than the highest slot put there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCleanerSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed fields, which is why onFieldChange can ignore every change;
        // each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use, since there is no variable with a bit of its
                // own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and any id and value give true.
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
            // Clearing the flag is the whole bind: no view is written.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
