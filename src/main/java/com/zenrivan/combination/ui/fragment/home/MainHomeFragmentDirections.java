/*
 * Builds the navigation requests that the home screen hands to the Navigation component, with one
 * static factory per outgoing action. Actions without arguments come back as
 * ActionOnlyNavDirections holding only an action id. The others come back as a small builder whose
 * chained setters record values in a private map. At navigation time, getArguments turns that map
 * into a new Bundle, writing a fixed default for every key that was never set, and getActionId
 * names the action to follow. Each key string links a setter, a getter, a Bundle entry and an
 * equality check, so renaming a key means changing every place it appears.
 */
package com.zenrivan.combination.ui.fragment.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivan.base.domain.data.enums.Permission;
import com.zenrivan.combination.R;
import com.zenrivan.combination.domain.data.enums.Optimization;
import com.zenrivan.combination.ui.customviews.model.EnergySavingType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories, and the private constructor blocks instances. Each builder factory
 * returns a new object, so two navigations never share argument state.
 */
public class MainHomeFragmentDirections {
  private MainHomeFragmentDirections() {
  }

  /**
   * Only the action id travels here; the Bundle from ActionOnlyNavDirections carries no values for
   * the destination.
   */
  @NonNull
  public static NavDirections actionHomeToBoost() {
    return new ActionOnlyNavDirections(R.id.action_home_to_boost);
  }

  /**
   * Returns an empty builder. Even if no setter is called, the Bundle still carries all three
   * boost keys, filled from their defaults.
   */
  @NonNull
  public static ActionHomeToBoostProcess actionHomeToBoostProcess() {
    return new ActionHomeToBoostProcess();
  }

  /**
   * A new builder is made on every call, so flags set on one result never carry over into the next
   * navigation to the cleaner.
   */
  @NonNull
  public static ActionHomeToCleaner actionHomeToCleaner() {
    return new ActionHomeToCleaner();
  }

  /**
   * The antivirus builder starts with isAutoRunning unset, which the Bundle sends as false.
   */
  @NonNull
  public static ActionHomeToAntivirus actionHomeToAntivirus() {
    return new ActionHomeToAntivirus();
  }

  @NonNull
  public static ActionHomeToCpuCooling actionHomeToCpuCooling() {
    return new ActionHomeToCpuCooling();
  }

  /**
   * The battery builder starts with both keys unset, so an untouched instance sends
   * isAutoRunning=false and mode=OPTIMAL.
   */
  @NonNull
  public static ActionHomeToBatterySaver actionHomeToBatterySaver() {
    return new ActionHomeToBatterySaver();
  }

  /**
   * The builder starts with doForceReload unset, which the Bundle sends as true rather than false.
   */
  @NonNull
  public static ActionHomeToAppsManager actionHomeToAppsManager() {
    return new ActionHomeToAppsManager();
  }

  @NonNull
  public static ActionHomeToAppLocker actionHomeToAppLocker() {
    return new ActionHomeToAppLocker();
  }

  @NonNull
  public static NavDirections actionHomeToLockerUnlock() {
    return new ActionOnlyNavDirections(R.id.action_home_to_locker_unlock);
  }

  @NonNull
  public static NavDirections actionHomeToSmartOptimization() {
    return new ActionOnlyNavDirections(R.id.action_home_to_smart_optimization);
  }

  @NonNull
  public static NavDirections actionHomeToSettings() {
    return new ActionOnlyNavDirections(R.id.action_home_to_settings);
  }

  @NonNull
  public static ActionHomeToPerformance actionHomeToPerformance() {
    return new ActionHomeToPerformance();
  }

  /**
   * The builder starts with every permission key unset. A caller that sets nothing sends the empty
   * string and drawable resources and Permission.NONE.
   */
  @NonNull
  public static ActionHomeToPermission actionHomeToPermission() {
    return new ActionHomeToPermission();
  }

  @NonNull
  public static NavDirections actionHomeToCleanerPermissions() {
    return new ActionOnlyNavDirections(R.id.action_home_to_cleaner_permissions);
  }

  @NonNull
  public static NavDirections actionHomeToNotificationSettings() {
    return new ActionOnlyNavDirections(R.id.action_home_to_notification_settings);
  }

