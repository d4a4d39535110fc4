/*
 * Gives typed references to the views of the fragment_antivirus_scan_result layout so fragment
 * code can reach each view without looking it up by id. The inflate overloads and bind all go
 * through ViewDataBinding, passing either the default component from DataBindingUtil or one the
 * caller supplies, together with this layout's id. The concrete subclass
 * FragmentAntivirusScanResultBindingImpl finds the views in the inflated tree and hands them to
 * the protected constructor. Every field is final and assigned only in that constructor, so after
 * inflation a caller reads them as they are and never reassigns them.
 */
package com.zenrivan.antivirus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivan.antivirus.R;

/**
 * Abstract, so instances come from the inflate and bind factories, which return the Impl subclass
 * for this layout.
 */
public abstract class FragmentAntivirusScanResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnHighDelete;

  @NonNull
  public final TextView btnHighTrust;

  @NonNull
  public final TextView btnMediumDelete;

  @NonNull
  public final TextView btnMediumTrust;

  /**
   * Root view of the layout: the Impl passes bindings[0], the root slot that mapBindings fills
   * without an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout fragmentAntivirusScanResultFlContainerAd;

  @NonNull
  public final NestedScrollView fragmentAntivirusScanResultNsContainerDangerData;

  @NonNull
  public final CardView highLevelDangersGroup;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgHighRisk;

  @NonNull
  public final ImageView imgMediumRisk;

  @NonNull
  public final CardView mediumLevelDangerGroup;

  @NonNull
  public final RecyclerView rvHighApps;

  @NonNull
  public final FrameLayout rvHighAppsContainer;

  @NonNull
  public final RecyclerView rvMediumApps;

  @NonNull
  public final FrameLayout rvMediumAppsContainer;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView tvCountFilesScanned;

  @NonNull
  public final TextView tvCountFoundProblems;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvHighAppsRisk;

  @NonNull
  public final TextView tvMediumAppsRisk;

  @NonNull
  public final TextView tvRemoveApps;

  @NonNull
  public final View vHighAppsOverlay;

  @NonNull
  public final View vMediumAppsOverlay;

  @NonNull
  public final ConstraintLayout viewApps;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final LinearLayout viewFooter;

  @NonNull
  public final ConstraintLayout viewHeader;

  @NonNull
  public final LinearLayout viewHigh;

  @NonNull
  public final LinearLayout viewMedium;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the Impl passes
   * 0. The parameters follow the field order, and the Impl's super call must keep that order.
   * Several neighbours share a type, such as the four button TextViews, so swapping two of them
   * would still compile but would wire the wrong view.
   */
  protected FragmentAntivirusScanResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnHighDelete, TextView btnHighTrust, TextView btnMediumDelete,
      TextView btnMediumTrust, LinearLayout container,
      FrameLayout fragmentAntivirusScanResultFlContainerAd,
      NestedScrollView fragmentAntivirusScanResultNsContainerDangerData,
      CardView highLevelDangersGroup, ImageView imgHeader, ImageView imgHighRisk,
      ImageView imgMediumRisk, CardView mediumLevelDangerGroup, RecyclerView rvHighApps,
      FrameLayout rvHighAppsContainer, RecyclerView rvMediumApps,
      FrameLayout rvMediumAppsContainer, TextView textView18, TextView textView19,
      TextView tvCountFilesScanned, TextView tvCountFoundProblems, TextView tvHeaderTitle,
      TextView tvHighAppsRisk, TextView tvMediumAppsRisk, TextView tvRemoveApps,
      View vHighAppsOverlay, View vMediumAppsOverlay, ConstraintLayout viewApps,
      LinearLayout viewContent, LinearLayout viewFooter, ConstraintLayout viewHeader,
      LinearLayout viewHigh, LinearLayout viewMedium) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHighDelete = btnHighDelete;
    this.btnHighTrust = btnHighTrust;
    this.btnMediumDelete = btnMediumDelete;
    this.btnMediumTrust = btnMediumTrust;
    this.container = container;
    this.fragmentAntivirusScanResultFlContainerAd = fragmentAntivirusScanResultFlContainerAd;
    this.fragmentAntivirusScanResultNsContainerDangerData = fragmentAntivirusScanResultNsContainerDangerData;
    this.highLevelDangersGroup = highLevelDangersGroup;
    this.imgHeader = imgHeader;
    this.imgHighRisk = imgHighRisk;
    this.imgMediumRisk = imgMediumRisk;
    this.mediumLevelDangerGroup = mediumLevelDangerGroup;
    this.rvHighApps = rvHighApps;
    this.rvHighAppsContainer = rvHighAppsContainer;
    this.rvMediumApps = rvMediumApps;
    this.rvMediumAppsContainer = rvMediumAppsContainer;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.tvCountFilesScanned = tvCountFilesScanned;
    this.tvCountFoundProblems = tvCountFoundProblems;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvHighAppsRisk = tvHighAppsRisk;
    this.tvMediumAppsRisk = tvMediumAppsRisk;
    this.tvRemoveApps = tvRemoveApps;
    this.vHighAppsOverlay = vHighAppsOverlay;
    this.vMediumAppsOverlay = vMediumAppsOverlay;
    this.viewApps = viewApps;
    this.viewContent = viewContent;
    this.viewFooter = viewFooter;
    this.viewHeader = viewHeader;
    this.viewHigh = viewHigh;
    this.viewMedium = viewMedium;
  }

  /**
   * With attachToRoot true, LayoutInflater adds the new layout to root. With false, root only
   * supplies layout params for the layout's root view.
   */
  @NonNull
  public static FragmentAntivirusScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to inflateInternal, which inflates
   * R.layout.fragment_antivirus_scan_result and returns the binding built for it.
   */
  @NonNull
  @Deprecated
  public static FragmentAntivirusScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAntivirusScanResultBinding>inflateInternal(inflater, R.layout.fragment_antivirus_scan_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_* attributes on the layout's root view are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentAntivirusScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAntivirusScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed explicitly, so the new view tree is never attached
    // anywhere by this call.
    return ViewDataBinding.<FragmentAntivirusScanResultBinding>inflateInternal(inflater, R.layout.fragment_antivirus_scan_result, null, false, component);
  }

  /**
   * The view must be the root of an already-inflated fragment_antivirus_scan_result layout,
   * because binding is looked up by that layout id.
   */
  public static FragmentAntivirusScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAntivirusScanResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id resolves to this class's Impl; binding a view from a
    // different layout would not yield this type.
    return (FragmentAntivirusScanResultBinding)bind(component, view, R.layout.fragment_antivirus_scan_result);
  }
}
