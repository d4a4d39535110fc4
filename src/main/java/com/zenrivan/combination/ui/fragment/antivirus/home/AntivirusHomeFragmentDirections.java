/*
 * Builds the navigation actions that leave the antivirus home screen, with one static factory per
 * action. Actions with no arguments come back as ActionOnlyNavDirections holding just the action
 * id. The others get a small NavDirections class that keeps its arguments in a raw map, exposes
 * fluent setters returning the same object, and turns the map into a Bundle in getArguments,
 * writing a default for each argument never set. Getters read the same map, and equals, hashCode
 * and toString combine the arguments with the action id, so two actions match only when their ids,
 * stored keys and values all agree.
 */
package com.zenrivan.combination.ui.fragment.antivirus.home;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

@SuppressLint("UnknownNullness")
public class AntivirusHomeFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factories.
   */
  private AntivirusHomeFragmentDirections() {
  }

  @NonNull
  public static ActionAntivirusToHome actionAntivirusToHome() {
    // Starts with no arguments set; chain the setters on the result before navigating with it.
    return new ActionAntivirusToHome();
  }

  @NonNull
  public static NavDirections actionAntivirusHomeToProcess() {
    // Plain action id with an empty argument set.
    return new ActionOnlyNavDirections(R.id.action_antivirus_home_to_process);
  }

  @NonNull
  public static ActionAntivirusHomeToDetails actionAntivirusHomeToDetails() {
    // Returns the details action with nothing set; setPackageName fills its only non-primitive
    // argument.
    return new ActionAntivirusHomeToDetails();
  }

  @NonNull
  public static ActionAntivirusHomeToResult actionAntivirusHomeToResult() {
    return new ActionAntivirusHomeToResult();
  }

  @NonNull
  public static NavDirections actionAntivirusHomeToLoading() {
    return new ActionOnlyNavDirections(R.id.action_antivirus_home_to_loading);
  }

  @SuppressLint("UnknownNullness")
  public static class ActionAntivirusToHome implements NavDirections {
    /**
     * Raw map keyed by argument name. Values are stored boxed; the getters cast a present value
     * back and give the default for an absent one.
     */
    private final HashMap arguments = new HashMap();

    private ActionAntivirusToHome() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAntivirusToHome setIsAutoRunning(boolean isAutoRunning) {
      // Stored boxed as a Boolean; getArguments and the getter unbox it again.
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAntivirusToHome setIsOptimization(boolean isOptimization) {
      // Follows the same storage and default as isAutoRunning.
      this.arguments.put("isOptimization", isOptimization);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAntivirusToHome setAutorunToolType(int autorunToolType) {
      // Stored as an Integer; an unset value reads as 0.
      this.arguments.put("autorunToolType", autorunToolType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each argument is written even when unset, with false, false and 0 as defaults, so the
      // destination always finds all three keys.
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning;
        isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __result.putBoolean("isAutoRunning", false);
      }
      if (arguments.containsKey("isOptimization")) {
        boolean isOptimization;
        isOptimization = (boolean) arguments.get("isOptimization");
        __result.putBoolean("isOptimization", isOptimization);
      } else {
        __result.putBoolean("isOptimization", false);
      }
      if (arguments.containsKey("autorunToolType")) {
        int autorunToolType;
        // Unboxes the stored Integer; only setAutorunToolType puts this key, so the stored value
        // is an Integer.
        autorunToolType = (int) arguments.get("autorunToolType");
        __result.putInt("autorunToolType", autorunToolType);
      } else {
        __result.putInt("autorunToolType", 0);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_antivirus_to_home;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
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
      ActionAntivirusToHome that = (ActionAntivirusToHome) object;
      // For each argument, both presence and value must match: setting isAutoRunning to false
      // explicitly makes this action differ from a fresh one, though both getters return false.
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
      // The id is a constant for this class, so this check passes whenever the class check above
      // has passed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example with true, false and 2: 31+1 = 32, then 32·31+0 = 992, then 992·31+2 = 30754, then
      // times 31 plus the action id; int overflow wraps silently.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsOptimization() ? 1 : 0);
      result = 31 * result + getAutorunToolType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and every argument, with defaults standing in for unset ones.
      return "ActionAntivirusToHome(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isOptimization=" + getIsOptimization()
          + ", autorunToolType=" + getAutorunToolType()
          + "}";
    }
  }

  @SuppressLint("UnknownNullness")
  public static class ActionAntivirusHomeToResult implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAntivirusHomeToResult() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAntivirusHomeToResult setScannedAppCount(int scannedAppCount) {
      // The count is not range-checked; a negative value is stored and passed on as given.
      this.arguments.put("scannedAppCount", scannedAppCount);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset count is written as 0.
      if (arguments.containsKey("scannedAppCount")) {
        int scannedAppCount;
        scannedAppCount = (int) arguments.get("scannedAppCount");
        __result.putInt("scannedAppCount", scannedAppCount);
      } else {
        __result.putInt("scannedAppCount", 0);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_antivirus_home_to_result;
    }

    @SuppressWarnings("unchecked")
    public int getScannedAppCount() {
      return arguments.containsKey("scannedAppCount") ? (int) arguments.get("scannedAppCount") : 0;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAntivirusHomeToResult that = (ActionAntivirusHomeToResult) object;
      if (arguments.containsKey("scannedAppCount") != that.arguments.containsKey("scannedAppCount")) {
        return false;
      }
      if (getScannedAppCount() != that.getScannedAppCount()) {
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
      // Example with 5 scanned apps: 31+5 = 36, then 36·31 = 1116 plus the action id.
      result = 31 * result + getScannedAppCount();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAntivirusHomeToResult(actionId=" + getActionId() + "){"
          + "scannedAppCount=" + getScannedAppCount()
          + "}";
    }
  }

  @SuppressLint("UnknownNullness")
  public static class ActionAntivirusHomeToDetails implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAntivirusHomeToDetails() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAntivirusHomeToDetails setScannedAppCount(int scannedAppCount) {
      this.arguments.put("scannedAppCount", scannedAppCount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAntivirusHomeToDetails setPackageName(@NonNull String packageName) {
      // The @NonNull annotation is not enforced at run time, so this check rejects null before it
      // reaches the map.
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
      if (arguments.containsKey("scannedAppCount")) {
        int scannedAppCount;
        scannedAppCount = (int) arguments.get("scannedAppCount");
        __result.putInt("scannedAppCount", scannedAppCount);
      } else {
        __result.putInt("scannedAppCount", 0);
      }
      if (arguments.containsKey("packageName")) {
        String packageName;
        packageName = (String) arguments.get("packageName");
        __result.putString("packageName", packageName);
      } else {
        // An unset package name is written as an empty string so the destination reads a non-null
        // value.
        __result.putString("packageName", "");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_antivirus_home_to_details;
    }

    @SuppressWarnings("unchecked")
    public int getScannedAppCount() {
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
      ActionAntivirusHomeToDetails that = (ActionAntivirusHomeToDetails) object;
      if (arguments.containsKey("scannedAppCount") != that.arguments.containsKey("scannedAppCount")) {
        return false;
      }
      if (getScannedAppCount() != that.getScannedAppCount()) {
        return false;
      }
      if (arguments.containsKey("packageName") != that.arguments.containsKey("packageName")) {
        return false;
      }
      // Compares the two names with String.equals when this side is set, and otherwise requires
      // the other side to be null as well.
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
      result = 31 * result + getScannedAppCount();
      // A missing name adds 0 to the hash.
      result = 31 * result + (getPackageName() != null ? getPackageName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAntivirusHomeToDetails(actionId=" + getActionId() + "){"
          + "scannedAppCount=" + getScannedAppCount()
          + ", packageName=" + getPackageName()
          + "}";
    }
  }
}
