/*
 * Holds typed references to the checkbox, close icon and continue button of the dialog_attention
 * layout. It builds an instance either by inflating that layout or by wrapping a view that is
 * already inflated. Every public factory ends in ViewDataBinding.inflateInternal or the inherited
 * bind, always with R.layout.dialog_attention, so callers never supply a layout id.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.mobile.cleaner.R;

public abstract class DialogAttentionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cleanerDialogAttentionCheckbox;

  @NonNull
  public final ImageView cleanerDialogAttentionClose;

  @NonNull
  public final Button cleanerDialogAttentionContinue;

  /**
   * Stores the three widgets in final fields, so a binding keeps pointing at the same views for
   * its whole life. _localFieldCount is passed straight to the base class.
   */
  protected DialogAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cleanerDialogAttentionCheckbox, ImageView cleanerDialogAttentionClose,
      Button cleanerDialogAttentionContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanerDialogAttentionCheckbox = cleanerDialogAttentionCheckbox;
    this.cleanerDialogAttentionClose = cleanerDialogAttentionClose;
    this.cleanerDialogAttentionContinue = cleanerDialogAttentionContinue;
  }

  @NonNull
  public static DialogAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload called with
    // DataBindingUtil.getDefaultComponent(). When attachToRoot is false, a non-null root only
    // supplies layout params to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAttentionBinding>inflateInternal(inflater, R.layout.dialog_attention, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so layout_ attributes on the root of
    // dialog_attention are not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAttentionBinding>inflateInternal(inflater, R.layout.dialog_attention, null, false, component);
  }

  public static DialogAttentionBinding bind(@NonNull View view) {
    // Unlike the inflate methods, this has no @NonNull; the result is whatever the base bind
    // returns for this view and the dialog_attention layout id, cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAttentionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAttentionBinding)bind(component, view, R.layout.dialog_attention);
  }
}
