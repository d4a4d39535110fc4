/*
 * Resolves every view of fragment_main_home_msc in one walk of the tree and hands them to the base
 * constructor by slot. The included permission bar's binding is made the contained child of this
 * one, so invalidation, pending checks, the lifecycle owner and execution all pass down to it.
 * mDirtyFlags, guarded by synchronizing on this binding, records whether a rebind is still due
 * before the next executeBindings.
 */
package com.zenrivan.combination.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zenrivan.combination.R;

/**
 * Binds fragment_main_home_msc, which declares no variables. Slot 1 is the tagged layout that holds
 * the included permission bar (slot 2), whose own binding is rebound with this one.
 */
public class FragmentMainHomeMscBindingImpl extends FragmentMainHomeMscBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in total: 0 and 1 are tagged views, 2 is the included binding, and 3 to 10
        // are the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
            new String[] {"view_permission_snack"},
            new int[] {2},
            new int[] {R.layout.view_permission_snack});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragmentMainHomeNestedScroll, 3);
        sViewsWithIds.put(R.id.fragmentMainHomeMenuLinear, 4);
        sViewsWithIds.put(R.id.fragmentMainHomeBoostClickZone, 5);
        sViewsWithIds.put(R.id.fragmentMainHomeRAMLabel, 6);
        sViewsWithIds.put(R.id.fragmentMainHomeBoostNow, 7);
        sViewsWithIds.put(R.id.fragmentMainHomeRecycler, 8);
        sViewsWithIds.put(R.id.fragmentMainHomePbLoading, 9);
        sViewsWithIds.put(R.id.fragmentMainHomeFlContainerContent, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentMainHomeMscBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of eleven entries from the tree, using the include table and
        // the id table to place each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMainHomeMscBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow the id table, so reordering either one without the other puts the
        // wrong view in a field; for example slot 5 is the boost click zone.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.zenrivan.combination.databinding.ViewPermissionSnackBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Makes this binding the parent of the included one, so the included binding's rebind
        // requests go through this one.
        setContainedBinding(this.fragmentMainHomeClContainerPermissionSnack);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The layout's binding tags are no longer needed once the views are found, so they are
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending in hasPendingBindings, so this marks the
                // binding for a rebind.
                mDirtyFlags = 0x2L;
        }
        fragmentMainHomeClContainerPermissionSnack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fragmentMainHomeClContainerPermissionSnack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fragmentMainHomeClContainerPermissionSnack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the included binding, which has no observable properties of its own here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before work starts, so a change arriving meanwhile
            // sets them again; then the included binding runs its own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(fragmentMainHomeClContainerPermissionSnack);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
