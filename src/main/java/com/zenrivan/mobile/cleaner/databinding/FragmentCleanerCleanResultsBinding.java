/*
 * Exposes the seven views of the fragment_cleaner_clean_results layout: a close button, two
 * images, a notification container and three text views. Each is held as a final field typed to
 * its widget class. Static factories either inflate R.layout.fragment_cleaner_clean_results
 * through ViewDataBinding.inflateInternal or wrap an existing view through the inherited bind.
 * Callers then read and update the fields directly. The overloads without a component parameter
 * differ from the deprecated ones only in passing DataBindingUtil.getDefaultComponent(), so either
 * path yields the same kind of binding for the same layout.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.mobile.cleaner.R;

public abstract class FragmentCleanerCleanResultsBinding extends ViewDataBinding {
  @NonNull
  public final Button fragmentCleanerCleanResultsButtonClose;

  @NonNull
  public final ImageView fragmentCleanerCleanResultsImage;

  /**
   * Typed as LinearLayout, so code can add or remove children of the notification area through
   * this field.
   */
  @NonNull
  public final LinearLayout fragmentCleanerCleanResultsNotification;

  @NonNull
  public final TextView fragmentCleanerCleanResultsTextFree;

  @NonNull
  public final TextView fragmentCleanerCleanResultsTitle;

  @NonNull
  public final ImageView fragmentCleanerCleanResultsTopImage;

  @NonNull
  public final TextView fragmentCleanerCleanResultsValueFree;

  /**
   * Parameters arrive in a fixed order, and three of them are TextViews and two are ImageViews.
   * Reordering them would silently swap same-typed views wherever callers pass arguments by
   * position.
   */
  protected FragmentCleanerCleanResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button fragmentCleanerCleanResultsButtonClose,
      ImageView fragmentCleanerCleanResultsImage,
      LinearLayout fragmentCleanerCleanResultsNotification,
      TextView fragmentCleanerCleanResultsTextFree,
      TextView fragmentCleanerCleanResultsTitle, ImageView fragmentCleanerCleanResultsTopImage,
      TextView fragmentCleanerCleanResultsValueFree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCleanerCleanResultsButtonClose = fragmentCleanerCleanResultsButtonClose;
    this.fragmentCleanerCleanResultsImage = fragmentCleanerCleanResultsImage;
    this.fragmentCleanerCleanResultsNotification = fragmentCleanerCleanResultsNotification;
    this.fragmentCleanerCleanResultsTextFree = fragmentCleanerCleanResultsTextFree;
    this.fragmentCleanerCleanResultsTitle = fragmentCleanerCleanResultsTitle;
    this.fragmentCleanerCleanResultsTopImage = fragmentCleanerCleanResultsTopImage;
    this.fragmentCleanerCleanResultsValueFree = fragmentCleanerCleanResultsValueFree;
  }

  @NonNull
  public static FragmentCleanerCleanResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. A non-null root supplies layout params even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleanerCleanResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCleanerCleanResultsBinding>inflateInternal(inflater, R.layout.fragment_cleaner_clean_results, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCleanerCleanResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, which suits a view whose container is chosen
    // later by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleanerCleanResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The only difference from the four-argument deprecated overload is that root is fixed to null
    // and attachToRoot to false.
    return ViewDataBinding.<FragmentCleanerCleanResultsBinding>inflateInternal(inflater, R.layout.fragment_cleaner_clean_results, null, false, component);
  }

  public static FragmentCleanerCleanResultsBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere from the same layout, using the default component. No
    // @NonNull is declared on the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCleanerCleanResultsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here is the one bind checks the view against. The result is cast down
    // to this class.
    return (FragmentCleanerCleanResultsBinding)bind(component, view, R.layout.fragment_cleaner_clean_results);
  }
}
