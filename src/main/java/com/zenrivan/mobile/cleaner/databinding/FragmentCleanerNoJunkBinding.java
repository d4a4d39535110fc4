/*
 * Gives typed access to the five views of the fragment_cleaner_no_junk layout: an ad container, a
 * back button, an icon, and title and hint texts. The static inflate and bind methods come in
 * pairs. In each pair the shorter overload fills in DataBindingUtil's default component and
 * forwards to the longer one, which passes the layout id to ViewDataBinding. Because the class is
 * abstract, these methods return a subclass instance, and that subclass's constructor hands the
 * located views to the protected constructor here.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.mobile.cleaner.R;

public abstract class FragmentCleanerNoJunkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentCleanerNoJunkAdContainer;

  @NonNull
  public final Button fragmentCleanerNoJunkButtonBack;

  @NonNull
  public final TextView fragmentCleanerNoJunkHint;

  @NonNull
  public final ImageView fragmentCleanerNoJunkIcon;

  @NonNull
  public final TextView fragmentCleanerNoJunkTitle;

  /**
   * A subclass calls this once the views have been found. The fields are final, so each reference
   * stays fixed for the life of the binding.
   */
  protected FragmentCleanerNoJunkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentCleanerNoJunkAdContainer, Button fragmentCleanerNoJunkButtonBack,
      TextView fragmentCleanerNoJunkHint, ImageView fragmentCleanerNoJunkIcon,
      TextView fragmentCleanerNoJunkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCleanerNoJunkAdContainer = fragmentCleanerNoJunkAdContainer;
    this.fragmentCleanerNoJunkButtonBack = fragmentCleanerNoJunkButtonBack;
    this.fragmentCleanerNoJunkHint = fragmentCleanerNoJunkHint;
    this.fragmentCleanerNoJunkIcon = fragmentCleanerNoJunkIcon;
    this.fragmentCleanerNoJunkTitle = fragmentCleanerNoJunkTitle;
  }

  @NonNull
  public static FragmentCleanerNoJunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need only the inflater, the parent and the attach
    // flag. With attachToRoot true the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_cleaner_no_junk, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCleanerNoJunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every caller of this method gets the no-junk layout,
    // whatever parent it passes.
    return (FragmentCleanerNoJunkBinding)ViewDataBinding.<FragmentCleanerNoJunkBinding>inflateInternal(inflater, R.layout.fragment_cleaner_no_junk, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCleanerNoJunkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_cleaner_no_junk, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCleanerNoJunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view comes back unattached
    // and the caller must add it to a hierarchy.
    return (FragmentCleanerNoJunkBinding)ViewDataBinding.<FragmentCleanerNoJunkBinding>inflateInternal(inflater, R.layout.fragment_cleaner_no_junk, null, false, component);
  }

  public static FragmentCleanerNoJunkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCleanerNoJunkBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one. The layout id tells
    // the base class which layout the view must come from.
    return (FragmentCleanerNoJunkBinding)bind(component, view, R.layout.fragment_cleaner_no_junk);
  }
}
