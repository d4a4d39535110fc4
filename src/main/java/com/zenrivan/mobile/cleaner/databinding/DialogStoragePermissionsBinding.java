/*
 * Gives typed access to the action button and close icon of the dialog_storage_permissions layout.
 * Instances come from inflating that layout through ViewDataBinding.inflateInternal, or from
 * binding an existing view with the inherited bind. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which hold
 * the only references to R.layout.dialog_storage_permissions.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.mobile.cleaner.R;

public abstract class DialogStoragePermissionsBinding extends ViewDataBinding {
  @NonNull
  public final Button cleanerDialogAlertStorageButton;

  @NonNull
  public final ImageView cleanerDialogAlertStorageClose;

  /**
   * Only two widgets are kept; both are final and assigned after the base constructor has run.
   */
  protected DialogStoragePermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cleanerDialogAlertStorageButton,
      ImageView cleanerDialogAlertStorageClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanerDialogAlertStorageButton = cleanerDialogAlertStorageButton;
    this.cleanerDialogAlertStorageClose = cleanerDialogAlertStorageClose;
  }

  @NonNull
  public static DialogStoragePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the deprecated overload with the default component. With attachToRoot true
    // the tree is added to root as well as returned inside the binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStoragePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStoragePermissionsBinding>inflateInternal(inflater, R.layout.dialog_storage_permissions, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStoragePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: root is null and attachToRoot is false inside the delegate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStoragePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogStoragePermissionsBinding>inflateInternal(inflater, R.layout.dialog_storage_permissions, null, false, component);
  }

  public static DialogStoragePermissionsBinding bind(@NonNull View view) {
    // Reuses an already inflated view rather than inflating a new tree, and fills in the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStoragePermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogStoragePermissionsBinding)bind(component, view, R.layout.dialog_storage_permissions);
  }
}
