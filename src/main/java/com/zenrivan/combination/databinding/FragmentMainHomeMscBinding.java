/*
 * Declares the typed view fields of the fragment_main_home_msc layout and the static ways to get a
 * binding for it. inflate builds the view tree from the layout and returns its binding, while bind
 * wraps a tree that already exists. Both pass through the package's binder mapper, which checks
 * the root tag and creates the concrete subclass. The one-argument forms use DataBindingUtil's
 * default component.
 */
package com.zenrivan.combination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivan.combination.R;

/**
 * Holds the views of the fragment_main_home_msc layout and the binding of its included permission
 * bar.
 */
public abstract class FragmentMainHomeMscBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentMainHomeBoostClickZone;

  @NonNull
  public final TextView fragmentMainHomeBoostNow;

  /**
   * Not a view but the binding of the included permission bar, so its views are reached through
   * this field's own fields.
   */
  @NonNull
  public final ViewPermissionSnackBinding fragmentMainHomeClContainerPermissionSnack;

  @NonNull
  public final FrameLayout fragmentMainHomeFlContainerContent;

  @NonNull
  public final LinearLayout fragmentMainHomeMenuLinear;

  @NonNull
  public final NestedScrollView fragmentMainHomeNestedScroll;

  @NonNull
  public final ProgressBar fragmentMainHomePbLoading;

  @NonNull
  public final TextView fragmentMainHomeRAMLabel;

  @NonNull
  public final RecyclerView fragmentMainHomeRecycler;

  /**
   * Only subclasses call this, after resolving each view from the layout; _localFieldCount is how
   * many observable slots the base class tracks for change listeners.
   */
  protected FragmentMainHomeMscBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentMainHomeBoostClickZone, TextView fragmentMainHomeBoostNow,
      ViewPermissionSnackBinding fragmentMainHomeClContainerPermissionSnack,
      FrameLayout fragmentMainHomeFlContainerContent, LinearLayout fragmentMainHomeMenuLinear,
      NestedScrollView fragmentMainHomeNestedScroll, ProgressBar fragmentMainHomePbLoading,
      TextView fragmentMainHomeRAMLabel, RecyclerView fragmentMainHomeRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentMainHomeBoostClickZone = fragmentMainHomeBoostClickZone;
    this.fragmentMainHomeBoostNow = fragmentMainHomeBoostNow;
    this.fragmentMainHomeClContainerPermissionSnack = fragmentMainHomeClContainerPermissionSnack;
    this.fragmentMainHomeFlContainerContent = fragmentMainHomeFlContainerContent;
    this.fragmentMainHomeMenuLinear = fragmentMainHomeMenuLinear;
    this.fragmentMainHomeNestedScroll = fragmentMainHomeNestedScroll;
    this.fragmentMainHomePbLoading = fragmentMainHomePbLoading;
    this.fragmentMainHomeRAMLabel = fragmentMainHomeRAMLabel;
    this.fragmentMainHomeRecycler = fragmentMainHomeRecycler;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters, and it may be null.
   */
  @NonNull
  public static FragmentMainHomeMscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeMscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainHomeMscBinding>inflateInternal(inflater, R.layout.fragment_main_home_msc, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated fragment_main_home_msc tree carrying its layout tag,
   * or the mapper throws.
   */
  public static FragmentMainHomeMscBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainHomeMscBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns this layout's subclass for its layout id.
    return (FragmentMainHomeMscBinding)bind(component, view, R.layout.fragment_main_home_msc);
  }
}
