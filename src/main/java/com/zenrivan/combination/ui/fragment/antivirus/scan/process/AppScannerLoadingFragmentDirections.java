/*
 * Builds the navigation request that leaves the app-scanner loading screen for its result screen,
 * carrying one int argument, scannedAppCount. A caller gets an empty instance from
 * actionLoadingToResult and may chain setScannedAppCount, which stores the value in a private map.
 * Navigation then reads getActionId for the action and getArguments for the Bundle, where 0 is
 * written whenever the count was never set.
 */
package com.zenrivan.combination.ui.fragment.antivirus.scan.process;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

public class AppScannerLoadingFragmentDirections {
  private AppScannerLoadingFragmentDirections() {
  }

  @NonNull
  public static ActionLoadingToResult actionLoadingToResult() {
    return new ActionLoadingToResult();
  }

  public static class ActionLoadingToResult implements NavDirections {
    /**
     * Holds only values set explicitly. A missing key means unset, which getArguments fills with 0
     * but equals treats as different from a stored 0.
     */
    private final HashMap arguments = new HashMap();

    private ActionLoadingToResult() {
    }

    @NonNull
    public ActionLoadingToResult setScannedAppCount(int scannedAppCount) {
      this.arguments.put("scannedAppCount", scannedAppCount);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always written, so the result screen never has to check for its absence.
      if (arguments.containsKey("scannedAppCount")) {
        int scannedAppCount = (Integer) arguments.get("scannedAppCount");
        __result.putInt("scannedAppCount", scannedAppCount);
      } else {
        __result.putInt("scannedAppCount", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_loading_to_result;
    }

    @SuppressWarnings("unchecked")
    public int getScannedAppCount() {
      if (!arguments.containsKey("scannedAppCount")) {
        return 0;
      }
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
      ActionLoadingToResult that = (ActionLoadingToResult) object;
      // Presence is compared before value. An instance never given a count and one given 0 both
      // read 0, yet they are unequal here, even though they produce the same Bundle.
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
      // For a count of 5 this step gives 31*1+5 = 36, and the final hash is 31*36 plus the action
      // id, that is 1116 plus the id.
      result = 31 * result + getScannedAppCount();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoadingToResult(actionId=" + getActionId() + "){"
          + "scannedAppCount=" + getScannedAppCount()
          + "}";
    }
  }
}
