/*
 * Builds the navigation request from the app-scanner scan-process screen to its result screen,
 * with a single int argument, scannedAppCount, that defaults to 0. The static factory returns an
 * empty instance. setScannedAppCount stores the value in a private map and returns the same
 * object, so calls can be chained. getArguments turns that map into the Bundle the destination
 * reads, and getActionId names the action to follow.
 */
package com.zenrivan.combination.ui.fragment.antivirus.scan.process;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

public class AppScannerScanProcessFragmentDirections {
  private AppScannerScanProcessFragmentDirections() {
  }

  @NonNull
  public static ActionAppScannerScanProcessToResult actionAppScannerScanProcessToResult() {
    return new ActionAppScannerScanProcessToResult();
  }

  public static class ActionAppScannerScanProcessToResult implements NavDirections {
    /**
     * Keyed by argument name. An entry exists only after the setter has run.
     */
    private final HashMap arguments = new HashMap();

    private ActionAppScannerScanProcessToResult() {
    }

    @NonNull
    public ActionAppScannerScanProcessToResult setScannedAppCount(int scannedAppCount) {
      // Calling the setter again replaces the stored value, so the last call wins.
      this.arguments.put("scannedAppCount", scannedAppCount);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The destination always finds this key, holding 0 when nothing was set.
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
      return R.id.action_app_scanner_scan_process_to_result;
    }

    @SuppressWarnings("unchecked")
    public int getScannedAppCount() {
      // This returns 0 if setScannedAppCount was not called first, matching the default that
      // getArguments writes.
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
      ActionAppScannerScanProcessToResult that = (ActionAppScannerScanProcessToResult) object;
      // An unset instance and one set to 0 both read 0 from the getter, but they fail this
      // presence check and so are not equal.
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
      // The read value is used here, so unset and 0 hash alike. Instances that equals accepts
      // therefore always share a hash.
      result = 31 * result + getScannedAppCount();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAppScannerScanProcessToResult(actionId=" + getActionId() + "){"
          + "scannedAppCount=" + getScannedAppCount()
          + "}";
    }
  }
}
