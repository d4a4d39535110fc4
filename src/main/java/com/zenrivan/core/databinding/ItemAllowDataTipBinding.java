/*
 * Gives typed access to the three views of a tip page. The binding can be obtained by inflating
 * R.layout.item_allow_data_tip or by binding a view that is already inflated. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which do the work through ViewDataBinding.
 */
package com.zenrivan.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.core.R;

/**
 * Binding for R.layout.item_allow_data_tip: one consent pager page with its image, title and text.
 */
public abstract class ItemAllowDataTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemAllowDataTipContent;

  @NonNull
  public final ImageView itemAllowDataTipImage;

  @NonNull
  public final TextView itemAllowDataTipTitle;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no fields; the three views are
   * stored as given.
   */
  protected ItemAllowDataTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemAllowDataTipContent, ImageView itemAllowDataTipImage,
      TextView itemAllowDataTipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAllowDataTipContent = itemAllowDataTipContent;
    this.itemAllowDataTipImage = itemAllowDataTipImage;
    this.itemAllowDataTipTitle = itemAllowDataTipTitle;
  }

  @NonNull
  public static ItemAllowDataTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated view to root; false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllowDataTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAllowDataTipBinding>inflateInternal(inflater, R.layout.item_allow_data_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAllowDataTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllowDataTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and no parent layout parameters are
    // applied.
    return ViewDataBinding.<ItemAllowDataTipBinding>inflateInternal(inflater, R.layout.item_allow_data_tip, null, false, component);
  }

  @NonNull
  public static ItemAllowDataTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllowDataTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper checks the root tag and builds the concrete tip binding for this layout id, which
    // makes the cast hold. A view carrying another layout's tag makes the mapper throw.
    return (ItemAllowDataTipBinding)bind(component, view, R.layout.item_allow_data_tip);
  }
}
