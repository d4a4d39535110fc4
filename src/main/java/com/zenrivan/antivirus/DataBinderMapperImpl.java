/*
 * Turns a layout resource id plus an inflated root view into the binding object for three scanner
 * layouts, and turns a root tag back into a layout id. getDataBinder first narrows the resource id
 * to a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the one tag that layout may carry before constructing its Impl class. getLayoutId runs
 * the other way through InnerLayoutIdLookup. A new layout needs an entry in both lookups and a
 * case in the switch, or it is bound on one path and unknown on the other.
 */
package com.zenrivan.antivirus;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.antivirus.databinding.FragmentAntivirusLoadingBindingImpl;
import com.zenrivan.antivirus.databinding.FragmentAntivirusScanProcessBindingImpl;
import com.zenrivan.antivirus.databinding.FragmentAntivirusScanResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout ids and root-view tags of the app scanner layouts to their binding classes.
 * Layouts of other modules are covered by the mappers from collectDependencies.
 */
@MainThread
@SuppressWarnings({"unchecked"})
@SuppressLint("RestrictedApi")
public class DataBinderMapperImpl extends DataBinderMapper {
  // Local constants start at 1 because SparseIntArray.get yields 0 for an absent key, so 0 is free
  // to mean that the layout does not belong to this mapper.
  private static final int LAYOUT_FRAGMENTANTIVIRUSLOADING = 1;
  private static final int LAYOUT_FRAGMENTANTIVIRUSSCANPROCESS = 2;
  private static final int LAYOUT_FRAGMENTANTIVIRUSSCANRESULT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_antivirus_loading, LAYOUT_FRAGMENTANTIVIRUSLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_antivirus_scan_process, LAYOUT_FRAGMENTANTIVIRUSSCANPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_antivirus_scan_result, LAYOUT_FRAGMENTANTIVIRUSSCANRESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layout of another module maps to 0 and falls through to the null return, leaving it to the
    // mappers from collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag was not inflated from a data-binding layout, so no binding can be
      // matched to it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTANTIVIRUSLOADING: {
          // Each layout accepts only its own root tag; any other tag throws instead of returning
          // null.
          if ("layout/fragment_antivirus_loading_0".equals(tag)) {
            return new FragmentAntivirusLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_antivirus_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANTIVIRUSSCANPROCESS: {
          if ("layout/fragment_antivirus_scan_process_0".equals(tag)) {
            return new FragmentAntivirusScanProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_antivirus_scan_process is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANTIVIRUSSCANRESULT: {
          if ("layout/fragment_antivirus_scan_result_0".equals(tag)) {
            return new FragmentAntivirusScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_antivirus_scan_result is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  // For a known id this overload only checks that the first view carries a tag and then returns
  // null, so none of the three layouts is bound through it.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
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
    // An unknown tag gives 0, the same answer as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters' mapper is listed first, then the base module's mapper.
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
      sKeys.put("layout/fragment_antivirus_loading_0", R.layout.fragment_antivirus_loading);
      sKeys.put("layout/fragment_antivirus_scan_process_0", R.layout.fragment_antivirus_scan_process);
      sKeys.put("layout/fragment_antivirus_scan_result_0", R.layout.fragment_antivirus_scan_result);
    }
  }
}
