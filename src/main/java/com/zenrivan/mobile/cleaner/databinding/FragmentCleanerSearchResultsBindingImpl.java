/*
 * Concrete binding for the search results layout. A static table gives each view with an id a slot
 * from 1 to 11. mapBindings fills a 12-slot array with the root at slot 0, and the private
 * constructor casts those slots into the parent's fields. The layout binds no variables, so the
 * rebind cycle only moves a dirty flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it while non-zero, and executeBindings clears it. The flag is read
 * and written inside synchronized blocks on the binding.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivan.mobile.cleaner.R;

public class FragmentCleanerSearchResultsBindingImpl extends FragmentCleanerSearchResultsBinding  {

    /**
     * Null, so mapBindings treats no child as an included layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices the private constructor reads. For example, the
        // clear button id maps to 9, and bindings[9] becomes
        // fragmentCleanerSearchResultsButtonClear.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_cleaner_search_results_header_container, 1);
        sViewsWithIds.put(R.id.fragment_cleaner_search_results_found_container, 2);
        sViewsWithIds.put(R.id.fragment_cleaner_search_results_junk_size, 3);
        sViewsWithIds.put(R.id.fragment_cleaner_search_results_selected_container, 4);
        sViewsWithIds.put(R.id.fragment_cleaner_search_results_selected_junk_size, 5);
        sViewsWithIds.put(R.id.fragment_cleaner_search_results_center_label, 6);
        sViewsWithIds.put(R.id.fragment_cleaner_search_results_list, 7);
        sViewsWithIds.put(R.id.fragment_cleaner_search_results_footer_container, 8);
        sViewsWithIds.put(R.id.fragment_cleaner_search_results_button_clear, 9);
        sViewsWithIds.put(R.id.fragment_cleaner_search_results_selected_junk_size_bottom, 10);
        sViewsWithIds.put(R.id.fragment_cleaner_clean_results_ad_container, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCleanerSearchResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the root at slot 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCleanerSearchResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.dranolin.phonekeeper.ui.cleaner.AnimatedExpandableListView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the ConstraintLayout root. Clearing its tag and then calling setRootTag ties
        // the root view to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit. The flag stays non-zero,
                // so hasPendingBindings returns true until executeBindings runs.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
