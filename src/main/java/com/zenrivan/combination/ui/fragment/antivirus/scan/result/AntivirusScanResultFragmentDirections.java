/*
 * Builds the navigation actions that leave the antivirus scan result screen. Each action is a
 * NavDirections object that pairs an R.id action id with a Bundle of arguments. A static factory
 * per action returns either a fresh builder-style holder or, for the two actions that take no
 * arguments, an ActionOnlyNavDirections. Each holder keeps the values set through its chained
 * setters in its own HashMap. getArguments copies those values into a new Bundle and writes a
 * fixed default for every key left unset. Getters, equals, hashCode and toString read the same
 * map, so setters must run before the holder is passed to navigation.
 */
package com.zenrivan.combination.ui.fragment.antivirus.scan.result;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;
import com.zenrivan.combination.ui.customviews.model.EnergySavingType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Exposes only static factories, so callers never hold an instance of this outer type.
 */
public class AntivirusScanResultFragmentDirections {
  /**
   * The private constructor blocks instantiation; every entry point is one of the static methods
   * below.
   */
  private AntivirusScanResultFragmentDirections() {
  }

  @NonNull
  public static ActionAntivirusResultToDetails actionAntivirusResultToDetails() {
    return new ActionAntivirusResultToDetails();
  }

  @NonNull
  public static ActionAntivirusResultToDetailsWithTrustRating actionAntivirusResultToDetailsWithTrustRating(
      ) {
    return new ActionAntivirusResultToDetailsWithTrustRating();
  }

  @NonNull
  public static ActionOptimizationAntivirusResultToHome actionOptimizationAntivirusResultToHome(
      ) {
    return new ActionOptimizationAntivirusResultToHome();
  }

  @NonNull
  public static ActionOptimizationAntivirusResultToBoost actionOptimizationAntivirusResultToBoost(
      ) {
    return new ActionOptimizationAntivirusResultToBoost();
  }

  @NonNull
  public static ActionOptimizationAntivirusResultToCpuCooler actionOptimizationAntivirusResultToCpuCooler(
      ) {
    return new ActionOptimizationAntivirusResultToCpuCooler();
  }

  @NonNull
  public static NavDirections actionOptimizationAntivirusResultToSmartOptimization() {
    return new ActionOnlyNavDirections(R.id.action_optimization_antivirus_result_to_smart_optimization);
  }

  @NonNull
  public static ActionOptimizationAntivirusResultToEnergySaving actionOptimizationAntivirusResultToEnergySaving(
      ) {
    return new ActionOptimizationAntivirusResultToEnergySaving();
  }

  @NonNull
  public static NavDirections actionOptimizationAntivirusResultToApplicationManager() {
    return new ActionOnlyNavDirections(R.id.action_optimization_antivirus_result_to_application_manager);
  }

  @NonNull
  public static ActionOptimizationAntivirusResultToCleaner actionOptimizationAntivirusResultToCleaner(
      ) {
    return new ActionOptimizationAntivirusResultToCleaner();
  }

  @NonNull
  public static ActionOptimizationAntivirusResultToApplocker actionOptimizationAntivirusResultToApplocker(
      ) {
    return new ActionOptimizationAntivirusResultToApplocker();
  }

  @NonNull
  public static ActionAntivirusResultToHome actionAntivirusResultToHome() {
    return new ActionAntivirusResultToHome();
  }

  @NonNull
  public static ActionOptimizationAntivirusResultToPerformance actionOptimizationAntivirusResultToPerformance(
      ) {
    return new ActionOptimizationAntivirusResultToPerformance();
  }

  /**
   * Carries a scanned app count and a package name to the details destination. Keeping them in a
   * map rather than in fields lets the holder tell an unset argument from one set to its default
   * value.
   */
  public static class ActionAntivirusResultToDetails implements NavDirections {
    /**
     * Keys are the Bundle argument names and values are boxed Integer or String. The map is raw,
     * so every read casts. A second setter call for the same key overwrites the first.
     */
    private final HashMap arguments = new HashMap();

    private ActionAntivirusResultToDetails() {
    }

