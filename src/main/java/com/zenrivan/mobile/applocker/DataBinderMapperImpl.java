/*
 * Maps this module's layout resources and view tags to their generated binding classes.
 * getDataBinder turns a layout resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag to pick among screen-height variants
 * of the same layout. getLayoutId works in the other direction, from a tag string to a resource
 * id, using InnerLayoutIdLookup. convertBrIdToString reads a one-entry table. collectDependencies
 * lists two further mappers, one from the data binding base adapters library and one from
 * com.zenrivan.base.
 */
package com.zenrivan.mobile.applocker;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivan.mobile.applocker.databinding.DialogAppLockerLockRecommendedAppsBindingImpl;
import com.zenrivan.mobile.applocker.databinding.DialogWrongAnswerBindingImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentAppLockerHomeBindingImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentAppLockerKeyLockerBindingImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentAppLockerKeyLockerRestoreBindingImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentDialogDefaultApplockerBindingImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentUnlockAppBindingH360dpImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentUnlockAppBindingH776dpImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentUnlockAppLandBindingH240dpImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentUnlockAppLandBindingH360dpImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentUnlockAppLandBindingImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentUnlockAppLandSecBindingH240dpImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentUnlockAppLandSecBindingH360dpImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentUnlockAppLandSecBindingImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentUnlockAppSecBindingH360dpImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentUnlockAppSecBindingH580dpImpl;
import com.zenrivan.mobile.applocker.databinding.FragmentUnlockAppSecBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@MainThread
@SuppressWarnings({"unchecked"})
@SuppressLint("RestrictedApi")
public class DataBinderMapperImpl extends DataBinderMapper {
  // Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
  // the layout does not belong to this module.
  private static final int LAYOUT_DIALOGAPPLOCKERLOCKRECOMMENDEDAPPS = 1;
  private static final int LAYOUT_DIALOGWRONGANSWER = 2;
  private static final int LAYOUT_FRAGMENTAPPLOCKERHOME = 3;
  private static final int LAYOUT_FRAGMENTAPPLOCKERKEYLOCKER = 4;
  private static final int LAYOUT_FRAGMENTAPPLOCKERKEYLOCKERRESTORE = 5;
  private static final int LAYOUT_FRAGMENTDIALOGDEFAULTAPPLOCKER = 6;
  private static final int LAYOUT_FRAGMENTUNLOCKAPP = 7;
  private static final int LAYOUT_FRAGMENTUNLOCKAPPLAND = 8;
  private static final int LAYOUT_FRAGMENTUNLOCKAPPLANDSEC = 9;
  private static final int LAYOUT_FRAGMENTUNLOCKAPPSEC = 10;

