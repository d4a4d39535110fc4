/*
 * Exposes the button, close icon and hint text of the dialog_fragment_grant_overlay_permissions
 * layout as typed final fields. It offers two ways to get an instance: inflate the layout,
 * optionally into a parent, or bind a view that is already inflated. The non-deprecated overloads
 * only add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those
 * deprecated overloads call ViewDataBinding.inflateInternal or the inherited bind with the fixed
 * layout id. The hint field is a plain TextView, so any text shown in it is set by whoever holds
 * the binding.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.mobile.cleaner.R;

public abstract class DialogFragmentGrantOverlayPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogFragmentOverlayPermissionsButton;

  @NonNull
  public final ImageView dialogFragmentOverlayPermissionsClose;

  @NonNull
  public final TextView dialogFragmentOverlayPermissionsHint;

  /**
   * Each widget reference is assigned exactly once here and is final afterwards. The base class
   * receives the binding component, the root view and the count of observed local fields.
   */
  protected DialogFragmentGrantOverlayPermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button dialogFragmentOverlayPermissionsButton,
      ImageView dialogFragmentOverlayPermissionsClose,
      TextView dialogFragmentOverlayPermissionsHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogFragmentOverlayPermissionsButton = dialogFragmentOverlayPermissionsButton;
    this.dialogFragmentOverlayPermissionsClose = dialogFragmentOverlayPermissionsClose;
    this.dialogFragmentOverlayPermissionsHint = dialogFragmentOverlayPermissionsHint;
  }

  @NonNull
  public static DialogFragmentGrantOverlayPermissionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. Passing attachToRoot true adds the inflated tree to
    // root, but the returned object is still the binding, not the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentGrantOverlayPermissionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentGrantOverlayPermissionsBinding>inflateInternal(inflater, R.layout.dialog_fragment_grant_overlay_permissions, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentGrantOverlayPermissionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent given, this is inflate(inflater, null, false) in effect, so root layout
    // params from the XML are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentGrantOverlayPermissionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentGrantOverlayPermissionsBinding>inflateInternal(inflater, R.layout.dialog_fragment_grant_overlay_permissions, null, false, component);
  }

  public static DialogFragmentGrantOverlayPermissionsBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component. No @NonNull is declared on
    // the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentGrantOverlayPermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentGrantOverlayPermissionsBinding)bind(component, view, R.layout.dialog_fragment_grant_overlay_permissions);
  }
}
