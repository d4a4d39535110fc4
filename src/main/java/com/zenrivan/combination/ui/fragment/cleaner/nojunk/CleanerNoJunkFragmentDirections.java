/*
 * Builds navigation requests from the no-junk cleaner screen to nine destinations, each tied to
 * one action ID from R.id. Two destinations take no arguments and get a plain
 * ActionOnlyNavDirections; the other seven get a nested NavDirections class with chainable
 * setters. Each of these classes stores only the values its setters receive in a private map. It
 * fills a fresh Bundle when getArguments is called, writing a fixed default for any key that was
 * never set. Setters can be called in any order and repeated, and the last value wins.
 */
package com.zenrivan.combination.ui.fragment.cleaner.nojunk;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;
import com.zenrivan.combination.ui.customviews.model.EnergySavingType;

import java.io.Serializable;
import java.util.HashMap;

public class CleanerNoJunkFragmentDirections {
  /**
   * Private, so the class serves only as a holder of static factories and is never instantiated.
   */
  private CleanerNoJunkFragmentDirections() {
  }

  @NonNull
  public static ActionNoJunkToHome actionNoJunkToHome() {
    return new ActionNoJunkToHome();
  }

  @NonNull
  public static ActionNoJunkToBoost actionNoJunkToBoost() {
    return new ActionNoJunkToBoost();
  }

  @NonNull
  public static ActionNoJunkToCpuCooler actionNoJunkToCpuCooler() {
    return new ActionNoJunkToCpuCooler();
  }

  @NonNull
  public static NavDirections actionNoJunkToSmartOptimization() {
    return new ActionOnlyNavDirections(R.id.action_no_junk_to_smart_optimization);
  }

  @NonNull
  public static ActionNoJunkToEnergySaving actionNoJunkToEnergySaving() {
    return new ActionNoJunkToEnergySaving();
  }

  @NonNull
  public static NavDirections actionNoJunkToApplicationManager() {
    return new ActionOnlyNavDirections(R.id.action_no_junk_to_application_manager);
  }

  @NonNull
  public static ActionNoJunkToApplocker actionNoJunkToApplocker() {
    return new ActionNoJunkToApplocker();
  }

  @NonNull
  public static ActionNoJunkToAppScanner actionNoJunkToAppScanner() {
    return new ActionNoJunkToAppScanner();
  }

  @NonNull
  public static ActionNoJunkToPerformance actionNoJunkToPerformance() {
    return new ActionNoJunkToPerformance();
  }

  /**
   * Navigation request for the performance action with a single boolean argument. Its getter,
   * getArguments, equals and hashCode all read the same map.
   */
  public static class ActionNoJunkToPerformance implements NavDirections {
    /**
     * Holds only the arguments explicitly set, so whether a key is present matters: getArguments
     * substitutes a default for a missing key, and equals treats a set key differently from a
     * missing one. The map is a raw type, so reads need casts that unbox the stored Boolean.
     */
    private final HashMap arguments = new HashMap();

    private ActionNoJunkToPerformance() {
    }

