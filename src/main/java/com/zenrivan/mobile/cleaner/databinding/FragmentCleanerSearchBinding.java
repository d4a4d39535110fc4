/*
 * Gives typed access to the four views of the fragment_cleaner_search layout: a progress bar, a
 * percent text, a file name text and a stop text. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component and forward to the overloads that take
 * one. Those pass the layout id to ViewDataBinding. The protected constructor is reached from the
 * subclass instance that inflation produces, and it stores the located views in final fields.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.mobile.cleaner.R;

public abstract class FragmentCleanerSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView fragmentCleanerSearchFileName;

  @NonNull
  public final TextView fragmentCleanerSearchPercent;

  @NonNull
  public final ProgressBar fragmentCleanerSearchProgress;

  @NonNull
  public final TextView fragmentCleanerSearchStop;

  protected FragmentCleanerSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fragmentCleanerSearchFileName, TextView fragmentCleanerSearchPercent,
      ProgressBar fragmentCleanerSearchProgress, TextView fragmentCleanerSearchStop) {
    // The base class receives the binding component, the root view and the count of observed local
    // fields before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCleanerSearchFileName = fragmentCleanerSearchFileName;
    this.fragmentCleanerSearchPercent = fragmentCleanerSearchPercent;
    this.fragmentCleanerSearchProgress = fragmentCleanerSearchProgress;
    this.fragmentCleanerSearchStop = fragmentCleanerSearchStop;
  }

  @NonNull
  public static FragmentCleanerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component, so the caller only chooses the parent and whether to attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_cleaner_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCleanerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCleanerSearchBinding)ViewDataBinding.<FragmentCleanerSearchBinding>inflateInternal(inflater, R.layout.fragment_cleaner_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCleanerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_cleaner_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCleanerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, so no layout parameters
    // from a parent are applied during inflation.
    return (FragmentCleanerSearchBinding)ViewDataBinding.<FragmentCleanerSearchBinding>inflateInternal(inflater, R.layout.fragment_cleaner_search, null, false, component);
  }

  public static FragmentCleanerSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCleanerSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view to this layout rather than inflating one. The layout id lets the base
    // class choose the matching binding.
    return (FragmentCleanerSearchBinding)bind(component, view, R.layout.fragment_cleaner_search);
  }
}
