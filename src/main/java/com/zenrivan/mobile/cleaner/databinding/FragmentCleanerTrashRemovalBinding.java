/*
 * Gives typed access to the six views of the fragment_cleaner_trash_removal layout: a Guideline,
 * two Lottie animation views, a progress bar, a percent text and a title text. The inflate and
 * bind overloads without a component fill in DataBindingUtil's default component and forward to
 * the overloads that take one, which pass this layout id to ViewDataBinding. A subclass produced
 * by that inflation supplies the found views to the protected constructor. The constructor stores
 * them in final fields that callers read directly.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrivan.mobile.cleaner.R;

public abstract class FragmentCleanerTrashRemovalBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout guideline positions other views and is not drawn itself, yet it is exposed
   * here like the visible views.
   */
  @NonNull
  public final Guideline fragmentCleanerTrashRemovalGuide;

  /**
   * This field and fragmentCleanerTrashRemovalLavAnimationProcess are separate LottieAnimationView
   * instances, each with its own animation state.
   */
  @NonNull
  public final LottieAnimationView fragmentCleanerTrashRemovalLavAnimationCheckSign;

  @NonNull
  public final LottieAnimationView fragmentCleanerTrashRemovalLavAnimationProcess;

  @NonNull
  public final ProgressBar fragmentCleanerTrashRemovalPbProgressLoading;

  @NonNull
  public final TextView fragmentCleanerTrashRemovalPercent;

  @NonNull
  public final TextView fragmentCleanerTrashRemovalTvDataTitle;

  /**
   * Arguments arrive in field order. A subclass must pass the two animation views in this same
   * order, or the check sign and process fields would swap; both share one type, so the compiler
   * cannot catch the mistake.
   */
  protected FragmentCleanerTrashRemovalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline fragmentCleanerTrashRemovalGuide,
      LottieAnimationView fragmentCleanerTrashRemovalLavAnimationCheckSign,
      LottieAnimationView fragmentCleanerTrashRemovalLavAnimationProcess,
      ProgressBar fragmentCleanerTrashRemovalPbProgressLoading,
      TextView fragmentCleanerTrashRemovalPercent,
      TextView fragmentCleanerTrashRemovalTvDataTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCleanerTrashRemovalGuide = fragmentCleanerTrashRemovalGuide;
    this.fragmentCleanerTrashRemovalLavAnimationCheckSign = fragmentCleanerTrashRemovalLavAnimationCheckSign;
    this.fragmentCleanerTrashRemovalLavAnimationProcess = fragmentCleanerTrashRemovalLavAnimationProcess;
    this.fragmentCleanerTrashRemovalPbProgressLoading = fragmentCleanerTrashRemovalPbProgressLoading;
    this.fragmentCleanerTrashRemovalPercent = fragmentCleanerTrashRemovalPercent;
    this.fragmentCleanerTrashRemovalTvDataTitle = fragmentCleanerTrashRemovalTvDataTitle;
  }

  @NonNull
  public static FragmentCleanerTrashRemovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_cleaner_trash_removal, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCleanerTrashRemovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the trash removal layout under root. attachToRoot decides whether the result is
    // also added to root.
    return (FragmentCleanerTrashRemovalBinding)ViewDataBinding.<FragmentCleanerTrashRemovalBinding>inflateInternal(inflater, R.layout.fragment_cleaner_trash_removal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCleanerTrashRemovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_cleaner_trash_removal, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCleanerTrashRemovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the returned root is not yet in any
    // hierarchy.
    return (FragmentCleanerTrashRemovalBinding)ViewDataBinding.<FragmentCleanerTrashRemovalBinding>inflateInternal(inflater, R.layout.fragment_cleaner_trash_removal, null, false, component);
  }

  public static FragmentCleanerTrashRemovalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCleanerTrashRemovalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentCleanerTrashRemovalBinding)bind(component, view, R.layout.fragment_cleaner_trash_removal);
  }
}
