/*
 * Carries the navigation arguments of the scan details screen, scannedAppCount and packageName, in
 * a raw HashMap keyed by argument name. fromBundle reads a Bundle into the map, writing defaults
 * of 0 and "" for absent keys and rejecting a packageName stored as null. toBundle writes the map
 * back with the same defaults, and Builder creates new instances or copies existing ones. equals,
 * hashCode and toString work through the getters, and equals also compares which keys are present.
 */
package com.zenrivan.antivirus.ui.fragment.antivirus.scan.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AntivirusScanDetailsFragmentArgs implements NavArgs {
  /**
   * Values are stored boxed, so each getter casts back to int or String.
   */
  private final HashMap arguments = new HashMap();

  private AntivirusScanDetailsFragmentArgs() {
  }

  private AntivirusScanDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AntivirusScanDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AntivirusScanDetailsFragmentArgs __result = new AntivirusScanDetailsFragmentArgs();
    // Sets the app's class loader on the bundle so its parcelled contents can be unmarshalled.
    bundle.setClassLoader(AntivirusScanDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("scannedAppCount")) {
      int scannedAppCount;
      scannedAppCount = bundle.getInt("scannedAppCount");
      __result.arguments.put("scannedAppCount", scannedAppCount);
    } else {
      __result.arguments.put("scannedAppCount", 0);
    }
    if (bundle.containsKey("packageName")) {
      String packageName;
      packageName = bundle.getString("packageName");
      // A key that is present but holds null throws here rather than being stored.
      if (packageName == null) {
        throw new IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("packageName", packageName);
    } else {
      // When the key is absent, "" is stored, so an instance from fromBundle always has both keys.
      __result.arguments.put("packageName", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getScannedAppCount() {
    // An unset value reads as the default that getArguments writes.
    return arguments.containsKey("scannedAppCount") ? (int) arguments.get("scannedAppCount") : 0;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPackageName() {
    return (String) arguments.get("packageName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Uses the same defaults as fromBundle. For example, new Builder().build() gives a bundle with
    // scannedAppCount 0 and packageName "".
    Bundle __result = new Bundle();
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AntivirusScanDetailsFragmentArgs that = (AntivirusScanDetailsFragmentArgs) object;
    // Presence is compared before values. An instance from fromBundle, which holds both keys,
    // differs from one built by an empty Builder even when both read a count of 0.
    if (arguments.containsKey("scannedAppCount") != that.arguments.containsKey("scannedAppCount")) {
      return false;
    }
    if (getScannedAppCount() != that.getScannedAppCount()) {
      return false;
    }
    if (arguments.containsKey("packageName") != that.arguments.containsKey("packageName")) {
      return false;
    }
    // Null-aware comparison, so two instances with no packageName stored still count as equal.
    if (getPackageName() != null ? !getPackageName().equals(that.getPackageName()) : that.getPackageName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seeds with 1 and multiplies by 31 for each field. Count 5 with packageName "" gives
    // 31*1+5=36, then 31*36+0=1116.
    result = 31 * result + getScannedAppCount();
    result = 31 * result + (getPackageName() != null ? getPackageName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AntivirusScanDetailsFragmentArgs{"
        + "scannedAppCount=" + getScannedAppCount()
        + ", packageName=" + getPackageName()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the map, so setters on the builder leave the original instance unchanged.
     */
    public Builder(AntivirusScanDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public AntivirusScanDetailsFragmentArgs build() {
      // The constructor copies the map, so the builder can keep being changed after build without
      // affecting the result.
      AntivirusScanDetailsFragmentArgs result = new AntivirusScanDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setScannedAppCount(int scannedAppCount) {
      this.arguments.put("scannedAppCount", scannedAppCount);
      return this;
    }

    @NonNull
    public Builder setPackageName(@NonNull String packageName) {
      // Rejects null before storing, matching the check in fromBundle.
      if (packageName == null) {
        throw new IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageName", packageName);
      return this;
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
  }
}