  /**
   * This factory and its action id lack the action prefix that the other actions carry, so search
   * for home_to_tutorial when tracing it in the navigation graph.
   */
  @NonNull
  public static NavDirections homeToTutorial() {
    return new ActionOnlyNavDirections(R.id.home_to_tutorial);
  }

  /**
   * Carries a title, an animation and an optimization type to the process screen. Instances stay
   * mutable after creation, and hashCode follows the set values, so finish setting before storing
   * one in a hashed collection.
   */
  public static class ActionHomeToBoostProcess implements NavDirections {
    /**
     * Raw map from argument name to boxed value. Whether a key is present records whether the
     * caller set it, and both getArguments and equals depend on that presence, not just on the
     * value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Reachable only through actionHomeToBoostProcess, so every instance starts with an empty map.
     */
    private ActionHomeToBoostProcess() {
    }

    /**
     * Boxes the int as an Integer, which the later (int) casts unbox. Returns this for chaining,
     * e.g. actionHomeToBoostProcess().setProcessTitle(t).setProcessType(Optimization.BOOST).
     */
    @NonNull
    public ActionHomeToBoostProcess setProcessTitle(int processTitle) {
      this.arguments.put("processTitle", processTitle);
      return this;
    }

    /**
     * Nothing checks that the int names an existing raw resource; the value is passed through
     * unchanged.
     */
    @NonNull
    public ActionHomeToBoostProcess setProcessAnimation(int processAnimation) {
      this.arguments.put("processAnimation", processAnimation);
      return this;
    }

