/*
 * Fills the scan-process layout's view fields in one walk of the inflated tree: mapBindings places
 * each view with a listed id into a 25-slot array, and the private constructor casts the slots
 * into the parent's constructor. It then clears the root's layout tag, records this binding on the
 * root and marks itself dirty so that the first frame runs executeBindings. The layout has no
 * variables or observed fields, so the dirty flag only moves between 1 and 0 and no view is
 * written.
 */
package com.zenrivan.antivirus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.antivirus.R;

/**
 * Concrete binding for a layout that declares no variables, so executing bindings only clears the
 * dirty flag.
 */
public class FragmentAntivirusScanProcessBindingImpl extends FragmentAntivirusScanProcessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, hence 25 slots
     * in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot number must match the index cast for that view in the private constructor; for
        // example, the progress bar is slot 9 and iconsAnim10 is slot 19.
        sViewsWithIds.put(R.id.fragmentAntivirusScanProcessTvTitle, 1);
        sViewsWithIds.put(R.id.fragmentAntivirusScanProcessLavAnimationMain, 2);
        sViewsWithIds.put(R.id.fragmentAntivirusScanProcessLavAnimationCheckSign, 3);
        sViewsWithIds.put(R.id.fragmentAntivirusScanProcessClContainerData, 4);
        sViewsWithIds.put(R.id.fragmentAntivirusScanProcessIvApplicationIcon, 5);
        sViewsWithIds.put(R.id.fragmentAntivirusScanProcessTvDataApplicationName, 6);
        sViewsWithIds.put(R.id.fragmentAntivirusScanProcessTvDataCheckedAppCount, 7);
        sViewsWithIds.put(R.id.fragmentAntivirusScanProcessTvThreatsCount, 8);
        sViewsWithIds.put(R.id.fragmentAntivirusScanProcessPbProgressLoading, 9);
        sViewsWithIds.put(R.id.iconsAnim1, 10);
        sViewsWithIds.put(R.id.iconsAnim2, 11);
        sViewsWithIds.put(R.id.iconsAnim3, 12);
        sViewsWithIds.put(R.id.iconsAnim4, 13);
        sViewsWithIds.put(R.id.iconsAnim5, 14);
        sViewsWithIds.put(R.id.iconsAnim6, 15);
        sViewsWithIds.put(R.id.iconsAnim7, 16);
        sViewsWithIds.put(R.id.iconsAnim8, 17);
        sViewsWithIds.put(R.id.iconsAnim9, 18);
        sViewsWithIds.put(R.id.iconsAnim10, 19);
        sViewsWithIds.put(R.id.iconsAnim11, 20);
        sViewsWithIds.put(R.id.iconsAnim12, 21);
        sViewsWithIds.put(R.id.iconsAnim13, 22);
        sViewsWithIds.put(R.id.iconsAnim14, 23);
        sViewsWithIds.put(R.id.iconsAnim15, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAntivirusScanProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor because the parent's final fields are
        // assigned from its result.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentAntivirusScanProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: container (4), application icon (5),
        // check sign (3), main animation (2), progress bar (9), name, checked count and threats
        // count (6 to 8), title (1), then iconsAnim1 (10), iconsAnim10 to 15 (19 to 24) and
        // iconsAnim2 to 9 (11 to 18).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tag has done its job in the mapper, so it is cleared and the root is then
        // tagged with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, as there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction and after each invalidateAll, until executeBindings clears
            // the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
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
