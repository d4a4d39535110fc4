/*
 * Wraps the dialog_saf layout: two buttons, an arrow image and a close icon, each held as a final
 * typed field. The static inflate overloads create the view tree from R.layout.dialog_saf, and
 * bind attaches to a view that was inflated elsewhere. In every case the two-argument and
 * three-argument forms pass DataBindingUtil.getDefaultComponent() down to the deprecated forms
 * that take an explicit component.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.mobile.cleaner.R;

public abstract class DialogSafBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogSafBtnNegative;

  @NonNull
  public final Button dialogSafBtnPositive;

  @NonNull
  public final AppCompatImageView dialogSafIvArrow;

  @NonNull
  public final ImageView dialogSafIvClose;

  /**
   * dialogSafIvArrow is typed as AppCompatImageView while the close icon is a plain ImageView.
   * Code that reads these fields relies on those exact types.
   */
  protected DialogSafBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogSafBtnNegative, Button dialogSafBtnPositive,
      AppCompatImageView dialogSafIvArrow, ImageView dialogSafIvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogSafBtnNegative = dialogSafBtnNegative;
    this.dialogSafBtnPositive = dialogSafBtnPositive;
    this.dialogSafIvArrow = dialogSafIvArrow;
    this.dialogSafIvClose = dialogSafIvClose;
  }

  @NonNull
  public static DialogSafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the inflated layout is always dialog_saf, whatever
    // root is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSafBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSafBinding>inflateInternal(inflater, R.layout.dialog_saf, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSafBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller must place the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSafBinding>inflateInternal(inflater, R.layout.dialog_saf, null, false, component);
  }

  public static DialogSafBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSafBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind takes the component first, unlike this method's own argument order. Its result
    // is cast to DialogSafBinding.
    return (DialogSafBinding)bind(component, view, R.layout.dialog_saf);
  }
}
