/*
 * Holds typed references to the views of the loading layout and offers two ways to obtain them:
 * inflating the layout or binding an already inflated root. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.fragment_antivirus_loading. That call
 * hands the root to the module's mapper, which yields a FragmentAntivirusLoadingBindingImpl that
 * fills these fields through the protected constructor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenrivan.antivirus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.zenrivan.antivirus.R;

/**
 * Binding for R.layout.fragment_antivirus_loading: the title, the scan and check sign animations
 * and the fifteen icon places around them.
 */
public abstract class FragmentAntivirusLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView fragmentAntivirusLoadingLavAnimationCheckSign;

  @NonNull
  public final LottieAnimationView fragmentAntivirusLoadingLavAnimationMain;

  @NonNull
  public final TextView fragmentAntivirusLoadingTvTitle;

  /**
   * The icon fields run in string order, 1 then 10 to 15 then 2 to 9, and the constructor
   * parameters follow the same order.
   */
  @NonNull
  public final ImageView iconsAnim1;

  @NonNull
  public final ImageView iconsAnim10;

  @NonNull
  public final ImageView iconsAnim11;

  @NonNull
  public final ImageView iconsAnim12;

  @NonNull
  public final ImageView iconsAnim13;

  @NonNull
  public final ImageView iconsAnim14;

  @NonNull
  public final ImageView iconsAnim15;

  @NonNull
  public final ImageView iconsAnim2;

  @NonNull
  public final ImageView iconsAnim3;

  @NonNull
  public final ImageView iconsAnim4;

  @NonNull
  public final ImageView iconsAnim5;

  @NonNull
  public final ImageView iconsAnim6;

  @NonNull
  public final ImageView iconsAnim7;

  @NonNull
  public final ImageView iconsAnim8;

  @NonNull
  public final ImageView iconsAnim9;

  /**
   * The subclass passes arguments by position from its bindings array; since fifteen parameters
   * share the ImageView type, swapping two of them compiles and silently swaps the icons on
   * screen.
   */
  protected FragmentAntivirusLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView fragmentAntivirusLoadingLavAnimationCheckSign,
      LottieAnimationView fragmentAntivirusLoadingLavAnimationMain,
      TextView fragmentAntivirusLoadingTvTitle, ImageView iconsAnim1, ImageView iconsAnim10,
      ImageView iconsAnim11, ImageView iconsAnim12, ImageView iconsAnim13, ImageView iconsAnim14,
      ImageView iconsAnim15, ImageView iconsAnim2, ImageView iconsAnim3, ImageView iconsAnim4,
      ImageView iconsAnim5, ImageView iconsAnim6, ImageView iconsAnim7, ImageView iconsAnim8,
      ImageView iconsAnim9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAntivirusLoadingLavAnimationCheckSign = fragmentAntivirusLoadingLavAnimationCheckSign;
    this.fragmentAntivirusLoadingLavAnimationMain = fragmentAntivirusLoadingLavAnimationMain;
    this.fragmentAntivirusLoadingTvTitle = fragmentAntivirusLoadingTvTitle;
    this.iconsAnim1 = iconsAnim1;
    this.iconsAnim10 = iconsAnim10;
    this.iconsAnim11 = iconsAnim11;
    this.iconsAnim12 = iconsAnim12;
    this.iconsAnim13 = iconsAnim13;
    this.iconsAnim14 = iconsAnim14;
    this.iconsAnim15 = iconsAnim15;
    this.iconsAnim2 = iconsAnim2;
    this.iconsAnim3 = iconsAnim3;
    this.iconsAnim4 = iconsAnim4;
    this.iconsAnim5 = iconsAnim5;
    this.iconsAnim6 = iconsAnim6;
    this.iconsAnim7 = iconsAnim7;
    this.iconsAnim8 = iconsAnim8;
    this.iconsAnim9 = iconsAnim9;
  }

  @NonNull
  public static FragmentAntivirusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent given, the root gets layout parameters from it; attachToRoot decides whether
    // it is also added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAntivirusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAntivirusLoadingBinding>inflateInternal(inflater, R.layout.fragment_antivirus_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAntivirusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAntivirusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are ignored until the caller adds it to
    // a container.
    return ViewDataBinding.<FragmentAntivirusLoadingBinding>inflateInternal(inflater, R.layout.fragment_antivirus_loading, null, false, component);
  }

  /**
   * The view must be a root inflated from this layout, carrying the tag
   * layout/fragment_antivirus_loading_0; a missing or different tag makes the mapper throw.
   */
  @NonNull
  public static FragmentAntivirusLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAntivirusLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper returns the Impl for this layout id, which the cast narrows to this type.
    return (FragmentAntivirusLoadingBinding)bind(component, view, R.layout.fragment_antivirus_loading);
  }
}
