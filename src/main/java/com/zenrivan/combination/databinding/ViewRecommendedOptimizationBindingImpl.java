/*
 * Concrete binding for the recommended-optimization layout: it walks the inflated tree once, fills
 * ten slots and hands nine of them to the parent's fields. The layout declares no variables or
 * observables, so the only binding state is a dirty-flag word. invalidateAll sets that word and
 * asks for a rebind, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view.
 */
package com.zenrivan.combination.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivan.combination.R;

public class ViewRecommendedOptimizationBindingImpl extends ViewRecommendedOptimizationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root, which is why the ids run from 1 to 9 and the array has 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewRecommendedOptimizationLlStaticContent, 1);
        sViewsWithIds.put(R.id.viewRecommendedOptimizationTvStaticTitle, 2);
        sViewsWithIds.put(R.id.viewRecommendedOptimizationIvStaticImage, 3);
        sViewsWithIds.put(R.id.viewRecommendedOptimizationClDynamicContent, 4);
        sViewsWithIds.put(R.id.viewRecommendedOptimizationIvDataImage, 5);
        sViewsWithIds.put(R.id.viewRecommendedOptimizationLlContainerRoot, 6);
        sViewsWithIds.put(R.id.viewRecommendedOptimizationTvDataTitle, 7);
        sViewsWithIds.put(R.id.viewRecommendedOptimizationTvDataDescription, 8);
        sViewsWithIds.put(R.id.viewRecommendedOptimizationBtnButtonAction, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewRecommendedOptimizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the private constructor so the found views can be passed
        // to super in a single call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewRecommendedOptimizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; each cast slot lines up with the parent constructor's parameter
        // order, for example slot 9 is the action button and slot 1 the static-content container.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // The root FrameLayout is kept in a private field rather than a public one, and its tag is
        // cleared once it has been mapped.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled, replacing the all-ones start value
        // with bit 0.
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
            // Any set bit, including the all-ones start value, counts as pending.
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
            // With nothing to bind, a pass only resets the flags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
