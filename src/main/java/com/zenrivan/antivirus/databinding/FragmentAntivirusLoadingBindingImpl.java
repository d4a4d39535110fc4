/*
 * Fills the loading layout's view fields by walking the inflated tree once: mapBindings places
 * each view with a listed id into a 19-slot array, and the private constructor casts each slot
 * into the parent's constructor. After that it drops the root's layout tag, records this binding
 * on the root and marks itself dirty. With no variables or observed fields, the dirty flag only
 * moves between 1 after invalidateAll and 0 after executeBindings, and no view is ever written.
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
public class FragmentAntivirusLoadingBindingImpl extends FragmentAntivirusLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, hence 19 slots
     * in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot number must match the index cast for that view in the private constructor; for
        // example, iconsAnim10 is slot 13.
        sViewsWithIds.put(R.id.fragmentAntivirusLoadingTvTitle, 1);
        sViewsWithIds.put(R.id.fragmentAntivirusLoadingLavAnimationMain, 2);
        sViewsWithIds.put(R.id.fragmentAntivirusLoadingLavAnimationCheckSign, 3);
        sViewsWithIds.put(R.id.iconsAnim1, 4);
        sViewsWithIds.put(R.id.iconsAnim2, 5);
        sViewsWithIds.put(R.id.iconsAnim3, 6);
        sViewsWithIds.put(R.id.iconsAnim4, 7);
        sViewsWithIds.put(R.id.iconsAnim5, 8);
        sViewsWithIds.put(R.id.iconsAnim6, 9);
        sViewsWithIds.put(R.id.iconsAnim7, 10);
        sViewsWithIds.put(R.id.iconsAnim8, 11);
        sViewsWithIds.put(R.id.iconsAnim9, 12);
        sViewsWithIds.put(R.id.iconsAnim10, 13);
        sViewsWithIds.put(R.id.iconsAnim11, 14);
        sViewsWithIds.put(R.id.iconsAnim12, 15);
        sViewsWithIds.put(R.id.iconsAnim13, 16);
        sViewsWithIds.put(R.id.iconsAnim14, 17);
        sViewsWithIds.put(R.id.iconsAnim15, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAntivirusLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAntivirusLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: check sign (3), main
        // animation (2), title (1), then iconsAnim1 (4), iconsAnim10 to 15 (13 to 18) and
        // iconsAnim2 to 9 (5 to 12). The 0 says no fields are observed.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tag has served its purpose in the mapper, so it is cleared and the root is
        // then tagged with this binding, which lets the binding be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so that the first frame runs executeBindings once.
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store, so every id is reported as set.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
