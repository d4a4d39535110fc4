/*
 * Gives typed access to eleven views of the fragment_cleaner_search_results layout. Among them are
 * the header, found, selected and footer containers, a clear button, junk size texts, an ad
 * container and an AnimatedExpandableListView from the ui.cleaner package. The inflate and bind
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * overloads that take one, which pass this layout id to ViewDataBinding.
 * FragmentCleanerSearchResultsBindingImpl finds the views by id and passes them into the protected
 * constructor, so its argument order must match.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.mobile.cleaner.R;
import com.dranolin.phonekeeper.ui.cleaner.AnimatedExpandableListView;

/**
 * Declared abstract, so only a subclass built for the layout, such as
 * FragmentCleanerSearchResultsBindingImpl, can be instantiated.
 */
public abstract class FragmentCleanerSearchResultsBinding extends ViewDataBinding {
  /**
   * The Impl fills this from slot 11, the view with id
   * fragment_cleaner_clean_results_ad_container.
   */
  @NonNull
  public final FrameLayout fragmentCleanerCleanResultsAdContainer;

  @NonNull
  public final Button fragmentCleanerSearchResultsButtonClear;

  @NonNull
  public final TextView fragmentCleanerSearchResultsCenterLabel;

  @NonNull
  public final LinearLayout fragmentCleanerSearchResultsFooterContainer;

  @NonNull
  public final LinearLayout fragmentCleanerSearchResultsFoundContainer;

  @NonNull
  public final ConstraintLayout fragmentCleanerSearchResultsHeaderContainer;

  @NonNull
  public final TextView fragmentCleanerSearchResultsJunkSize;

  /**
   * Typed as AnimatedExpandableListView rather than a platform list, so callers get that type
   * directly without casting.
   */
  @NonNull
  public final AnimatedExpandableListView fragmentCleanerSearchResultsList;

  @NonNull
  public final LinearLayout fragmentCleanerSearchResultsSelectedContainer;

  /**
   * This field and fragmentCleanerSearchResultsSelectedJunkSizeBottom are separate views. The Impl
   * fills this one from slot 5 and the bottom one from slot 10.
   */
  @NonNull
  public final TextView fragmentCleanerSearchResultsSelectedJunkSize;

  @NonNull
  public final TextView fragmentCleanerSearchResultsSelectedJunkSizeBottom;

  /**
   * Parameters follow the alphabetical field order. FragmentCleanerSearchResultsBindingImpl passes
   * its bindings array entries in exactly this order, so adding or reordering a view means
   * changing both classes.
   */
  protected FragmentCleanerSearchResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentCleanerCleanResultsAdContainer,
      Button fragmentCleanerSearchResultsButtonClear,
      TextView fragmentCleanerSearchResultsCenterLabel,
      LinearLayout fragmentCleanerSearchResultsFooterContainer,
      LinearLayout fragmentCleanerSearchResultsFoundContainer,
      ConstraintLayout fragmentCleanerSearchResultsHeaderContainer,
      TextView fragmentCleanerSearchResultsJunkSize,
      AnimatedExpandableListView fragmentCleanerSearchResultsList,
      LinearLayout fragmentCleanerSearchResultsSelectedContainer,
      TextView fragmentCleanerSearchResultsSelectedJunkSize,
      TextView fragmentCleanerSearchResultsSelectedJunkSizeBottom) {
    // The base class gets the component, the root and the observed field count first. The Impl
    // passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCleanerCleanResultsAdContainer = fragmentCleanerCleanResultsAdContainer;
    this.fragmentCleanerSearchResultsButtonClear = fragmentCleanerSearchResultsButtonClear;
    this.fragmentCleanerSearchResultsCenterLabel = fragmentCleanerSearchResultsCenterLabel;
    this.fragmentCleanerSearchResultsFooterContainer = fragmentCleanerSearchResultsFooterContainer;
    this.fragmentCleanerSearchResultsFoundContainer = fragmentCleanerSearchResultsFoundContainer;
    this.fragmentCleanerSearchResultsHeaderContainer = fragmentCleanerSearchResultsHeaderContainer;
    this.fragmentCleanerSearchResultsJunkSize = fragmentCleanerSearchResultsJunkSize;
    this.fragmentCleanerSearchResultsList = fragmentCleanerSearchResultsList;
    this.fragmentCleanerSearchResultsSelectedContainer = fragmentCleanerSearchResultsSelectedContainer;
    this.fragmentCleanerSearchResultsSelectedJunkSize = fragmentCleanerSearchResultsSelectedJunkSize;
    this.fragmentCleanerSearchResultsSelectedJunkSizeBottom = fragmentCleanerSearchResultsSelectedJunkSizeBottom;
  }

  @NonNull
  public static FragmentCleanerSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_cleaner_search_results, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCleanerSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the results layout under root. ViewDataBinding builds the binding for this layout
    // id, and the cast narrows it to this type.
    return (FragmentCleanerSearchResultsBinding)ViewDataBinding.<FragmentCleanerSearchResultsBinding>inflateInternal(inflater, R.layout.fragment_cleaner_search_results, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCleanerSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_cleaner_search_results, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCleanerSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag return the root unattached, for the caller to place.
    return (FragmentCleanerSearchResultsBinding)ViewDataBinding.<FragmentCleanerSearchResultsBinding>inflateInternal(inflater, R.layout.fragment_cleaner_search_results, null, false, component);
  }

  public static FragmentCleanerSearchResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCleanerSearchResultsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the protected ViewDataBinding.bind, with the component first and then the view and
    // layout id, for a view that is already inflated.
    return (FragmentCleanerSearchResultsBinding)bind(component, view, R.layout.fragment_cleaner_search_results);
  }
}
