/*
 * Gives typed, non-null handles to the nine views of the view_recommended_optimization layout,
 * plus the static entry points that produce a binding for it. The inflate overloads build the
 * layout fresh through ViewDataBinding.inflateInternal, while bind attaches to a view that already
 * holds the layout. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take an untyped
 * Object. The class is abstract, so a concrete subclass supplies the view references through the
 * protected constructor, which stores them once in the final fields.
 */
package com.zenrivan.combination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.combination.R;

public abstract class ViewRecommendedOptimizationBinding extends ViewDataBinding {
  @NonNull
  public final Button viewRecommendedOptimizationBtnButtonAction;

  @NonNull
  public final ConstraintLayout viewRecommendedOptimizationClDynamicContent;

  @NonNull
  public final AppCompatImageView viewRecommendedOptimizationIvDataImage;

  @NonNull
  public final AppCompatImageView viewRecommendedOptimizationIvStaticImage;

  @NonNull
  public final LinearLayoutCompat viewRecommendedOptimizationLlContainerRoot;

  @NonNull
  public final LinearLayoutCompat viewRecommendedOptimizationLlStaticContent;

  @NonNull
  public final TextView viewRecommendedOptimizationTvDataDescription;

  @NonNull
  public final TextView viewRecommendedOptimizationTvDataTitle;

  @NonNull
  public final TextView viewRecommendedOptimizationTvStaticTitle;

  /**
   * Takes the views already found in the inflated tree, in the same order as the fields, and keeps
   * them; _localFieldCount tells the ViewDataBinding base how many observable fields it tracks.
   */
  protected ViewRecommendedOptimizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button viewRecommendedOptimizationBtnButtonAction,
      ConstraintLayout viewRecommendedOptimizationClDynamicContent,
      AppCompatImageView viewRecommendedOptimizationIvDataImage,
      AppCompatImageView viewRecommendedOptimizationIvStaticImage,
      LinearLayoutCompat viewRecommendedOptimizationLlContainerRoot,
      LinearLayoutCompat viewRecommendedOptimizationLlStaticContent,
      TextView viewRecommendedOptimizationTvDataDescription,
      TextView viewRecommendedOptimizationTvDataTitle,
      TextView viewRecommendedOptimizationTvStaticTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewRecommendedOptimizationBtnButtonAction = viewRecommendedOptimizationBtnButtonAction;
    this.viewRecommendedOptimizationClDynamicContent = viewRecommendedOptimizationClDynamicContent;
    this.viewRecommendedOptimizationIvDataImage = viewRecommendedOptimizationIvDataImage;
    this.viewRecommendedOptimizationIvStaticImage = viewRecommendedOptimizationIvStaticImage;
    this.viewRecommendedOptimizationLlContainerRoot = viewRecommendedOptimizationLlContainerRoot;
    this.viewRecommendedOptimizationLlStaticContent = viewRecommendedOptimizationLlStaticContent;
    this.viewRecommendedOptimizationTvDataDescription = viewRecommendedOptimizationTvDataDescription;
    this.viewRecommendedOptimizationTvDataTitle = viewRecommendedOptimizationTvDataTitle;
    this.viewRecommendedOptimizationTvStaticTitle = viewRecommendedOptimizationTvStaticTitle;
  }

  @NonNull
  public static ViewRecommendedOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component so callers need not supply one; root gives the
    // inflated view its layout params and, when attachToRoot is true, becomes its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an untyped Object.
   */
  @NonNull
  @Deprecated
  public static ViewRecommendedOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_recommended_optimization and returns the binding the data binding
    // runtime builds for it, typed by the explicit type argument.
    return ViewDataBinding.<ViewRecommendedOptimizationBinding>inflateInternal(inflater, R.layout.view_recommended_optimization, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRecommendedOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root
    // carries no parent layout params until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an untyped Object.
   */
  @NonNull
  @Deprecated
  public static ViewRecommendedOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false keeps the inflated tree detached.
    return ViewDataBinding.<ViewRecommendedOptimizationBinding>inflateInternal(inflater, R.layout.view_recommended_optimization, null, false, component);
  }

  public static ViewRecommendedOptimizationBinding bind(@NonNull View view) {
    // For a view inflated from this layout by other means; the default component is used here as
    // well.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an untyped Object.
   */
  @Deprecated
  public static ViewRecommendedOptimizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for the view against this layout id, then narrows the
    // base-class result to this type with a cast.
    return (ViewRecommendedOptimizationBinding)bind(component, view, R.layout.view_recommended_optimization);
  }
}