    @NonNull
    public ActionAntivirusResultToDetails setScannedAppCount(int scannedAppCount) {
      this.arguments.put("scannedAppCount", scannedAppCount);
      return this;
    }

    @NonNull
    public ActionAntivirusResultToDetails setPackageName(@NonNull String packageName) {
      // The @NonNull annotation does not stop a null at runtime, so this check throws before the
      // map is touched. Any earlier packageName stays in place.
      if (packageName == null) {
        throw new IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageName", packageName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call. Editing the returned Bundle never writes back into the
      // map, and later setter calls show up in the next call.
      Bundle __result = new Bundle();
      // For each key, either the stored value or the default is written, so the receiver always
      // finds both keys. With nothing set the Bundle holds scannedAppCount 0 and packageName "".
      if (arguments.containsKey("scannedAppCount")) {
        int scannedAppCount = (int) arguments.get("scannedAppCount");
        __result.putInt("scannedAppCount", scannedAppCount);
      } else {
        __result.putInt("scannedAppCount", 0);
      }
      if (arguments.containsKey("packageName")) {
        String packageName = (String) arguments.get("packageName");
        __result.putString("packageName", packageName);
      } else {
        __result.putString("packageName", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController.navigate uses this id to find the action, and so the destination, in the
      // navigation graph. It is fixed for the class and does not depend on the arguments.
      return R.id.action_antivirus_result_to_details;
    }

    @SuppressWarnings("unchecked")
    public int getScannedAppCount() {
      // An unset value reads as the default that getArguments writes.
      return arguments.containsKey("scannedAppCount") ? (int) arguments.get("scannedAppCount") : 0;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPackageName() {
      // Only setPackageName writes this key, and it stores only non-null Strings, so the cast
      // cannot fail.
      return (String) arguments.get("packageName");
    }

    @Override
    public boolean equals(Object object) {
      // Same reference means the same map, so the field checks are skipped.
      if (this == object) {
          return true;
      }
      // Uses getClass rather than instanceof, so a different action type with identical arguments
      // is never equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAntivirusResultToDetails that = (ActionAntivirusResultToDetails) object;
      // Compares presence before value. An instance with scannedAppCount set explicitly to 0 and
      // one left unset both read 0 through the getter, but this check makes them unequal even
      // though their Bundles are identical.
      if (arguments.containsKey("scannedAppCount") != that.arguments.containsKey("scannedAppCount")) {
        return false;
      }
      if (getScannedAppCount() != that.getScannedAppCount()) {
        return false;
      }
      if (arguments.containsKey("packageName") != that.arguments.containsKey("packageName")) {
        return false;
      }
      // Null-safe string comparison: equal when both values are null or when equals holds.
      if (getPackageName() != null ? !getPackageName().equals(that.getPackageName()) : that.getPackageName() != null) {
        return false;
      }
      // Given the exact-class check above, the ids match whenever the classes do; the check is
      // kept for symmetry with the other fields.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Reads through the getters, so an unset scannedAppCount counts as 0.
      // Example with scannedAppCount 2 and packageName "a": 31*1+2 = 33, then 33*31 + 97
      // ("a".hashCode()) = 1120, then 1120*31 + action id; the int wraps on overflow.
      result = 31 * result + getScannedAppCount();
      // A null packageName contributes 0 instead of calling hashCode on null.
      result = 31 * result + (getPackageName() != null ? getPackageName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads through the getters, so an unset scannedAppCount shows as 0.
      return "ActionAntivirusResultToDetails(actionId=" + getActionId() + "){"
          + "scannedAppCount=" + getScannedAppCount()
          + ", packageName=" + getPackageName()
          + "}";
    }
  }

  /**
   * Same arguments, null check and defaults as ActionAntivirusResultToDetails; only getActionId
   * differs, so instances of the two types never compare equal.
   */
  public static class ActionAntivirusResultToDetailsWithTrustRating implements NavDirections {
    /**
     * Holds only the values passed to the setters. Any key missing from it is filled with a
     * default in getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionAntivirusResultToDetailsWithTrustRating() {
    }

    @NonNull
    public ActionAntivirusResultToDetailsWithTrustRating setScannedAppCount(int scannedAppCount) {
      // Overwrites any earlier count; the setter returns this so it can be chained.
      this.arguments.put("scannedAppCount", scannedAppCount);
      return this;
    }

    @NonNull
    public ActionAntivirusResultToDetailsWithTrustRating setPackageName(@NonNull String packageName) {
      // Throws before storing, so a failed call leaves the map unchanged.
      if (packageName == null) {
        throw new IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageName", packageName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A set value is copied; otherwise 0 is written so the key is always present.
      if (arguments.containsKey("scannedAppCount")) {
        int scannedAppCount = (int) arguments.get("scannedAppCount");
        __result.putInt("scannedAppCount", scannedAppCount);
      } else {
        __result.putInt("scannedAppCount", 0);
      }
      if (arguments.containsKey("packageName")) {
        String packageName = (String) arguments.get("packageName");
        __result.putString("packageName", packageName);
      } else {
        // An unset packageName becomes the empty string in the Bundle instead of being left out.
        __result.putString("packageName", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id tells the graph to go to the trust-rating variant of the details screen.
      return R.id.action_antivirus_result_to_details_with_trust_rating;
    }

    @SuppressWarnings("unchecked")
    public int getScannedAppCount() {
      // containsKey is tested first because unboxing the null that get returns for a missing key
      // would throw NullPointerException.
      return arguments.containsKey("scannedAppCount") ? (int) arguments.get("scannedAppCount") : 0;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPackageName() {
      return (String) arguments.get("packageName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAntivirusResultToDetailsWithTrustRating that = (ActionAntivirusResultToDetailsWithTrustRating) object;
      // As in the plain details action, set-to-0 and unset count as different even though
      // getArguments writes the same value for both.
      if (arguments.containsKey("scannedAppCount") != that.arguments.containsKey("scannedAppCount")) {
        return false;
      }
      if (getScannedAppCount() != that.getScannedAppCount()) {
        return false;
      }
      if (arguments.containsKey("packageName") != that.arguments.containsKey("packageName")) {
        return false;
      }
      if (getPackageName() != null ? !getPackageName().equals(that.getPackageName()) : that.getPackageName() != null) {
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
      // With nothing set: 31*1+0 = 31, then 31*31+0 = 961 for the null name, then 961*31 plus the
      // action id. Instances that equals rejects only for presence still share this hash.
      result = 31 * result + getScannedAppCount();
      result = 31 * result + (getPackageName() != null ? getPackageName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAntivirusResultToDetailsWithTrustRating(actionId=" + getActionId() + "){"
          + "scannedAppCount=" + getScannedAppCount()
          + ", packageName=" + getPackageName()
          + "}";
    }
  }

  /**
   * Carries three values to the home destination: two flags and an int tool type. All of them
   * default to false or 0.
   */
  public static class ActionOptimizationAntivirusResultToHome implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOptimizationAntivirusResultToHome() {
    }

    @NonNull
    public ActionOptimizationAntivirusResultToHome setIsAutoRunning(boolean isAutoRunning) {
      // Autoboxes to Boolean, and the getters unbox it again.
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    public ActionOptimizationAntivirusResultToHome setIsOptimization(boolean isOptimization) {
      // Independent of isAutoRunning: each key is stored and defaulted on its own.
      this.arguments.put("isOptimization", isOptimization);
      return this;
    }

    @NonNull
    public ActionOptimizationAntivirusResultToHome setAutorunToolType(int autorunToolType) {
      // No range check; any int is passed through.
      this.arguments.put("autorunToolType", autorunToolType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Unset flags are written as false here, unlike the boost action, where they default to
      // true.
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __result.putBoolean("isAutoRunning", false);
      }
      if (arguments.containsKey("isOptimization")) {
        boolean isOptimization = (boolean) arguments.get("isOptimization");
        __result.putBoolean("isOptimization", isOptimization);
      } else {
        __result.putBoolean("isOptimization", false);
      }
      if (arguments.containsKey("autorunToolType")) {
        int autorunToolType = (int) arguments.get("autorunToolType");
        __result.putInt("autorunToolType", autorunToolType);
      } else {
        // Unset tool type is written as 0.
        __result.putInt("autorunToolType", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Not the same id as ActionAntivirusResultToHome, although both take identical arguments.
      return R.id.action_optimization_antivirus_result_to_home;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // An unset value reads as the default that getArguments writes.
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOptimization() {
      // Reads false when unset, matching the value getArguments writes.
      return arguments.containsKey("isOptimization") ? (boolean) arguments.get("isOptimization") : false;
    }

    @SuppressWarnings("unchecked")
    public int getAutorunToolType() {
      // Guarded by containsKey so a missing entry does not unbox null.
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
      ActionOptimizationAntivirusResultToHome that = (ActionOptimizationAntivirusResultToHome) object;
      // Each of the three keys is compared for presence and then for value, so the order of setter
      // calls does not matter, but leaving one unset does.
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
      // Booleans hash as 1 or 0. With all unset: 31+0 = 31, 31*31 = 961, 961*31+0 = 29791, then
      // 29791*31 = 923521 plus the action id.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsOptimization() ? 1 : 0);
      result = 31 * result + getAutorunToolType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOptimizationAntivirusResultToHome(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isOptimization=" + getIsOptimization()
          + ", autorunToolType=" + getAutorunToolType()
          + "}";
    }
  }

  /**
   * Same three keys as the home actions, but both flags default to true.
   */
  public static class ActionOptimizationAntivirusResultToBoost implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOptimizationAntivirusResultToBoost() {
    }

    @NonNull
    public ActionOptimizationAntivirusResultToBoost setIsAutoRunning(boolean isAutoRunning) {
      // Setting false here is the only way the Bundle gets isAutoRunning false, since the default
      // is true.
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    public ActionOptimizationAntivirusResultToBoost setIsOptimization(boolean isOptimization) {
      this.arguments.put("isOptimization", isOptimization);
      return this;
    }

    @NonNull
    public ActionOptimizationAntivirusResultToBoost setAutorunToolType(int autorunToolType) {
      this.arguments.put("autorunToolType", autorunToolType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        // Unset isAutoRunning is written as true, the opposite of the home actions.
        __result.putBoolean("isAutoRunning", true);
      }
      if (arguments.containsKey("isOptimization")) {
        boolean isOptimization = (boolean) arguments.get("isOptimization");
        __result.putBoolean("isOptimization", isOptimization);
      } else {
        // Unset isOptimization is also written as true.
        __result.putBoolean("isOptimization", true);
      }
      if (arguments.containsKey("autorunToolType")) {
        int autorunToolType = (int) arguments.get("autorunToolType");
        __result.putInt("autorunToolType", autorunToolType);
      } else {
        // The tool type still defaults to 0.
        __result.putInt("autorunToolType", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id leads to the boost destination of the graph.
      return R.id.action_optimization_antivirus_result_to_boost;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // Unset reads as true, consistent with the Bundle default.
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : true;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOptimization() {
      // Unset reads as true, matching the Bundle default.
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
      ActionOptimizationAntivirusResultToBoost that = (ActionOptimizationAntivirusResultToBoost) object;
      // setIsAutoRunning(true) against an unset holder fails here, although both send true.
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
      // With all unset: 31+1 = 32, 32*31+1 = 993, 993*31+0 = 30783, then 30783*31 = 954273 plus
      // the action id.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsOptimization() ? 1 : 0);
      result = 31 * result + getAutorunToolType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOptimizationAntivirusResultToBoost(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isOptimization=" + getIsOptimization()
          + ", autorunToolType=" + getAutorunToolType()
          + "}";
    }
  }

  /**
   * Holds a single flag for the CPU cooler destination, defaulting to true.
   */
  public static class ActionOptimizationAntivirusResultToCpuCooler implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOptimizationAntivirusResultToCpuCooler() {
    }

    @NonNull
    public ActionOptimizationAntivirusResultToCpuCooler setIsAutoRunning(boolean isAutoRunning) {
      // Only this key is ever stored in the map.
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        // An empty map still produces a Bundle with isAutoRunning true.
        __result.putBoolean("isAutoRunning", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id leads to the CPU cooler destination of the graph.
      return R.id.action_optimization_antivirus_result_to_cpu_cooler;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // The containsKey guard keeps a missing entry from unboxing null.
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
      ActionOptimizationAntivirusResultToCpuCooler that = (ActionOptimizationAntivirusResultToCpuCooler) object;
      // An explicit true and an unset flag read the same but compare unequal because of this
      // presence check.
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
      // Unset or true gives 31+1 = 32, then 32*31 = 992 plus the action id; false gives 961 plus
      // the id.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOptimizationAntivirusResultToCpuCooler(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + "}";
    }
  }

  /**
   * Carries an auto-run flag and an EnergySavingType mode to the energy saving destination.
   */
  public static class ActionOptimizationAntivirusResultToEnergySaving implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOptimizationAntivirusResultToEnergySaving() {
    }

    /**
     * Flag defaults to true when this setter is never called.
     */
    @NonNull
    public ActionOptimizationAntivirusResultToEnergySaving setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    public ActionOptimizationAntivirusResultToEnergySaving setMode(@NonNull EnergySavingType mode) {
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
      // The mode branch picks a Bundle method by the type of EnergySavingType, not by the value.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __result.putBoolean("isAutoRunning", true);
      }
      if (arguments.containsKey("mode")) {
        EnergySavingType mode = (EnergySavingType) arguments.get("mode");
        // Uses putParcelable when EnergySavingType implements Parcelable, and also when mode is
        // null, since a null needs no marshalling. The check is on the class, so every call with a
        // non-null mode takes the same branch.
        if (Parcelable.class.isAssignableFrom(EnergySavingType.class) || mode == null) {
          __result.putParcelable("mode", Parcelable.class.cast(mode));
        } else if (Serializable.class.isAssignableFrom(EnergySavingType.class)) {
          // Falls back to putSerializable when the type is Serializable but not Parcelable.
          __result.putSerializable("mode", Serializable.class.cast(mode));
        } else {
          // Reached only if EnergySavingType implements neither interface. In that case every
          // getArguments call with a set mode throws UnsupportedOperationException.
          throw new UnsupportedOperationException(EnergySavingType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no mode set, the default OPTIMAL is stored through putSerializable directly,
        // bypassing the type checks above.
        __result.putSerializable("mode", EnergySavingType.OPTIMAL);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id leads to the energy saving destination of the graph.
      return R.id.action_optimization_antivirus_result_to_energy_saving;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // Reads true when unset, matching the Bundle default.
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : true;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EnergySavingType getMode() {
      // Only setMode writes this key and it refuses null, so a present value casts without
      // failing.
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
      ActionOptimizationAntivirusResultToEnergySaving that = (ActionOptimizationAntivirusResultToEnergySaving) object;
      if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
        return false;
      }
      if (getIsAutoRunning() != that.getIsAutoRunning()) {
        return false;
      }
      // Presence is compared first: a holder with mode set to OPTIMAL differs from an unset one
      // even though both Bundles carry OPTIMAL.
      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      // Compares the two modes with equals, handling a null on either side.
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
      // A null mode contributes 0, so hashing works before setMode is called.
      result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOptimizationAntivirusResultToEnergySaving(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", mode=" + getMode()
          + "}";
    }
  }

  /**
   * Sends auto-run, tool type and optimization values to the cleaner destination. Its tool type
   * default differs from the other actions.
   */
  public static class ActionOptimizationAntivirusResultToCleaner implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOptimizationAntivirusResultToCleaner() {
    }

    @NonNull
    public ActionOptimizationAntivirusResultToCleaner setIsAutoRunning(boolean isAutoRunning) {
      // Default for this flag is true, so only an explicit false changes the Bundle.
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    public ActionOptimizationAntivirusResultToCleaner setAutorunToolType(int autorunToolType) {
      // Overrides the default tool type of 7; any int is accepted.
      this.arguments.put("autorunToolType", autorunToolType);
      return this;
    }

    @NonNull
    public ActionOptimizationAntivirusResultToCleaner setIsOptimization(boolean isOptimization) {
      // Defaults to false when unset, unlike the boost action.
      this.arguments.put("isOptimization", isOptimization);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __result.putBoolean("isAutoRunning", true);
      }
      if (arguments.containsKey("autorunToolType")) {
        int autorunToolType = (int) arguments.get("autorunToolType");
        __result.putInt("autorunToolType", autorunToolType);
      } else {
        // Unset tool type is written as 7 here, where the home and boost actions write 0.
        __result.putInt("autorunToolType", 7);
      }
      if (arguments.containsKey("isOptimization")) {
        boolean isOptimization = (boolean) arguments.get("isOptimization");
        __result.putBoolean("isOptimization", isOptimization);
      } else {
        // Unset isOptimization is written as false.
        __result.putBoolean("isOptimization", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id leads to the cleaner destination of the graph.
      return R.id.action_optimization_antivirus_result_to_cleaner;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : true;
    }

    @SuppressWarnings("unchecked")
    public int getAutorunToolType() {
      // Reads 7 when unset, so the getter and the Bundle agree.
      return arguments.containsKey("autorunToolType") ? (int) arguments.get("autorunToolType") : 7;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOptimization() {
      // The containsKey guard avoids unboxing a null for a missing key.
      return arguments.containsKey("isOptimization") ? (boolean) arguments.get("isOptimization") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOptimizationAntivirusResultToCleaner that = (ActionOptimizationAntivirusResultToCleaner) object;
      if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
        return false;
      }
      if (getIsAutoRunning() != that.getIsAutoRunning()) {
        return false;
      }
      // setAutorunToolType(7) against an unset holder fails here although both carry 7.
      if (arguments.containsKey("autorunToolType") != that.arguments.containsKey("autorunToolType")) {
        return false;
      }
      if (getAutorunToolType() != that.getAutorunToolType()) {
        return false;
      }
      if (arguments.containsKey("isOptimization") != that.arguments.containsKey("isOptimization")) {
        return false;
      }
      if (getIsOptimization() != that.getIsOptimization()) {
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
      // Tool type is hashed second here, matching this class's field order. With all unset: 32,
      // 32*31+7 = 999, 999*31+0 = 30969, then 30969*31 = 960039 plus the action id.
      result = 31 * result + getAutorunToolType();
      result = 31 * result + (getIsOptimization() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOptimizationAntivirusResultToCleaner(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", autorunToolType=" + getAutorunToolType()
          + ", isOptimization=" + getIsOptimization()
          + "}";
    }
  }

  /**
   * Carries two boolean flags to the app locker destination. Both default to false.
   */
  public static class ActionOptimizationAntivirusResultToApplocker implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOptimizationAntivirusResultToApplocker() {
    }

    @NonNull
    public ActionOptimizationAntivirusResultToApplocker setKeySettingFinished(
        boolean keySettingFinished) {
      this.arguments.put("keySettingFinished", keySettingFinished);
      return this;
    }

    @NonNull
    public ActionOptimizationAntivirusResultToApplocker setIsPermissionDialogShowed(
        boolean isPermissionDialogShowed) {
      this.arguments.put("isPermissionDialogShowed", isPermissionDialogShowed);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset flag is written as false, so the receiver always finds both keys.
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
      // The id leads to the app locker destination of the graph.
      return R.id.action_optimization_antivirus_result_to_applocker;
    }

    @SuppressWarnings("unchecked")
    public boolean getKeySettingFinished() {
      // Reads false when unset, matching the Bundle.
      return arguments.containsKey("keySettingFinished") ? (boolean) arguments.get("keySettingFinished") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPermissionDialogShowed() {
      // Guarded by containsKey so a missing entry does not unbox null.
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
      ActionOptimizationAntivirusResultToApplocker that = (ActionOptimizationAntivirusResultToApplocker) object;
      // setKeySettingFinished(false) and an unset holder compare unequal, although both send
      // false.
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
      // With both unset: 31+0 = 31, 31*31+0 = 961, then 961*31 = 29791 plus the action id.
      result = 31 * result + (getKeySettingFinished() ? 1 : 0);
      result = 31 * result + (getIsPermissionDialogShowed() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOptimizationAntivirusResultToApplocker(actionId=" + getActionId() + "){"
          + "keySettingFinished=" + getKeySettingFinished()
          + ", isPermissionDialogShowed=" + getIsPermissionDialogShowed()
          + "}";
    }
  }

  /**
   * Same arguments, defaults and member layout as ActionOptimizationAntivirusResultToHome. Only
   * the action id and the class differ, so equals never matches across the two.
   */
  public static class ActionAntivirusResultToHome implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAntivirusResultToHome() {
    }

    @NonNull
    public ActionAntivirusResultToHome setIsAutoRunning(boolean isAutoRunning) {
      // Default false when never called.
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    public ActionAntivirusResultToHome setIsOptimization(boolean isOptimization) {
      // Default false when never called.
      this.arguments.put("isOptimization", isOptimization);
      return this;
    }

    @NonNull
    public ActionAntivirusResultToHome setAutorunToolType(int autorunToolType) {
      // Default 0 when never called.
      this.arguments.put("autorunToolType", autorunToolType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        // Unset flags and tool type are written as false, false and 0, the same as the
        // optimization home action.
        __result.putBoolean("isAutoRunning", false);
      }
      if (arguments.containsKey("isOptimization")) {
        boolean isOptimization = (boolean) arguments.get("isOptimization");
        __result.putBoolean("isOptimization", isOptimization);
      } else {
        __result.putBoolean("isOptimization", false);
      }
      if (arguments.containsKey("autorunToolType")) {
        int autorunToolType = (int) arguments.get("autorunToolType");
        __result.putInt("autorunToolType", autorunToolType);
      } else {
        __result.putInt("autorunToolType", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id, not the optimization home id, selects which home action in the graph is followed.
      return R.id.action_antivirus_result_to_home;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // Unset reads as false, matching the Bundle default.
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOptimization() {
      // Unset reads as false, matching the Bundle default.
      return arguments.containsKey("isOptimization") ? (boolean) arguments.get("isOptimization") : false;
    }

    @SuppressWarnings("unchecked")
    public int getAutorunToolType() {
      // Unset reads as 0, matching the Bundle default.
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
      ActionAntivirusResultToHome that = (ActionAntivirusResultToHome) object;
      // Presence and value are checked for each of the three keys, in setter order.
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
      // With all unset the sum before the id is 923521, the same as the optimization home action,
      // so the two hashes differ only through their action ids.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsOptimization() ? 1 : 0);
      result = 31 * result + getAutorunToolType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAntivirusResultToHome(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isOptimization=" + getIsOptimization()
          + ", autorunToolType=" + getAutorunToolType()
          + "}";
    }
  }

  /**
   * Single-flag action to the performance destination, with the same shape as the CPU cooler
   * action.
   */
  public static class ActionOptimizationAntivirusResultToPerformance implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOptimizationAntivirusResultToPerformance() {
    }

    @NonNull
    public ActionOptimizationAntivirusResultToPerformance setIsAutoRunning(boolean isAutoRunning) {
      // Only an explicit false changes what the destination receives, since the default is true.
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        // An empty map still sends isAutoRunning true.
        __result.putBoolean("isAutoRunning", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id leads to the performance destination of the graph.
      return R.id.action_optimization_antivirus_result_to_performance;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // An unset value reads as the default that getArguments writes.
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
      ActionOptimizationAntivirusResultToPerformance that = (ActionOptimizationAntivirusResultToPerformance) object;
      // An explicitly set true and an unset flag compare unequal here, though their Bundles match.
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
      // Unset or true gives 32, then 32*31 = 992 plus the action id.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOptimizationAntivirusResultToPerformance(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + "}";
    }
  }
}
