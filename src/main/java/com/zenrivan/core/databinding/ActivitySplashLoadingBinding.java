/*
 * Exposes typed references to the three views of the splash loading layout, a Lottie animation, a
 * progress bar and a stage description text, and creates instances by inflating that layout or by
 * binding a view already inflated from it. Each inflate or bind overload without a component
 * argument forwards to its deprecated counterpart with DataBindingUtil's default component. Those
 * call ViewDataBinding's inflateInternal or bind with R.layout.activity_splash_loading, and the
 * concrete subclass supplies the constructor's views.
 */
package com.zenrivan.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrivan.core.R;

public abstract class ActivitySplashLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView activitySplashLavLoader;

  @NonNull
  public final ProgressBar activitySplashProgress;

  @NonNull
  public final TextView activitySplashTvDataStageDescription;

  /**
   * Takes views already found in the inflated hierarchy. The fields are final, so they point at
   * the same views for the binding's whole life.
   */
  protected ActivitySplashLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView activitySplashLavLoader, ProgressBar activitySplashProgress,
      TextView activitySplashTvDataStageDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySplashLavLoader = activitySplashLavLoader;
    this.activitySplashProgress = activitySplashProgress;
    this.activitySplashTvDataStageDescription = activitySplashTvDataStageDescription;
  }

  @NonNull
  public static ActivitySplashLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashLoadingBinding>inflateInternal(inflater, R.layout.activity_splash_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the inflated tree is returned unattached, for the caller to place.
    return ViewDataBinding.<ActivitySplashLoadingBinding>inflateInternal(inflater, R.layout.activity_splash_loading, null, false, component);
  }

  @NonNull
  public static ActivitySplashLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_splash_loading, since bind looks the
    // binding up by that layout id.
    return (ActivitySplashLoadingBinding)bind(component, view, R.layout.activity_splash_loading);
  }
}