    /**
     * Rejects null with IllegalArgumentException before touching the map, so any stored
     * processType is non-null and an earlier value survives a failed call.
     */
    @NonNull
    public ActionHomeToBoostProcess setProcessType(@NonNull Optimization processType) {
      if (processType == null) {
        throw new IllegalArgumentException("Argument \"processType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("processType", processType);
      return this;
    }

    /**
     * Builds a new Bundle from the map on every call, so changing the returned Bundle never alters
     * the builder. For each key it copies the set value or writes a default. With nothing set, the
     * Bundle holds label_boost, lottie_animation_boost and Optimization.BOOST.
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("processTitle")) {
        int processTitle = (int) arguments.get("processTitle");
        __result.putInt("processTitle", processTitle);
      } else {
        __result.putInt("processTitle", R.string.label_boost);
      }
      if (arguments.containsKey("processAnimation")) {
        int processAnimation = (int) arguments.get("processAnimation");
        __result.putInt("processAnimation", processAnimation);
      } else {
        __result.putInt("processAnimation", R.raw.lottie_animation_boost);
      }
      if (arguments.containsKey("processType")) {
        Optimization processType = (Optimization) arguments.get("processType");
        // Picks the Bundle writer from the declared class, not from the value. A Parcelable type
        // goes in through putParcelable, otherwise a Serializable type through putSerializable. A
        // type that is neither throws UnsupportedOperationException here, at Bundle-building time,
        // not in the setter.
        if (Parcelable.class.isAssignableFrom(Optimization.class) || processType == null) {
          __result.putParcelable("processType", Parcelable.class.cast(processType));
        } else if (Serializable.class.isAssignableFrom(Optimization.class)) {
          __result.putSerializable("processType", Serializable.class.cast(processType));
        } else {
          throw new UnsupportedOperationException(Optimization.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // For the unset case this skips the type test above and writes the BOOST constant with
        // putSerializable.
        __result.putSerializable("processType", Optimization.BOOST);
      }
      return __result;
    }

    /**
     * NavController.navigate resolves this id against the current destination, so the home
     * destination must define the action.
     */
    @Override
    public int getActionId() {
      return R.id.action_home_to_boost_process;
    }

    /**
     * An unset value reads as the default that getArguments writes.
     */
    @SuppressWarnings("unchecked")
    public int getProcessTitle() {
      return arguments.containsKey("processTitle") ? (int) arguments.get("processTitle") : R.string.label_boost;
    }

    /**
     * Falls back to lottie_animation_boost, the same value getArguments writes for an unset key.
     */
    @SuppressWarnings("unchecked")
    public int getProcessAnimation() {
      return arguments.containsKey("processAnimation") ? (int) arguments.get("processAnimation") : R.raw.lottie_animation_boost;
    }

    /**
     * Reads the map with no fallback. Before setProcessType is called this returns null, while
     * getArguments writes BOOST for the same state.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Optimization getProcessType() {
      return (Optimization) arguments.get("processType");
    }

    /**
     * Two builders are equal only when each key is set in both or in neither and the values read
     * back agree. Example: a builder given setProcessTitle(R.string.label_boost) and an untouched
     * one both read label_boost, yet the presence test makes equals false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToBoostProcess that = (ActionHomeToBoostProcess) object;
      if (arguments.containsKey("processTitle") != that.arguments.containsKey("processTitle")) {
        return false;
      }
      if (getProcessTitle() != that.getProcessTitle()) {
        return false;
      }
      if (arguments.containsKey("processAnimation") != that.arguments.containsKey("processAnimation")) {
        return false;
      }
      if (getProcessAnimation() != that.getProcessAnimation()) {
        return false;
      }
      if (arguments.containsKey("processType") != that.arguments.containsKey("processType")) {
        return false;
      }
      // Null-aware comparison. A null here can only mean the key was never set, and the presence
      // test above has already required both sides to agree on that.
      if (getProcessType() != null ? !getProcessType().equals(that.getProcessType()) : that.getProcessType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Starts at 1 and folds in each value read back, multiplying by 31 each time; int arithmetic
     * wraps on overflow. Defaults stand in for unset keys, so the two builders in the equals
     * example share a hash while being unequal, which the equals/hashCode contract allows.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getProcessTitle();
      result = 31 * result + getProcessAnimation();
      result = 31 * result + (getProcessType() != null ? getProcessType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the values read back, so an unset title shows as the default id and an unset
     * processType shows as null. The text cannot tell a set default from an unset int key.
     */
    @Override
    public String toString() {
      return "ActionHomeToBoostProcess(actionId=" + getActionId() + "){"
          + "processTitle=" + getProcessTitle()
          + ", processAnimation=" + getProcessAnimation()
          + ", processType=" + getProcessType()
          + "}";
    }
  }

  /**
   * Three boolean flags for the cleaner screen. isGuru is the only one whose default is true.
   */
  public static class ActionHomeToCleaner implements NavDirections {
    /**
     * Holds boxed Booleans. The setters are the only writers, which keeps every (boolean) cast in
     * this class valid.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeToCleaner() {
    }

    /**
     * Autoboxes to Boolean. Passing the default false still marks the flag as set, which changes
     * equals but leaves the Bundle the same.
     */
    @NonNull
    public ActionHomeToCleaner setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    public ActionHomeToCleaner setIsGuru(boolean isGuru) {
      this.arguments.put("isGuru", isGuru);
      return this;
    }

    @NonNull
    public ActionHomeToCleaner setIsReturnFromDialog(boolean isReturnFromDialog) {
      this.arguments.put("isReturnFromDialog", isReturnFromDialog);
      return this;
    }

    /**
     * With no setter called, the Bundle holds isAutoRunning=false, isGuru=true and
     * isReturnFromDialog=false. Each call builds a separate Bundle.
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __result.putBoolean("isAutoRunning", false);
      }
      if (arguments.containsKey("isGuru")) {
        boolean isGuru = (boolean) arguments.get("isGuru");
        __result.putBoolean("isGuru", isGuru);
      } else {
        __result.putBoolean("isGuru", true);
      }
      if (arguments.containsKey("isReturnFromDialog")) {
        boolean isReturnFromDialog = (boolean) arguments.get("isReturnFromDialog");
        __result.putBoolean("isReturnFromDialog", isReturnFromDialog);
      } else {
        __result.putBoolean("isReturnFromDialog", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_home_to_cleaner;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    /**
     * Defaults to true, the same value getArguments writes. Keep the two in step if that default
     * changes.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsGuru() {
      return arguments.containsKey("isGuru") ? (boolean) arguments.get("isGuru") : true;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsReturnFromDialog() {
      return arguments.containsKey("isReturnFromDialog") ? (boolean) arguments.get("isReturnFromDialog") : false;
    }

    /**
     * Checks presence and then value for each flag in turn, stopping at the first mismatch.
     * setIsGuru(true) compared with an untouched builder is unequal, although both read true.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToCleaner that = (ActionHomeToCleaner) object;
      if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
        return false;
      }
      if (getIsAutoRunning() != that.getIsAutoRunning()) {
        return false;
      }
      if (arguments.containsKey("isGuru") != that.arguments.containsKey("isGuru")) {
        return false;
      }
      if (getIsGuru() != that.getIsGuru()) {
        return false;
      }
      if (arguments.containsKey("isReturnFromDialog") != that.arguments.containsKey("isReturnFromDialog")) {
        return false;
      }
      if (getIsReturnFromDialog() != that.getIsReturnFromDialog()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Booleans count as 1 or 0. With all defaults: 31*1+0=31, 31*31+1=962, 31*962+0=29822, then
     * 31*29822=924482 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsGuru() ? 1 : 0);
      result = 31 * result + (getIsReturnFromDialog() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Shows the values read back, defaults included, so the output matches what the Bundle would
     * carry.
     */
    @Override
    public String toString() {
      return "ActionHomeToCleaner(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isGuru=" + getIsGuru()
          + ", isReturnFromDialog=" + getIsReturnFromDialog()
          + "}";
    }
  }

  /**
   * Carries five resource ids and a Permission value to the permission screen. Each int key falls
   * back to an empty string or drawable resource.
   */
  public static class ActionHomeToPermission implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToPermission() {
    }

    /**
     * Stores any int as given, with no check that it names a string resource.
     */
    @NonNull
    public ActionHomeToPermission setStringIdTitle(int stringIdTitle) {
      this.arguments.put("stringIdTitle", stringIdTitle);
      return this;
    }

    @NonNull
    public ActionHomeToPermission setStringIdDescription(int stringIdDescription) {
      this.arguments.put("stringIdDescription", stringIdDescription);
      return this;
    }

    @NonNull
    public ActionHomeToPermission setStringIdHint(int stringIdHint) {
      this.arguments.put("stringIdHint", stringIdHint);
      return this;
    }

    @NonNull
    public ActionHomeToPermission setStringIdPositiveButtonText(int stringIdPositiveButtonText) {
      this.arguments.put("stringIdPositiveButtonText", stringIdPositiveButtonText);
      return this;
    }

    /**
     * The only drawable key in this class; its default is R.drawable.empty rather than a string
     * resource.
     */
    @NonNull
    public ActionHomeToPermission setResIdImageHint(int resIdImageHint) {
      this.arguments.put("resIdImageHint", resIdImageHint);
      return this;
    }

    /**
     * A null argument throws IllegalArgumentException before the map changes, so any previously
     * set permissionType stays in place.
     */
    @NonNull
    public ActionHomeToPermission setPermissionType(@NonNull Permission permissionType) {
      if (permissionType == null) {
        throw new IllegalArgumentException("Argument \"permissionType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("permissionType", permissionType);
      return this;
    }

    /**
     * For an untouched builder, the Bundle maps the four string keys to R.string.empty,
     * resIdImageHint to R.drawable.empty and permissionType to Permission.NONE.
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("stringIdTitle")) {
        int stringIdTitle = (int) arguments.get("stringIdTitle");
        __result.putInt("stringIdTitle", stringIdTitle);
      } else {
        __result.putInt("stringIdTitle", R.string.empty);
      }
      if (arguments.containsKey("stringIdDescription")) {
        int stringIdDescription = (int) arguments.get("stringIdDescription");
        __result.putInt("stringIdDescription", stringIdDescription);
      } else {
        __result.putInt("stringIdDescription", R.string.empty);
      }
      if (arguments.containsKey("stringIdHint")) {
        int stringIdHint = (int) arguments.get("stringIdHint");
        __result.putInt("stringIdHint", stringIdHint);
      } else {
        __result.putInt("stringIdHint", R.string.empty);
      }
      if (arguments.containsKey("stringIdPositiveButtonText")) {
        int stringIdPositiveButtonText = (int) arguments.get("stringIdPositiveButtonText");
        __result.putInt("stringIdPositiveButtonText", stringIdPositiveButtonText);
      } else {
        __result.putInt("stringIdPositiveButtonText", R.string.empty);
      }
      if (arguments.containsKey("resIdImageHint")) {
        int resIdImageHint = (int) arguments.get("resIdImageHint");
        __result.putInt("resIdImageHint", resIdImageHint);
      } else {
        __result.putInt("resIdImageHint", R.drawable.empty);
      }
      if (arguments.containsKey("permissionType")) {
        Permission permissionType = (Permission) arguments.get("permissionType");
        // Uses the same class-based choice as the boost action: putParcelable for a Parcelable
        // Permission class, putSerializable for a Serializable one, otherwise
        // UnsupportedOperationException when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(Permission.class) || permissionType == null) {
          __result.putParcelable("permissionType", Parcelable.class.cast(permissionType));
        } else if (Serializable.class.isAssignableFrom(Permission.class)) {
          __result.putSerializable("permissionType", Serializable.class.cast(permissionType));
        } else {
          throw new UnsupportedOperationException(Permission.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("permissionType", Permission.NONE);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_home_to_permission;
    }

    @SuppressWarnings("unchecked")
    public int getStringIdTitle() {
      return arguments.containsKey("stringIdTitle") ? (int) arguments.get("stringIdTitle") : R.string.empty;
    }

    @SuppressWarnings("unchecked")
    public int getStringIdDescription() {
      return arguments.containsKey("stringIdDescription") ? (int) arguments.get("stringIdDescription") : R.string.empty;
    }

    @SuppressWarnings("unchecked")
    public int getStringIdHint() {
      return arguments.containsKey("stringIdHint") ? (int) arguments.get("stringIdHint") : R.string.empty;
    }

    @SuppressWarnings("unchecked")
    public int getStringIdPositiveButtonText() {
      return arguments.containsKey("stringIdPositiveButtonText") ? (int) arguments.get("stringIdPositiveButtonText") : R.string.empty;
    }

    @SuppressWarnings("unchecked")
    public int getResIdImageHint() {
      return arguments.containsKey("resIdImageHint") ? (int) arguments.get("resIdImageHint") : R.drawable.empty;
    }

    /**
     * Has no fallback. While unset this returns null, whereas the Bundle gets Permission.NONE.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Permission getPermissionType() {
      return (Permission) arguments.get("permissionType");
    }

    /**
     * Walks the six keys in declaration order, comparing presence before value for each, then the
     * action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToPermission that = (ActionHomeToPermission) object;
      if (arguments.containsKey("stringIdTitle") != that.arguments.containsKey("stringIdTitle")) {
        return false;
      }
      if (getStringIdTitle() != that.getStringIdTitle()) {
        return false;
      }
      if (arguments.containsKey("stringIdDescription") != that.arguments.containsKey("stringIdDescription")) {
        return false;
      }
      if (getStringIdDescription() != that.getStringIdDescription()) {
        return false;
      }
      if (arguments.containsKey("stringIdHint") != that.arguments.containsKey("stringIdHint")) {
        return false;
      }
      if (getStringIdHint() != that.getStringIdHint()) {
        return false;
      }
      if (arguments.containsKey("stringIdPositiveButtonText") != that.arguments.containsKey("stringIdPositiveButtonText")) {
        return false;
      }
      if (getStringIdPositiveButtonText() != that.getStringIdPositiveButtonText()) {
        return false;
      }
      if (arguments.containsKey("resIdImageHint") != that.arguments.containsKey("resIdImageHint")) {
        return false;
      }
      if (getResIdImageHint() != that.getResIdImageHint()) {
        return false;
      }
      if (arguments.containsKey("permissionType") != that.arguments.containsKey("permissionType")) {
        return false;
      }
      if (getPermissionType() != null ? !getPermissionType().equals(that.getPermissionType()) : that.getPermissionType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the five ints in order, then permissionType's hash (or 0 when unset), then the action
     * id. Order matters: title 1 and description 2 give 31+1=32 and then 31*32+2=994, but swapping
     * them gives 33 and 1024.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getStringIdTitle();
      result = 31 * result + getStringIdDescription();
      result = 31 * result + getStringIdHint();
      result = 31 * result + getStringIdPositiveButtonText();
      result = 31 * result + getResIdImageHint();
      result = 31 * result + (getPermissionType() != null ? getPermissionType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Resource ids print as raw ints, not as resolved text.
     */
    @Override
    public String toString() {
      return "ActionHomeToPermission(actionId=" + getActionId() + "){"
          + "stringIdTitle=" + getStringIdTitle()
          + ", stringIdDescription=" + getStringIdDescription()
          + ", stringIdHint=" + getStringIdHint()
          + ", stringIdPositiveButtonText=" + getStringIdPositiveButtonText()
          + ", resIdImageHint=" + getResIdImageHint()
          + ", permissionType=" + getPermissionType()
          + "}";
    }
  }

  /**
   * Holds a single isAutoRunning flag whose default is false.
   */
  public static class ActionHomeToPerformance implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToPerformance() {
    }

    @NonNull
    public ActionHomeToPerformance setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    /**
     * Always writes isAutoRunning, as false when unset, so this Bundle never lacks the key.
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __result.putBoolean("isAutoRunning", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_home_to_performance;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    /**
     * Compares presence and then value, so setIsAutoRunning(false) is unequal to an untouched
     * builder.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToPerformance that = (ActionHomeToPerformance) object;
      if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
        return false;
      }
      if (getIsAutoRunning() != that.getIsAutoRunning()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Unset or false gives 31*1+0=31, then 31*31=961 plus the action id. True gives 32, then 992
     * plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeToPerformance(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + "}";
    }
  }

  /**
   * Has the same single-flag shape as the performance action but its own action id. Because equals
   * compares getClass, an instance never equals a performance builder.
   */
  public static class ActionHomeToCpuCooling implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToCpuCooling() {
    }

    @NonNull
    public ActionHomeToCpuCooling setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    /**
     * Writes isAutoRunning on every call, false when it was never set.
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __result.putBoolean("isAutoRunning", false);
      }
      return __result;
    }

    /**
     * This id is the only thing that sends the request to the CPU cooling destination rather than
     * the performance one.
     */
    @Override
    public int getActionId() {
      return R.id.action_home_to_cpu_cooling;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToCpuCooling that = (ActionHomeToCpuCooling) object;
      if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
        return false;
      }
      if (getIsAutoRunning() != that.getIsAutoRunning()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeToCpuCooling(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + "}";
    }
  }

  /**
   * Pairs the auto-run flag with an EnergySavingType mode, whose Bundle default is OPTIMAL.
   */
  public static class ActionHomeToBatterySaver implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToBatterySaver() {
    }

    @NonNull
    public ActionHomeToBatterySaver setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    /**
     * Null throws IllegalArgumentException, so a stored mode is always non-null and the map keeps
     * its earlier value.
     */
    @NonNull
    public ActionHomeToBatterySaver setMode(@NonNull EnergySavingType mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __result.putBoolean("isAutoRunning", false);
      }
      if (arguments.containsKey("mode")) {
        EnergySavingType mode = (EnergySavingType) arguments.get("mode");
        // The class decides the writer: putParcelable if EnergySavingType is Parcelable, else
        // putSerializable if Serializable, else UnsupportedOperationException during Bundle
        // building.
        if (Parcelable.class.isAssignableFrom(EnergySavingType.class) || mode == null) {
          __result.putParcelable("mode", Parcelable.class.cast(mode));
        } else if (Serializable.class.isAssignableFrom(EnergySavingType.class)) {
          __result.putSerializable("mode", Serializable.class.cast(mode));
        } else {
          throw new UnsupportedOperationException(EnergySavingType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An untouched mode goes in as OPTIMAL through putSerializable, without the type test.
        __result.putSerializable("mode", EnergySavingType.OPTIMAL);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_home_to_battery_saver;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    /**
     * Reads the map with no fallback, so this returns null until setMode is called, even though
     * the Bundle carries OPTIMAL.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public EnergySavingType getMode() {
      return (EnergySavingType) arguments.get("mode");
    }

    /**
     * Compares flag presence and value, then mode presence and value, then the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToBatterySaver that = (ActionHomeToBatterySaver) object;
      if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
        return false;
      }
      if (getIsAutoRunning() != that.getIsAutoRunning()) {
        return false;
      }
      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * mode adds its own hashCode, or 0 while unset, between the flag and the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeToBatterySaver(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", mode=" + getMode()
          + "}";
    }
  }

  /**
   * Holds one flag, doForceReload, whose default is true, so sending false takes an explicit
   * setDoForceReload(false).
   */
  public static class ActionHomeToAppsManager implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToAppsManager() {
    }

    @NonNull
    public ActionHomeToAppsManager setDoForceReload(boolean doForceReload) {
      this.arguments.put("doForceReload", doForceReload);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("doForceReload")) {
        boolean doForceReload = (boolean) arguments.get("doForceReload");
        __result.putBoolean("doForceReload", doForceReload);
      } else {
        // An unset flag is written as true here. This is the only single-flag action in the class
        // whose default is true.
        __result.putBoolean("doForceReload", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_home_to_apps_manager;
    }

    @SuppressWarnings("unchecked")
    public boolean getDoForceReload() {
      // Mirrors the Bundle default of true, so reading an untouched builder already reports a
      // forced reload.
      return arguments.containsKey("doForceReload") ? (boolean) arguments.get("doForceReload") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToAppsManager that = (ActionHomeToAppsManager) object;
      if (arguments.containsKey("doForceReload") != that.arguments.containsKey("doForceReload")) {
        return false;
      }
      if (getDoForceReload() != that.getDoForceReload()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * With the default true: 31*1+1=32, then 31*32=992 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDoForceReload() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeToAppsManager(actionId=" + getActionId() + "){"
          + "doForceReload=" + getDoForceReload()
          + "}";
    }
  }

  /**
   * Two flags for the app locker screen, both defaulting to false.
   */
  public static class ActionHomeToAppLocker implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToAppLocker() {
    }

    @NonNull
    public ActionHomeToAppLocker setKeySettingFinished(boolean keySettingFinished) {
      this.arguments.put("keySettingFinished", keySettingFinished);
      return this;
    }

    @NonNull
    public ActionHomeToAppLocker setIsPermissionDialogShowed(boolean isPermissionDialogShowed) {
      this.arguments.put("isPermissionDialogShowed", isPermissionDialogShowed);
      return this;
    }

    /**
     * An untouched builder yields keySettingFinished=false and isPermissionDialogShowed=false.
     * Every call builds a separate Bundle.
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("keySettingFinished")) {
        boolean keySettingFinished = (boolean) arguments.get("keySettingFinished");
        __result.putBoolean("keySettingFinished", keySettingFinished);
      } else {
        __result.putBoolean("keySettingFinished", false);
      }
      if (arguments.containsKey("isPermissionDialogShowed")) {
        boolean isPermissionDialogShowed = (boolean) arguments.get("isPermissionDialogShowed");
        __result.putBoolean("isPermissionDialogShowed", isPermissionDialogShowed);
      } else {
        __result.putBoolean("isPermissionDialogShowed", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_home_to_app_locker;
    }

    @SuppressWarnings("unchecked")
    public boolean getKeySettingFinished() {
      return arguments.containsKey("keySettingFinished") ? (boolean) arguments.get("keySettingFinished") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPermissionDialogShowed() {
      return arguments.containsKey("isPermissionDialogShowed") ? (boolean) arguments.get("isPermissionDialogShowed") : false;
    }

    /**
     * Checks presence before value for each flag, so explicitly setting either one to false makes
     * this unequal to an untouched builder.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToAppLocker that = (ActionHomeToAppLocker) object;
      if (arguments.containsKey("keySettingFinished") != that.arguments.containsKey("keySettingFinished")) {
        return false;
      }
      if (getKeySettingFinished() != that.getKeySettingFinished()) {
        return false;
      }
      if (arguments.containsKey("isPermissionDialogShowed") != that.arguments.containsKey("isPermissionDialogShowed")) {
        return false;
      }
      if (getIsPermissionDialogShowed() != that.getIsPermissionDialogShowed()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Both flags false or unset: 31, then 961, then 29791 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getKeySettingFinished() ? 1 : 0);
      result = 31 * result + (getIsPermissionDialogShowed() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeToAppLocker(actionId=" + getActionId() + "){"
          + "keySettingFinished=" + getKeySettingFinished()
          + ", isPermissionDialogShowed=" + getIsPermissionDialogShowed()
          + "}";
    }
  }

  /**
   * Single auto-run flag, shaped like the performance and CPU cooling actions; getClass keeps the
   * three from ever comparing equal.
   */
  public static class ActionHomeToAntivirus implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToAntivirus() {
    }

    @NonNull
    public ActionHomeToAntivirus setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    /**
     * Writes isAutoRunning as false when unset, so an untouched builder and one given
     * setIsAutoRunning(false) produce equal Bundles but unequal builders.
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __result.putBoolean("isAutoRunning", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_home_to_antivirus;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToAntivirus that = (ActionHomeToAntivirus) object;
      if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
        return false;
      }
      if (getIsAutoRunning() != that.getIsAutoRunning()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Unset or false gives 961 plus the action id; true gives 992 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the flag as read back, so the default false appears even when the caller never set
     * it.
     */
    @Override
    public String toString() {
      return "ActionHomeToAntivirus(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + "}";
    }
  }
}
