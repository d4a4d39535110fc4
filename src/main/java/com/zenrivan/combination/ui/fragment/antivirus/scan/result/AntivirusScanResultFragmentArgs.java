/*
 * Carries the result screen's single int argument, scannedAppCount, between a Bundle and a typed
 * object. fromBundle reads an incoming Bundle into a private map, getScannedAppCount reads from
 * that map, and toBundle writes it back out, with 0 used wherever the key is absent. The nested
 * Builder starts either empty or from a copy of an existing instance and collects a value. build
 * then copies its map into a new instance, so later Builder changes do not reach instances already
 * built.
 */
package com.zenrivan.combination.ui.fragment.antivirus.scan.result;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AntivirusScanResultFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AntivirusScanResultFragmentArgs() {
  }

  private AntivirusScanResultFragmentArgs(HashMap argumentsMap) {
    // The entries are copied, so the Builder's map can keep changing without affecting this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AntivirusScanResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AntivirusScanResultFragmentArgs __result = new AntivirusScanResultFragmentArgs();
    // The class loader is set before any read so that the Bundle unpacks its contents with this
    // app's classes.
    bundle.setClassLoader(AntivirusScanResultFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("scannedAppCount")) {
      int scannedAppCount;
      scannedAppCount = bundle.getInt("scannedAppCount");
      __result.arguments.put("scannedAppCount", scannedAppCount);
    } else {
      // A missing key is stored as an explicit 0. An instance from fromBundle therefore always
      // holds the key, unlike one from a Builder whose setter was never called.
      __result.arguments.put("scannedAppCount", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getScannedAppCount() {
    return arguments.containsKey("scannedAppCount") ? (int) arguments.get("scannedAppCount") : 0;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("scannedAppCount")) {
      int scannedAppCount = (Integer) arguments.get("scannedAppCount");
      __result.putInt("scannedAppCount", scannedAppCount);
    } else {
      __result.putInt("scannedAppCount", 0);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AntivirusScanResultFragmentArgs that = (AntivirusScanResultFragmentArgs) object;
    // For example, fromBundle on an empty Bundle stores 0, while new Builder().build() stores
    // nothing. Both read 0, yet they are unequal because key presence differs.
    if (arguments.containsKey("scannedAppCount") != that.arguments.containsKey("scannedAppCount")) {
      return false;
    }
    if (getScannedAppCount() != that.getScannedAppCount()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the read value is mixed in, so a count of 3 gives 31*1+3 = 34.
    result = 31 * result + getScannedAppCount();
    return result;
  }

  @Override
  public String toString() {
    return "AntivirusScanResultFragmentArgs{"
        + "scannedAppCount=" + getScannedAppCount()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(AntivirusScanResultFragmentArgs original) {
      // Starts from a copy of the original's map, so setting values here leaves the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public AntivirusScanResultFragmentArgs build() {
      AntivirusScanResultFragmentArgs result = new AntivirusScanResultFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setScannedAppCount(int scannedAppCount) {
      this.arguments.put("scannedAppCount", scannedAppCount);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getScannedAppCount() {
      // An unset value reads as the default that getArguments writes.
      return arguments.containsKey("scannedAppCount") ? (int) arguments.get("scannedAppCount") : 0;
    }
  }
}
