/*
 * Creates the two navigation actions that leave the scan details screen. Each is a NavDirections
 * object whose arguments sit in a raw HashMap until they are requested. The factory methods return
 * actions with no arguments set, and callers chain setters on them. The navigation controller then
 * reads getActionId and getArguments, and getArguments writes every unset argument with its
 * default of 0 or false. equals and hashCode cover the action id and each argument, so two actions
 * built the same way compare equal.
 */
package com.zenrivan.antivirus.ui.fragment.antivirus.scan.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

public class AntivirusScanDetailsFragmentDirections {
  /**
   * Private, so the class only serves its static factory methods.
   */
  private AntivirusScanDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionAntivirusDetailsToResult actionAntivirusDetailsToResult() {
    // Returns a fresh action with an empty map, so scannedAppCount reads as 0 until it is set.
    return new ActionAntivirusDetailsToResult();
  }

  @NonNull
  public static ActionAntivirusDetailsToHome actionAntivirusDetailsToHome() {
    return new ActionAntivirusDetailsToHome();
  }

  public static class ActionAntivirusDetailsToResult implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAntivirusDetailsToResult() {
    }

    @NonNull
    public ActionAntivirusDetailsToResult setScannedAppCount(int scannedAppCount) {
      // Returns this so setters can be chained onto the factory call.
      this.arguments.put("scannedAppCount", scannedAppCount);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call. With no setter called, it holds scannedAppCount 0.
      Bundle __result = new Bundle();
      if (arguments.containsKey("scannedAppCount")) {
        int scannedAppCount = (int) arguments.get("scannedAppCount");
        __result.putInt("scannedAppCount", scannedAppCount);
      } else {
        __result.putInt("scannedAppCount", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id comes from com.zenrivan.combination's R, not from the antivirus package's R.
      return R.id.action_antivirus_details_to_result;
    }

    @SuppressWarnings("unchecked")
    public int getScannedAppCount() {
      // An unset value reads as the default that getArguments writes.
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
      ActionAntivirusDetailsToResult that = (ActionAntivirusDetailsToResult) object;
      // An explicit setScannedAppCount(0) is not equal to an unset count, even though both read as
      // 0.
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
      // A count of 3 gives 31*1+3=34, and then 31*34 plus the action id.
      result = 31 * result + getScannedAppCount();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints getter values, so an unset count shows as 0.
      return "ActionAntivirusDetailsToResult(actionId=" + getActionId() + "){"
          + "scannedAppCount=" + getScannedAppCount()
          + "}";
    }
  }

  public static class ActionAntivirusDetailsToHome implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAntivirusDetailsToHome() {
    }

    /**
     * Each setter stores a boxed value and returns this for chaining.
     */
    @NonNull
    public ActionAntivirusDetailsToHome setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    public ActionAntivirusDetailsToHome setIsOptimization(boolean isOptimization) {
      this.arguments.put("isOptimization", isOptimization);
      return this;
    }

    @NonNull
    public ActionAntivirusDetailsToHome setAutorunToolType(int autorunToolType) {
      this.arguments.put("autorunToolType", autorunToolType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // All three keys are always written. For example, calling only setIsOptimization(true) gives
      // isAutoRunning false, isOptimization true and autorunToolType 0.
      Bundle __result = new Bundle();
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
        __result.putInt("autorunToolType", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_antivirus_details_to_home;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // An unset value reads as the default that getArguments writes.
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
      ActionAntivirusDetailsToHome that = (ActionAntivirusDetailsToHome) object;
      // Each key is checked for presence before its value, so setIsAutoRunning(false) is not equal
      // to leaving it unset.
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
      // Each boolean counts as 1 or 0, folded in with the 31 multiplier in the same order as
      // equals checks them.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsOptimization() ? 1 : 0);
      result = 31 * result + getAutorunToolType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows getter values, so unset arguments appear as false or 0.
      return "ActionAntivirusDetailsToHome(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isOptimization=" + getIsOptimization()
          + ", autorunToolType=" + getAutorunToolType()
          + "}";
    }
  }
}
