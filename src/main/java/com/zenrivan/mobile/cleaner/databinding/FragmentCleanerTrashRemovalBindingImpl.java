/*
 * Gathers the seven views of the trash removal layout into one binding object and keeps a single
 * dirty flag, because the layout has no variables to bind. The constructor has the data binding
 * library map the views into an array by slot. It passes slots 1 to 6 (a guideline, two Lottie
 * animation views, a progress bar and two text views) to the superclass and keeps slot 0, the root
 * ConstraintLayout, for itself. invalidateAll sets the flag and requests a rebind, and
 * executeBindings only clears it, so hasPendingBindings reports true until the first rebind.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivan.mobile.cleaner.R;

/**
 * Binds fragment_cleaner_trash_removal, which declares no variables or expressions, so the work is limited to collecting
 * views.
 */
public class FragmentCleanerTrashRemovalBindingImpl extends FragmentCleanerTrashRemovalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below has its own slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_cleaner_trash_removal_guide, 1);
        sViewsWithIds.put(R.id.fragment_cleaner_trash_removal_lav_animation_check_sign, 2);
        sViewsWithIds.put(R.id.fragment_cleaner_trash_removal_lav_animation_process, 3);
        sViewsWithIds.put(R.id.fragment_cleaner_trash_removal_pb_progress_loading, 4);
        sViewsWithIds.put(R.id.fragment_cleaner_trash_removal_percent, 5);
        sViewsWithIds.put(R.id.fragment_cleaner_trash_removal_tv_data_title, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCleanerTrashRemovalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 is the root's slot 0 plus the six slots listed in sViewsWithIds; a new id
        // in the static block needs its slot here and a matching argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCleanerTrashRemovalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed fields; the order and type of the casts must follow the
        // superclass constructor, e.g. slot 2 is the check sign animation and slot 3 the process
        // animation, and a mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, so the
        // binding can be found from the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends construction with the flag set and a rebind requested.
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
            // Any non-zero value counts as pending, including the all-ones start value.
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
        // No field is observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind: no view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x1 before any
     * bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
