/*
 * Resolves which binding class to build for an inflated layout in this package. The data binding
 * runtime passes a layout resource id and the inflated root. getDataBinder turns the resource id
 * into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root's tag against the
 * expected "layout/<name>_0" string and constructs the matching binding. getLayoutId goes the
 * other way, from tag to resource id, through InnerLayoutIdLookup. collectDependencies hands the
 * runtime one more mapper to consult. Both tables are filled in static initializers and are only
 * read after that.
 */
package com.zenrivan.mobile.cleaner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.mobile.cleaner.databinding.DialogAttentionBindingImpl;
import com.zenrivan.mobile.cleaner.databinding.DialogFragmentGrantOverlayPermissionsBindingImpl;
import com.zenrivan.mobile.cleaner.databinding.DialogSafBindingImpl;
import com.zenrivan.mobile.cleaner.databinding.DialogStoragePermissionsBindingImpl;
import com.zenrivan.mobile.cleaner.databinding.FragmentCleanerCleanResultsBindingImpl;
import com.zenrivan.mobile.cleaner.databinding.FragmentCleanerHomeBindingImpl;
import com.zenrivan.mobile.cleaner.databinding.FragmentCleanerNoJunkBindingImpl;
import com.zenrivan.mobile.cleaner.databinding.FragmentCleanerSearchBindingImpl;
import com.zenrivan.mobile.cleaner.databinding.FragmentCleanerSearchResultsBindingImpl;
import com.zenrivan.mobile.cleaner.databinding.FragmentCleanerTrashRemovalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout ids and root-view tags of this package's bound layouts to their binding
 * classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean a layout id this mapper does not own.
   */
  private static final int LAYOUT_DIALOGATTENTION = 1;
  private static final int LAYOUT_DIALOGFRAGMENTGRANTOVERLAYPERMISSIONS = 2;
  private static final int LAYOUT_DIALOGSAF = 3;
  private static final int LAYOUT_DIALOGSTORAGEPERMISSIONS = 4;
  private static final int LAYOUT_FRAGMENTCLEANERCLEANRESULTS = 5;
  private static final int LAYOUT_FRAGMENTCLEANERHOME = 6;
  private static final int LAYOUT_FRAGMENTCLEANERNOJUNK = 7;
  private static final int LAYOUT_FRAGMENTCLEANERSEARCH = 8;
  private static final int LAYOUT_FRAGMENTCLEANERSEARCHRESULTS = 9;
  private static final int LAYOUT_FRAGMENTCLEANERTRASHREMOVAL = 10;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; its initial capacity
   * matches the ten entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.mobile.cleaner.R.layout.dialog_attention, LAYOUT_DIALOGATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.mobile.cleaner.R.layout.dialog_fragment_grant_overlay_permissions, LAYOUT_DIALOGFRAGMENTGRANTOVERLAYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.mobile.cleaner.R.layout.dialog_saf, LAYOUT_DIALOGSAF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.mobile.cleaner.R.layout.dialog_storage_permissions, LAYOUT_DIALOGSTORAGEPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.mobile.cleaner.R.layout.fragment_cleaner_clean_results, LAYOUT_FRAGMENTCLEANERCLEANRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.mobile.cleaner.R.layout.fragment_cleaner_home, LAYOUT_FRAGMENTCLEANERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.mobile.cleaner.R.layout.fragment_cleaner_no_junk, LAYOUT_FRAGMENTCLEANERNOJUNK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.mobile.cleaner.R.layout.fragment_cleaner_search, LAYOUT_FRAGMENTCLEANERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.mobile.cleaner.R.layout.fragment_cleaner_search_results, LAYOUT_FRAGMENTCLEANERSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrivan.mobile.cleaner.R.layout.fragment_cleaner_trash_removal, LAYOUT_FRAGMENTCLEANERTRASHREMOVAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, passing R.layout.dialog_saf yields 3 and selects the dialog_saf case. A layout
    // id this mapper does not own yields 0, skips the whole block and ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read before the switch, so an untagged root fails here for every known layout
      // rather than in a per-layout branch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the one tag string for its layout. Any other tag value throws
        // IllegalArgumentException quoting the tag received, so a view inflated from another
        // layout cannot be bound with the wrong class.
        case  LAYOUT_DIALOGATTENTION: {
          if ("layout/dialog_attention_0".equals(tag)) {
            return new DialogAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTGRANTOVERLAYPERMISSIONS: {
          if ("layout/dialog_fragment_grant_overlay_permissions_0".equals(tag)) {
            return new DialogFragmentGrantOverlayPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_grant_overlay_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAF: {
          if ("layout/dialog_saf_0".equals(tag)) {
            return new DialogSafBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_saf is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTORAGEPERMISSIONS: {
          if ("layout/dialog_storage_permissions_0".equals(tag)) {
            return new DialogStoragePermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_storage_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANERCLEANRESULTS: {
          if ("layout/fragment_cleaner_clean_results_0".equals(tag)) {
            return new FragmentCleanerCleanResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cleaner_clean_results is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANERHOME: {
          if ("layout/fragment_cleaner_home_0".equals(tag)) {
            return new FragmentCleanerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cleaner_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANERNOJUNK: {
          if ("layout/fragment_cleaner_no_junk_0".equals(tag)) {
            return new FragmentCleanerNoJunkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cleaner_no_junk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANERSEARCH: {
          if ("layout/fragment_cleaner_search_0".equals(tag)) {
            return new FragmentCleanerSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cleaner_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANERSEARCHRESULTS: {
          if ("layout/fragment_cleaner_search_results_0".equals(tag)) {
            return new FragmentCleanerSearchResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cleaner_search_results is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANERTRASHREMOVAL: {
          if ("layout/fragment_cleaner_trash_removal_0".equals(tag)) {
            return new FragmentCleanerTrashRemovalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cleaner_trash_removal is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the layout id, so the layout has to be
    // resolved elsewhere, for instance by the mapper returned from collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root variant rejects a null or empty array first, since views[0] is read below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No layout here is listed as a multi-root layout, so this overload returns null for every
    // input. Its only other outcome is the RuntimeException for a known layout whose first view
    // has no tag.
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
    // A null tag maps to 0, the same value returned for a tag this mapper does not know.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of getDataBinder's tag check: "layout/fragment_cleaner_home_0" returns
    // R.layout.fragment_cleaner_home. The HashMap gives null for any other string, and the guard
    // turns that into 0 instead of failing on unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; any other id yields null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returning the base adapters mapper makes its bindings available alongside this package's
    // layouts; the list is built fresh on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built only when convertBrIdToString first touches it,
   * by Java's rule that a class is initialized on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Filled on the first getLayoutId call that gets past the null check, not when
   * DataBinderMapperImpl loads. Its keys are the same tag strings the getDataBinder cases compare
   * against, so adding a layout means updating both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/dialog_attention_0", com.zenrivan.mobile.cleaner.R.layout.dialog_attention);
      sKeys.put("layout/dialog_fragment_grant_overlay_permissions_0", com.zenrivan.mobile.cleaner.R.layout.dialog_fragment_grant_overlay_permissions);
      sKeys.put("layout/dialog_saf_0", com.zenrivan.mobile.cleaner.R.layout.dialog_saf);
      sKeys.put("layout/dialog_storage_permissions_0", com.zenrivan.mobile.cleaner.R.layout.dialog_storage_permissions);
      sKeys.put("layout/fragment_cleaner_clean_results_0", com.zenrivan.mobile.cleaner.R.layout.fragment_cleaner_clean_results);
      sKeys.put("layout/fragment_cleaner_home_0", com.zenrivan.mobile.cleaner.R.layout.fragment_cleaner_home);
      sKeys.put("layout/fragment_cleaner_no_junk_0", com.zenrivan.mobile.cleaner.R.layout.fragment_cleaner_no_junk);
      sKeys.put("layout/fragment_cleaner_search_0", com.zenrivan.mobile.cleaner.R.layout.fragment_cleaner_search);
      sKeys.put("layout/fragment_cleaner_search_results_0", com.zenrivan.mobile.cleaner.R.layout.fragment_cleaner_search_results);
      sKeys.put("layout/fragment_cleaner_trash_removal_0", com.zenrivan.mobile.cleaner.R.layout.fragment_cleaner_trash_removal);
    }
  }
}
