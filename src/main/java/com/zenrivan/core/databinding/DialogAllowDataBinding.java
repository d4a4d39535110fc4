/*
 * Exposes typed references to the five views of the allow-data dialog layout: a button text, a
 * terms text, an image, a ViewPager2 and a LinearLayout named for dots. Instances come from
 * inflating R.layout.dialog_allow_data or from binding a view already inflated from it. Overloads
 * without a component forward with DataBindingUtil's default component to deprecated ones, which
 * call ViewDataBinding's inflateInternal or bind. A subclass constructor supplies the views in
 * argument order.
 */
package com.zenrivan.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrivan.core.R;

public abstract class DialogAllowDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogAllowDataButton;

  @NonNull
  public final LinearLayout dialogAllowDataDots;

  @NonNull
  public final AppCompatImageView dialogAllowDataImage;

  @NonNull
  public final TextView dialogAllowDataTerms;

  @NonNull
  public final ViewPager2 dialogAllowDataViewPager;

  /**
   * Argument order must match the subclass's call. The two TextViews have the same type, so
   * swapping button and terms would still compile but would bind the wrong views.
   */
  protected DialogAllowDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogAllowDataButton, LinearLayout dialogAllowDataDots,
      AppCompatImageView dialogAllowDataImage, TextView dialogAllowDataTerms,
      ViewPager2 dialogAllowDataViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogAllowDataButton = dialogAllowDataButton;
    this.dialogAllowDataDots = dialogAllowDataDots;
    this.dialogAllowDataImage = dialogAllowDataImage;
    this.dialogAllowDataTerms = dialogAllowDataTerms;
    this.dialogAllowDataViewPager = dialogAllowDataViewPager;
  }

  @NonNull
  public static DialogAllowDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot passes through unchanged; with true and a non-null root the inflated tree is
    // added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAllowDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAllowDataBinding>inflateInternal(inflater, R.layout.dialog_allow_data, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAllowDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAllowDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the dialog's view is returned detached, for the caller to place.
    return ViewDataBinding.<DialogAllowDataBinding>inflateInternal(inflater, R.layout.dialog_allow_data, null, false, component);
  }

  @NonNull
  public static DialogAllowDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAllowDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_allow_data, since bind looks the binding
    // up by that layout id.
    return (DialogAllowDataBinding)bind(component, view, R.layout.dialog_allow_data);
  }
}
