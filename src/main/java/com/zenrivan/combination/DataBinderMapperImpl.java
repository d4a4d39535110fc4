/*
 * Finds the binding class for a layout of this package. The layout resource id picks a case, and
 * the tag on the layout's root view must match the expected string before the binding is built.
 * The reverse lookup turns such a tag back into the layout id, and a second nested table names the
 * one binding variable id known here. The two nested holder classes are loaded only when their
 * tables are first read. Layouts outside this package get null here and are left to the mapper
 * listed as a dependency.
 */
package com.zenrivan.combination;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.combination.databinding.FragmentMainHomeMscBindingImpl;
import com.zenrivan.combination.databinding.ViewPermissionSnackBindingImpl;
import com.zenrivan.combination.databinding.ViewRecommendedOptimizationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout ids and root-view tags of this package's bound layouts to their binding
 * classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTMAINHOMEMSC = 1;
  private static final int LAYOUT_VIEWPERMISSIONSNACK = 2;
  private static final int LAYOUT_VIEWRECOMMENDEDOPTIMIZATION = 3;

  /**
   * Maps each R layout id to a local case number from 1 to 3; SparseIntArray.get gives 0 for an
   * unknown id, which the callers treat as not belonging to this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.combination.R.layout.fragment_main_home_msc, LAYOUT_FRAGMENTMAINHOMEMSC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.combination.R.layout.view_permission_snack, LAYOUT_VIEWPERMISSIONSNACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.combination.R.layout.view_recommended_optimization, LAYOUT_VIEWRECOMMENDEDOPTIMIZATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root without a tag was not inflated from one of these layouts, so it cannot be bound and
      // fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMAINHOMEMSC: {
          // The _0 suffix matches the tag on the layout's root; a different tag under a known
          // layout id is an error, not a null.
          if ("layout/fragment_main_home_msc_0".equals(tag)) {
            return new FragmentMainHomeMscBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home_msc is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERMISSIONSNACK: {
          if ("layout/view_permission_snack_0".equals(tag)) {
            return new ViewPermissionSnackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_permission_snack is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECOMMENDEDOPTIMIZATION: {
          if ("layout/view_recommended_optimization_0".equals(tag)) {
            return new ViewRecommendedOptimizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recommended_optimization is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts is built from several root views, so a known id still ends in null
    // once the first view's tag is checked.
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
    // For example the tag layout/view_permission_snack_0 gives R.layout.view_permission_snack; an
    // unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, the _all entry, is present; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
      sKeys.put("layout/fragment_main_home_msc_0", com.zenrivan.combination.R.layout.fragment_main_home_msc);
      sKeys.put("layout/view_permission_snack_0", com.zenrivan.combination.R.layout.view_permission_snack);
      sKeys.put("layout/view_recommended_optimization_0", com.zenrivan.combination.R.layout.view_recommended_optimization);
    }
  }
}
