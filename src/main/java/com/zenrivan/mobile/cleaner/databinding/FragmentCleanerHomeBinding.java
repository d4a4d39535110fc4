/*
 * Declares the typed view fields for the fragment_cleaner_home layout: an ad container, banner
 * views, a clear button, two HomeCard cards, size and percent text, a CircularProgressBar and a
 * WaveValueView. FragmentCleanerHomeBindingImpl fills these fields by passing the views it
 * collects into the protected constructor, in that constructor's parameter order. The static
 * inflate and bind methods produce instances for R.layout.fragment_cleaner_home. The overloads
 * without a component delegate to the deprecated ones with DataBindingUtil.getDefaultComponent().
 * All fields are final, so a binding always refers to the views it was created with.
 */
package com.zenrivan.mobile.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.base.ui.customviews.WaveValueView;
import com.zenrivan.mobile.cleaner.R;
import com.zenrivan.mobile.cleaner.utils.customviews.CircularProgressBar;
import com.zenrivan.mobile.cleaner.utils.customviews.HomeCard;

public abstract class FragmentCleanerHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentCleanerHomeAdContainer;

  /**
   * A ConstraintLayout Group, so changing its visibility affects every view it references in the
   * layout, not just one view.
   */
  @NonNull
  public final Group fragmentCleanerHomeBannerGroup;

  @NonNull
  public final LinearLayout fragmentCleanerHomeBannerInfo;

  @NonNull
  public final TextView fragmentCleanerHomeBannerInfoTitle;

  @NonNull
  public final Button fragmentCleanerHomeButtonClear;

  /**
   * The two HomeCard fields share a type. Only the argument position in the constructor decides
   * which card becomes total and which becomes trash.
   */
  @NonNull
  public final HomeCard fragmentCleanerHomeCardTotal;

  @NonNull
  public final HomeCard fragmentCleanerHomeCardTrash;

  @NonNull
  public final TextView fragmentCleanerHomeInfoSize;

  @NonNull
  public final TextView fragmentCleanerHomeInfoUnits;

  @NonNull
  public final ConstraintLayout fragmentCleanerHomePercentContainer;

  /**
   * Like the banner group, this is a Group whose visibility applies to the percent views it
   * references.
   */
  @NonNull
  public final Group fragmentCleanerHomePercentGroup;

  @NonNull
  public final TextView fragmentCleanerHomePercentLabel;

  @NonNull
  public final TextView fragmentCleanerHomePercentValue;

  @NonNull
  public final CircularProgressBar fragmentCleanerHomeProgressAmount;

  @NonNull
  public final WaveValueView fragmentCleanerHomeWaveValueView;

  /**
   * FragmentCleanerHomeBindingImpl passes the fifteen views positionally with matching casts. Here
   * several parameters share a type: two Groups, two HomeCards and five TextViews. Reordering or
   * retyping a parameter without changing those casts either throws ClassCastException or quietly
   * assigns the wrong view, for example swapping fragmentCleanerHomePercentLabel and
   * fragmentCleanerHomePercentValue.
   */
  protected FragmentCleanerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentCleanerHomeAdContainer, Group fragmentCleanerHomeBannerGroup,
      LinearLayout fragmentCleanerHomeBannerInfo, TextView fragmentCleanerHomeBannerInfoTitle,
      Button fragmentCleanerHomeButtonClear, HomeCard fragmentCleanerHomeCardTotal,
      HomeCard fragmentCleanerHomeCardTrash, TextView fragmentCleanerHomeInfoSize,
      TextView fragmentCleanerHomeInfoUnits,
      ConstraintLayout fragmentCleanerHomePercentContainer, Group fragmentCleanerHomePercentGroup,
      TextView fragmentCleanerHomePercentLabel, TextView fragmentCleanerHomePercentValue,
      CircularProgressBar fragmentCleanerHomeProgressAmount,
      WaveValueView fragmentCleanerHomeWaveValueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCleanerHomeAdContainer = fragmentCleanerHomeAdContainer;
    this.fragmentCleanerHomeBannerGroup = fragmentCleanerHomeBannerGroup;
    this.fragmentCleanerHomeBannerInfo = fragmentCleanerHomeBannerInfo;
    this.fragmentCleanerHomeBannerInfoTitle = fragmentCleanerHomeBannerInfoTitle;
    this.fragmentCleanerHomeButtonClear = fragmentCleanerHomeButtonClear;
    this.fragmentCleanerHomeCardTotal = fragmentCleanerHomeCardTotal;
    this.fragmentCleanerHomeCardTrash = fragmentCleanerHomeCardTrash;
    this.fragmentCleanerHomeInfoSize = fragmentCleanerHomeInfoSize;
    this.fragmentCleanerHomeInfoUnits = fragmentCleanerHomeInfoUnits;
    this.fragmentCleanerHomePercentContainer = fragmentCleanerHomePercentContainer;
    this.fragmentCleanerHomePercentGroup = fragmentCleanerHomePercentGroup;
    this.fragmentCleanerHomePercentLabel = fragmentCleanerHomePercentLabel;
    this.fragmentCleanerHomePercentValue = fragmentCleanerHomePercentValue;
    this.fragmentCleanerHomeProgressAmount = fragmentCleanerHomeProgressAmount;
    this.fragmentCleanerHomeWaveValueView = fragmentCleanerHomeWaveValueView;
  }

  @NonNull
  public static FragmentCleanerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload with DataBindingUtil.getDefaultComponent(). root only
    // contributes layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleanerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCleanerHomeBinding>inflateInternal(inflater, R.layout.fragment_cleaner_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCleanerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleanerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCleanerHomeBinding>inflateInternal(inflater, R.layout.fragment_cleaner_home, null, false, component);
  }

  public static FragmentCleanerHomeBinding bind(@NonNull View view) {
    // Binds an existing fragment_cleaner_home view with the default component. No @NonNull is
    // declared on the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCleanerHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCleanerHomeBinding)bind(component, view, R.layout.fragment_cleaner_home);
  }
}
