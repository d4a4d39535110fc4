/*
 * Resolves a layout id and root view into a core binding object, and answers the reverse lookups
 * from a root tag to a layout id and from a binding-resource id to its name. A layout id is first
 * narrowed to a small local index. The root view's tag is then checked against the one tag
 * expected for that layout before the matching binding class is built. Ids it does not recognise
 * give null or 0 rather than an error.
 */
package com.zenrivan.core;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.core.databinding.ActivitySplashLoadingBindingImpl;
import com.zenrivan.core.databinding.DialogAllowDataBindingImpl;
import com.zenrivan.core.databinding.ItemAllowDataTipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout ids and root-view tags of the core layouts to their binding classes. Layouts of
 * other modules are covered by the mappers from collectDependencies.
 */
@MainThread
@SuppressWarnings({"unchecked"})
@SuppressLint("RestrictedApi")
public class DataBinderMapperImpl extends DataBinderMapper {
  // Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
  // stand for "not a core layout".
  private static final int LAYOUT_ACTIVITYSPLASHLOADING = 1;
  private static final int LAYOUT_DIALOGALLOWDATA = 2;
  private static final int LAYOUT_ITEMALLOWDATATIP = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_loading, LAYOUT_ACTIVITYSPLASHLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_allow_data, LAYOUT_DIALOGALLOWDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_allow_data_tip, LAYOUT_ITEMALLOWDATATIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layout id outside the three core layouts reads as 0 here and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPLASHLOADING: {
          // Each case accepts only its exact tag; any other tag throws IllegalArgumentException
          // naming the tag received, so a view is never wrapped in the wrong binding class.
          if ("layout/activity_splash_loading_0".equals(tag)) {
            return new ActivitySplashLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALLOWDATA: {
          if ("layout/dialog_allow_data_0".equals(tag)) {
            return new DialogAllowDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_allow_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLOWDATATIP: {
          if ("layout/item_allow_data_tip_0".equals(tag)) {
            return new ItemAllowDataTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_allow_data_tip is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  // This multi-root overload builds no binding: after the same tag check it returns null, even for
  // a known layout.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the layout lookup: the tag "layout/item_allow_data_tip_0" gives
    // R.layout.item_allow_data_tip, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is registered; SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenrivan.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_splash_loading_0", R.layout.activity_splash_loading);
      sKeys.put("layout/dialog_allow_data_0", R.layout.dialog_allow_data);
      sKeys.put("layout/item_allow_data_tip_0", R.layout.item_allow_data_tip);
    }
  }
}