  // Has one entry per layout file rather than per variant, so the five height-qualified variants
  // of an unlock layout share a single local number.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_locker_lock_recommended_apps, LAYOUT_DIALOGAPPLOCKERLOCKRECOMMENDEDAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wrong_answer, LAYOUT_DIALOGWRONGANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_locker_home, LAYOUT_FRAGMENTAPPLOCKERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_locker_key_locker, LAYOUT_FRAGMENTAPPLOCKERKEYLOCKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_locker_key_locker_restore, LAYOUT_FRAGMENTAPPLOCKERKEYLOCKERRESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_default_applocker, LAYOUT_FRAGMENTDIALOGDEFAULTAPPLOCKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unlock_app, LAYOUT_FRAGMENTUNLOCKAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unlock_app_land, LAYOUT_FRAGMENTUNLOCKAPPLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unlock_app_land_sec, LAYOUT_FRAGMENTUNLOCKAPPLANDSEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unlock_app_sec, LAYOUT_FRAGMENTUNLOCKAPPSEC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A resource id not in the table yields 0, which skips the whole block and ends in the null
    // return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag tells the variants of one layout apart, so a view without a tag cannot be
      // bound and fails at once instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by exact string match, so the order of the checks inside a case
      // does not change which binding is built. A tag not listed for that layout throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGAPPLOCKERLOCKRECOMMENDEDAPPS: {
          if ("layout/dialog_app_locker_lock_recommended_apps_0".equals(tag)) {
            return new DialogAppLockerLockRecommendedAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_locker_lock_recommended_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWRONGANSWER: {
          if ("layout/dialog_wrong_answer_0".equals(tag)) {
            return new DialogWrongAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wrong_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLOCKERHOME: {
          if ("layout/fragment_app_locker_home_0".equals(tag)) {
            return new FragmentAppLockerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_locker_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLOCKERKEYLOCKER: {
          if ("layout/fragment_app_locker_key_locker_0".equals(tag)) {
            return new FragmentAppLockerKeyLockerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_locker_key_locker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLOCKERKEYLOCKERRESTORE: {
          if ("layout/fragment_app_locker_key_locker_restore_0".equals(tag)) {
            return new FragmentAppLockerKeyLockerRestoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_locker_key_locker_restore is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGDEFAULTAPPLOCKER: {
          if ("layout/fragment_dialog_default_applocker_0".equals(tag)) {
            return new FragmentDialogDefaultApplockerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_default_applocker is invalid. Received: " + tag);
        }
        // fragment_unlock_app has only the h360dp and h776dp variants and no plain "layout/" tag,
        // so a view inflated from any other folder is rejected.
        case  LAYOUT_FRAGMENTUNLOCKAPP: {
          if ("layout-h360dp/fragment_unlock_app_0".equals(tag)) {
            return new FragmentUnlockAppBindingH360dpImpl(component, view);
          }
          if ("layout-h776dp/fragment_unlock_app_0".equals(tag)) {
            return new FragmentUnlockAppBindingH776dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unlock_app is invalid. Received: " + tag);
        }
        // Three variants here: the unqualified folder plus h360dp and h240dp, each with its own
        // binding class.
        case  LAYOUT_FRAGMENTUNLOCKAPPLAND: {
          if ("layout-h360dp/fragment_unlock_app_land_0".equals(tag)) {
            return new FragmentUnlockAppLandBindingH360dpImpl(component, view);
          }
          if ("layout/fragment_unlock_app_land_0".equals(tag)) {
            return new FragmentUnlockAppLandBindingImpl(component, view);
          }
          if ("layout-h240dp/fragment_unlock_app_land_0".equals(tag)) {
            return new FragmentUnlockAppLandBindingH240dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unlock_app_land is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNLOCKAPPLANDSEC: {
          if ("layout-h360dp/fragment_unlock_app_land_sec_0".equals(tag)) {
            return new FragmentUnlockAppLandSecBindingH360dpImpl(component, view);
          }
          if ("layout/fragment_unlock_app_land_sec_0".equals(tag)) {
            return new FragmentUnlockAppLandSecBindingImpl(component, view);
          }
          if ("layout-h240dp/fragment_unlock_app_land_sec_0".equals(tag)) {
            return new FragmentUnlockAppLandSecBindingH240dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unlock_app_land_sec is invalid. Received: " + tag);
        }
        // fragment_unlock_app_sec accepts h580dp, h360dp and the unqualified folder, but not
        // h240dp.
        case  LAYOUT_FRAGMENTUNLOCKAPPSEC: {
          if ("layout-h580dp/fragment_unlock_app_sec_0".equals(tag)) {
            return new FragmentUnlockAppSecBindingH580dpImpl(component, view);
          }
          if ("layout-h360dp/fragment_unlock_app_sec_0".equals(tag)) {
            return new FragmentUnlockAppSecBindingH360dpImpl(component, view);
          }
          if ("layout/fragment_unlock_app_sec_0".equals(tag)) {
            return new FragmentUnlockAppSecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unlock_app_sec is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Checks only that the first view carries a tag. Past that, every path in this method ends in
    // null or the tag exception, because no layout here is handled as a set of root views.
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
    // Several tags resolve to one resource id; for example, "layout-h776dp/fragment_unlock_app_0"
    // and "layout-h360dp/fragment_unlock_app_0" both give R.layout.fragment_unlock_app. An unknown
    // tag gives 0, the same value returned for null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is built fresh on every call, so each call returns new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenrivan.base.DataBinderMapperImpl());
    return result;
  }

  // Kept in a nested class so its static table is built on first use, not when
  // DataBinderMapperImpl loads.
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 17 equals the number of tags put below, one for each layout variant.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/dialog_app_locker_lock_recommended_apps_0", R.layout.dialog_app_locker_lock_recommended_apps);
      sKeys.put("layout/dialog_wrong_answer_0", R.layout.dialog_wrong_answer);
      sKeys.put("layout/fragment_app_locker_home_0", R.layout.fragment_app_locker_home);
      sKeys.put("layout/fragment_app_locker_key_locker_0", R.layout.fragment_app_locker_key_locker);
      sKeys.put("layout/fragment_app_locker_key_locker_restore_0", R.layout.fragment_app_locker_key_locker_restore);
      sKeys.put("layout/fragment_dialog_default_applocker_0", R.layout.fragment_dialog_default_applocker);
      sKeys.put("layout-h360dp/fragment_unlock_app_0", R.layout.fragment_unlock_app);
      sKeys.put("layout-h776dp/fragment_unlock_app_0", R.layout.fragment_unlock_app);
      sKeys.put("layout-h360dp/fragment_unlock_app_land_0", R.layout.fragment_unlock_app_land);
      sKeys.put("layout/fragment_unlock_app_land_0", R.layout.fragment_unlock_app_land);
      sKeys.put("layout-h240dp/fragment_unlock_app_land_0", R.layout.fragment_unlock_app_land);
      sKeys.put("layout-h360dp/fragment_unlock_app_land_sec_0", R.layout.fragment_unlock_app_land_sec);
      sKeys.put("layout/fragment_unlock_app_land_sec_0", R.layout.fragment_unlock_app_land_sec);
      sKeys.put("layout-h240dp/fragment_unlock_app_land_sec_0", R.layout.fragment_unlock_app_land_sec);
      sKeys.put("layout-h580dp/fragment_unlock_app_sec_0", R.layout.fragment_unlock_app_sec);
      sKeys.put("layout-h360dp/fragment_unlock_app_sec_0", R.layout.fragment_unlock_app_sec);
      sKeys.put("layout/fragment_unlock_app_sec_0", R.layout.fragment_unlock_app_sec);
    }
  }
}
