/*
 * Concrete binding for a layout that declares no variables and no binding expressions. A static
 * table gives each view id a slot number. The public constructor lets mapBindings fill a 32-slot
 * array from the view tree, and the private constructor casts each slot to the type the parent's
 * constructor expects. The dirty-flag methods keep ViewDataBinding's rebind cycle working, but
 * executeBindings only clears the flag, because there is nothing to write into the views.
 */
package com.zenrivan.antivirus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivan.antivirus.R;

public class FragmentAntivirusScanResultBindingImpl extends FragmentAntivirusScanResultBinding {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 31 are keyed by view id, and slot 0 is left for the root. For example,
        // R.id.btnHighDelete maps to 19, so bindings[19] is cast to TextView and becomes
        // btnHighDelete.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewHeader, 1);
        sViewsWithIds.put(R.id.textView18, 2);
        sViewsWithIds.put(R.id.tvHeaderTitle, 3);
        sViewsWithIds.put(R.id.textView19, 4);
        sViewsWithIds.put(R.id.imgHeader, 5);
        sViewsWithIds.put(R.id.tvCountFilesScanned, 6);
        sViewsWithIds.put(R.id.tvCountFoundProblems, 7);
        sViewsWithIds.put(R.id.fragmentAntivirusScanResultNsContainerDangerData, 8);
        sViewsWithIds.put(R.id.viewContent, 9);
        sViewsWithIds.put(R.id.viewApps, 10);
        sViewsWithIds.put(R.id.tvRemoveApps, 11);
        sViewsWithIds.put(R.id.highLevelDangersGroup, 12);
        sViewsWithIds.put(R.id.imgHighRisk, 13);
        sViewsWithIds.put(R.id.tvHighAppsRisk, 14);
        sViewsWithIds.put(R.id.rvHighAppsContainer, 15);
        sViewsWithIds.put(R.id.rvHighApps, 16);
        sViewsWithIds.put(R.id.vHighAppsOverlay, 17);
        sViewsWithIds.put(R.id.viewHigh, 18);
        sViewsWithIds.put(R.id.btnHighDelete, 19);
        sViewsWithIds.put(R.id.btnHighTrust, 20);
        sViewsWithIds.put(R.id.mediumLevelDangerGroup, 21);
        sViewsWithIds.put(R.id.imgMediumRisk, 22);
        sViewsWithIds.put(R.id.tvMediumAppsRisk, 23);
        sViewsWithIds.put(R.id.rvMediumAppsContainer, 24);
        sViewsWithIds.put(R.id.rvMediumApps, 25);
        sViewsWithIds.put(R.id.vMediumAppsOverlay, 26);
        sViewsWithIds.put(R.id.viewMedium, 27);
        sViewsWithIds.put(R.id.btnMediumDelete, 28);
        sViewsWithIds.put(R.id.btnMediumTrust, 29);
        sViewsWithIds.put(R.id.viewFooter, 30);
        sViewsWithIds.put(R.id.fragmentAntivirusScanResultFlContainerAd, 31);
    }

    public FragmentAntivirusScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots hold the root plus the 31 id entries. mapBindings walks the view tree once and
        // places each view found in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentAntivirusScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index below is taken from sViewsWithIds, and the list order must match the parent
        // constructor's parameters. The 0 local field count means no observables are registered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            );
        // Clears the tag on the root so it no longer carries the layout marker that mapBindings
        // read while locating views.
        this.container.setTag(null);
        // Stores this binding on the root view, so a later bind call on that view can find the
        // existing binding.
        setRootTag(root);
        // Leaves a nonzero dirty flag and schedules a rebind, so the first executeBindings runs
        // once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit stands for "everything", since there are no variables to track
            // separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps the flag consistent when the two
            // run on different threads.
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs right after super(...) returns, and the constructor's invalidateAll
     * then overwrites it with 0x1L. Either value is nonzero, so hasPendingBindings reports true
     * until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
