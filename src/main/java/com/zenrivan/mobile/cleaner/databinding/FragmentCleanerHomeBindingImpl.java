/*
 * Concrete binding for fragment_cleaner_home. A static table gives each of fifteen view ids a slot
 * from 1 to 15, and mapBindings walks the inflated tree into a sixteen-slot array. Slot 0 holds
 * the root ConstraintLayout. The private constructor casts each slot and passes it to
 * FragmentCleanerHomeBinding in parameter order. No variables or observable fields are bound:
 * setVariable handles no ids, the local field count is 0 and executeBindings only clears the dirty
 * flag, so after construction the binding just holds the views.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.mobile.cleaner.R;

public class FragmentCleanerHomeBindingImpl extends FragmentCleanerHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts need their own nested binding, so mapBindings gets null for this.
        sIncludes = null;
        // Slot numbers index the array filled by mapBindings and must match the casts in the
        // private constructor. For example, fragment_cleaner_home_percent_value maps to 3, and
        // bindings[3] is cast to TextView and passed as fragmentCleanerHomePercentValue.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_cleaner_home_percent_container, 1);
        sViewsWithIds.put(R.id.fragment_cleaner_home_progress_amount, 2);
        sViewsWithIds.put(R.id.fragment_cleaner_home_percent_value, 3);
        sViewsWithIds.put(R.id.fragment_cleaner_home_percent_label, 4);
        sViewsWithIds.put(R.id.fragment_cleaner_home_percent_group, 5);
        sViewsWithIds.put(R.id.fragment_cleaner_home_wave_value_view, 6);
        sViewsWithIds.put(R.id.fragment_cleaner_home_card_trash, 7);
        sViewsWithIds.put(R.id.fragment_cleaner_home_card_total, 8);
        sViewsWithIds.put(R.id.fragment_cleaner_home_banner_info_title, 9);
        sViewsWithIds.put(R.id.fragment_cleaner_home_banner_info, 10);
        sViewsWithIds.put(R.id.fragment_cleaner_home_info_size, 11);
        sViewsWithIds.put(R.id.fragment_cleaner_home_info_units, 12);
        sViewsWithIds.put(R.id.fragment_cleaner_home_button_clear, 13);
        sViewsWithIds.put(R.id.fragment_cleaner_home_banner_group, 14);
        sViewsWithIds.put(R.id.fragment_cleaner_home_ad_container, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public FragmentCleanerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: slot 0 for the root plus the fifteen slots from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCleanerHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[13]
            , (com.zenrivan.mobile.cleaner.utils.customviews.HomeCard) bindings[8]
            , (com.zenrivan.mobile.cleaner.utils.customviews.HomeCard) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.zenrivan.mobile.cleaner.utils.customviews.CircularProgressBar) bindings[2]
            , (com.zenrivan.base.ui.customviews.WaveValueView) bindings[6]
            );
        // The root has no entry in sViewsWithIds; mapBindings places it in slot 0.
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses. Setting it means everything must be
                // rebound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a pass is still pending. The field starts with all bits set, so
            // this returns true even before the constructor calls invalidateAll.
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
            // Clearing the flags is the whole binding pass, because there are no expressions to
            // evaluate and no view properties to set.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set. The constructor's invalidateAll then narrows it to 0x1L, and
     * executeBindings resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