    @NonNull
    public ActionNoJunkToPerformance setIsAutoRunning(boolean isAutoRunning) {
      // The primitive is autoboxed into a Boolean. A second call replaces the first value.
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // A key that was never set still produces an entry, so the destination always receives
      // isAutoRunning. Here the fallback is true.
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __outArguments.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __outArguments.putBoolean("isAutoRunning", true);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_no_junk_to_performance;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // Uses the same default as getArguments, so the getter and the Bundle agree: an unset flag
      // reads as true.
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNoJunkToPerformance that = (ActionNoJunkToPerformance) object;
      // Presence is compared before value. An instance on which setIsAutoRunning(true) was called
      // is therefore not equal to a fresh one, even though both report true and build identical
      // Bundles.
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
      // Booleans contribute 1 or 0. With the default true, the first step gives 31 * 1 + 1 = 32,
      // and the next gives 992 plus the action ID. Equal objects share values, so they also share
      // hash codes.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints getter values, so defaults appear for unset keys and the text cannot show which
      // keys were set.
      return "ActionNoJunkToPerformance(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + "}";
    }
  }

  /**
   * Navigation request for the home action with three arguments, all defaulting to false or 0 when
   * unset.
   */
  public static class ActionNoJunkToHome implements NavDirections {
    /**
     * Only explicitly set keys live here. Missing keys mean "use the default" in getArguments and
     * count as a difference in equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionNoJunkToHome() {
    }

    @NonNull
    public ActionNoJunkToHome setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    public ActionNoJunkToHome setIsOptimization(boolean isOptimization) {
      this.arguments.put("isOptimization", isOptimization);
      return this;
    }

    @NonNull
    public ActionNoJunkToHome setAutorunToolType(int autorunToolType) {
      // The int is autoboxed to an Integer. The value is stored as given, with no range check.
      this.arguments.put("autorunToolType", autorunToolType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Unlike the other actions here with an isAutoRunning argument, home falls back to false
      // rather than true.
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __outArguments.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __outArguments.putBoolean("isAutoRunning", false);
      }
      if (arguments.containsKey("isOptimization")) {
        boolean isOptimization = (boolean) arguments.get("isOptimization");
        __outArguments.putBoolean("isOptimization", isOptimization);
      } else {
        __outArguments.putBoolean("isOptimization", false);
      }
      if (arguments.containsKey("autorunToolType")) {
        // The cast unboxes the Integer stored by setAutorunToolType. An unset key yields 0 below.
        int autorunToolType = (int) arguments.get("autorunToolType");
        __outArguments.putInt("autorunToolType", autorunToolType);
      } else {
        __outArguments.putInt("autorunToolType", 0);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_no_junk_to_home;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // Each getter repeats its default from getArguments, so reading an unset key never touches a
      // null map value.
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOptimization() {
      return arguments.containsKey("isOptimization") ? (boolean) arguments.get("isOptimization") : false;
    }

    @SuppressWarnings("unchecked")
    public int getAutorunToolType() {
      return arguments.containsKey("autorunToolType") ? (int) arguments.get("autorunToolType") : 0;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNoJunkToHome that = (ActionNoJunkToHome) object;
      // Each argument is checked first for presence and then for value, in the same order the
      // setters are declared. The action ID is checked last.
      if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
        return false;
      }
      if (getIsAutoRunning() != that.getIsAutoRunning()) {
        return false;
      }
      if (arguments.containsKey("isOptimization") != that.arguments.containsKey("isOptimization")) {
        return false;
      }
      if (getIsOptimization() != that.getIsOptimization()) {
        return false;
      }
      if (arguments.containsKey("autorunToolType") != that.arguments.containsKey("autorunToolType")) {
        return false;
      }
      if (getAutorunToolType() != that.getAutorunToolType()) {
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
      // With all defaults the steps give 31, 961, 29791 and then 923521 plus the action ID. A
      // large autorunToolType simply wraps in int arithmetic.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsOptimization() ? 1 : 0);
      result = 31 * result + getAutorunToolType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action ID and then every argument through its getter, defaults included.
      return "ActionNoJunkToHome(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isOptimization=" + getIsOptimization()
          + ", autorunToolType=" + getAutorunToolType()
          + "}";
    }
  }

  /**
   * Navigation request for the energy-saving action. It carries a boolean and an EnergySavingType
   * mode, which is the only object-valued argument in this file.
   */
  public static class ActionNoJunkToEnergySaving implements NavDirections {
    /**
     * Holds the set values. For mode, any stored value is non-null because setMode rejects null.
     */
    private final HashMap arguments = new HashMap();

    private ActionNoJunkToEnergySaving() {
    }

    @NonNull
    public ActionNoJunkToEnergySaving setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    public ActionNoJunkToEnergySaving setMode(@NonNull EnergySavingType mode) {
      // Rejects null at the setter, so a null mode never enters the map. The exception message
      // names the argument.
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __outArguments.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __outArguments.putBoolean("isAutoRunning", true);
      }
      // The mode is added only if setMode stored it. Otherwise the OPTIMAL default is written in
      // the else branch.
      if (arguments.containsKey("mode")) {
        EnergySavingType mode = (EnergySavingType) arguments.get("mode");
        // The check is made on the class, not on the value. If EnergySavingType is Parcelable it
        // goes in with putParcelable; otherwise it goes in with putSerializable when Serializable,
        // which every Java enum is. A type that is neither fails here, when the Bundle is built,
        // not when the value is set.
        if (Parcelable.class.isAssignableFrom(EnergySavingType.class) || mode == null) {
          __outArguments.putParcelable("mode", (Parcelable) Parcelable.class.cast(mode));
        } else if (Serializable.class.isAssignableFrom(EnergySavingType.class)) {
          __outArguments.putSerializable("mode", (Serializable) Serializable.class.cast(mode));
        } else {
          throw new UnsupportedOperationException(EnergySavingType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The default uses putSerializable directly, which compiles only because EnergySavingType
        // is Serializable.
        __outArguments.putSerializable("mode", EnergySavingType.OPTIMAL);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_no_junk_to_energy_saving;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // An unset flag reads as true, matching getArguments.
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : true;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EnergySavingType getMode() {
      return (EnergySavingType) arguments.get("mode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNoJunkToEnergySaving that = (ActionNoJunkToEnergySaving) object;
      if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
        return false;
      }
      if (getIsAutoRunning() != that.getIsAutoRunning()) {
        return false;
      }
      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      // Null-safe comparison: mode values are compared with equals when present, and two absent
      // values match.
      if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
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
      // A missing mode contributes 0, so the hash is computed without calling hashCode on null.
      result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows mode through getMode, that is, the value stored in the map.
      return "ActionNoJunkToEnergySaving(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", mode=" + getMode()
          + "}";
    }
  }

  /**
   * Navigation request for the CPU-cooler action with one boolean argument.
   */
  public static class ActionNoJunkToCpuCooler implements NavDirections {
    /**
     * Only a set isAutoRunning is stored here. Its absence selects the default true in
     * getArguments and the getter.
     */
    private final HashMap arguments = new HashMap();

    private ActionNoJunkToCpuCooler() {
    }

    @NonNull
    public ActionNoJunkToCpuCooler setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __outArguments.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        // Fallback when the setter was never called, so the destination always finds the key.
        __outArguments.putBoolean("isAutoRunning", true);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_no_junk_to_cpu_cooler;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNoJunkToCpuCooler that = (ActionNoJunkToCpuCooler) object;
      // An explicitly set true and an unset flag make the two objects unequal, even though their
      // Bundles match.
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
      // The flag adds 1 or 0 before the action ID is folded in, as in the performance action.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNoJunkToCpuCooler(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + "}";
    }
  }

  /**
   * Navigation request for the boost action. It has the same three arguments as the home action,
   * but both flags default to true.
   */
  public static class ActionNoJunkToBoost implements NavDirections {
    /**
     * Stores only explicitly set arguments. Missing keys take the defaults written in getArguments
     * and the getters.
     */
    private final HashMap arguments = new HashMap();

    private ActionNoJunkToBoost() {
    }

    @NonNull
    public ActionNoJunkToBoost setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    public ActionNoJunkToBoost setIsOptimization(boolean isOptimization) {
      this.arguments.put("isOptimization", isOptimization);
      return this;
    }

    @NonNull
    public ActionNoJunkToBoost setAutorunToolType(int autorunToolType) {
      this.arguments.put("autorunToolType", autorunToolType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __outArguments.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        // Falls back to true here, where home falls back to false for the same key.
        __outArguments.putBoolean("isAutoRunning", true);
      }
      if (arguments.containsKey("isOptimization")) {
        boolean isOptimization = (boolean) arguments.get("isOptimization");
        __outArguments.putBoolean("isOptimization", isOptimization);
      } else {
        // isOptimization also falls back to true when unset.
        __outArguments.putBoolean("isOptimization", true);
      }
      if (arguments.containsKey("autorunToolType")) {
        int autorunToolType = (int) arguments.get("autorunToolType");
        __outArguments.putInt("autorunToolType", autorunToolType);
      } else {
        // autorunToolType defaults to 0, the same as in the home action.
        __outArguments.putInt("autorunToolType", 0);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_no_junk_to_boost;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : true;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOptimization() {
      // Must stay in step with the default written by getArguments, or the getter would disagree
      // with the Bundle.
      return arguments.containsKey("isOptimization") ? (boolean) arguments.get("isOptimization") : true;
    }

    @SuppressWarnings("unchecked")
    public int getAutorunToolType() {
      return arguments.containsKey("autorunToolType") ? (int) arguments.get("autorunToolType") : 0;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNoJunkToBoost that = (ActionNoJunkToBoost) object;
      // Presence and value are compared per argument, and the action ID last, so only identically
      // built instances are equal.
      if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
        return false;
      }
      if (getIsAutoRunning() != that.getIsAutoRunning()) {
        return false;
      }
      if (arguments.containsKey("isOptimization") != that.arguments.containsKey("isOptimization")) {
        return false;
      }
      if (getIsOptimization() != that.getIsOptimization()) {
        return false;
      }
      if (arguments.containsKey("autorunToolType") != that.arguments.containsKey("autorunToolType")) {
        return false;
      }
      if (getAutorunToolType() != that.getAutorunToolType()) {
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
      // With the defaults true, true and 0 the steps give 32, 993 and 30783, then 954273 plus the
      // action ID.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsOptimization() ? 1 : 0);
      result = 31 * result + getAutorunToolType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNoJunkToBoost(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isOptimization=" + getIsOptimization()
          + ", autorunToolType=" + getAutorunToolType()
          + "}";
    }
  }

  /**
   * Navigation request for the app-locker action. It carries two boolean flags, both false by
   * default.
   */
  public static class ActionNoJunkToApplocker implements NavDirections {
    /**
     * Keys appear only after their setters run. Their absence selects false in getArguments and
     * the getters.
     */
    private final HashMap arguments = new HashMap();

    private ActionNoJunkToApplocker() {
    }

    @NonNull
    public ActionNoJunkToApplocker setKeySettingFinished(boolean keySettingFinished) {
      this.arguments.put("keySettingFinished", keySettingFinished);
      return this;
    }

    @NonNull
    public ActionNoJunkToApplocker setIsPermissionDialogShowed(
        boolean isPermissionDialogShowed) {
      // Stored as a Boolean. Calling the setter again overwrites the earlier value.
      this.arguments.put("isPermissionDialogShowed", isPermissionDialogShowed);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Each flag is written to the Bundle whether or not it was set, so the destination always
      // finds both keys.
      if (arguments.containsKey("keySettingFinished")) {
        boolean keySettingFinished = (boolean) arguments.get("keySettingFinished");
        __outArguments.putBoolean("keySettingFinished", keySettingFinished);
      } else {
        __outArguments.putBoolean("keySettingFinished", false);
      }
      if (arguments.containsKey("isPermissionDialogShowed")) {
        boolean isPermissionDialogShowed = (boolean) arguments.get("isPermissionDialogShowed");
        __outArguments.putBoolean("isPermissionDialogShowed", isPermissionDialogShowed);
      } else {
        __outArguments.putBoolean("isPermissionDialogShowed", false);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_no_junk_to_applocker;
    }

    @SuppressWarnings("unchecked")
    public boolean getKeySettingFinished() {
      return arguments.containsKey("keySettingFinished") ? (boolean) arguments.get("keySettingFinished") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPermissionDialogShowed() {
      // Unset reads as false, matching the Bundle default.
      return arguments.containsKey("isPermissionDialogShowed") ? (boolean) arguments.get("isPermissionDialogShowed") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNoJunkToApplocker that = (ActionNoJunkToApplocker) object;
      // Checks presence, then value, for keySettingFinished and then isPermissionDialogShowed, and
      // finally the action ID.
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

    @Override
    public int hashCode() {
      int result = 1;
      // With both flags false by default the steps give 31 and 961, then 29791 plus the action ID.
      result = 31 * result + (getKeySettingFinished() ? 1 : 0);
      result = 31 * result + (getIsPermissionDialogShowed() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNoJunkToApplocker(actionId=" + getActionId() + "){"
          + "keySettingFinished=" + getKeySettingFinished()
          + ", isPermissionDialogShowed=" + getIsPermissionDialogShowed()
          + "}";
    }
  }

  /**
   * Navigation request for the app-scanner action with one boolean argument that defaults to true.
   */
  public static class ActionNoJunkToAppScanner implements NavDirections {
    /**
     * Holds isAutoRunning only after setIsAutoRunning has been called.
     */
    private final HashMap arguments = new HashMap();

    private ActionNoJunkToAppScanner() {
    }

    @NonNull
    public ActionNoJunkToAppScanner setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __outArguments.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        // Unset means true here, the same default as the performance, CPU-cooler and energy-saving
        // actions.
        __outArguments.putBoolean("isAutoRunning", true);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_no_junk_to_app_scanner;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNoJunkToAppScanner that = (ActionNoJunkToAppScanner) object;
      // A flag explicitly set to true and a missing flag make the objects unequal, even though
      // both report true.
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
      // Gives 32 for the default true, then 992 plus the action ID.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the effective value, so an unset flag shows as true.
      return "ActionNoJunkToAppScanner(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + "}";
    }
  }
}
