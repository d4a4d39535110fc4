/*
 * Carries the single isAutoRunning flag for the antivirus home screen between a Bundle and typed
 * access. fromBundle reads the flag into a raw map, defaulting to false, and toBundle writes it
 * back with the same default. Builder copies or sets that map, and build hands it to a new
 * instance. Equality and hashing work from the map, so key presence as well as value decides
 * whether two instances match.
 */
package com.zenrivan.combination.ui.fragment.antivirus.home;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressLint("UnknownNullness")
public class AntivirusHomeFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name with boxed values; it is written only during construction or
   * fromBundle, so an instance does not change afterwards.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private AntivirusHomeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AntivirusHomeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AntivirusHomeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AntivirusHomeFragmentArgs __result = new AntivirusHomeFragmentArgs();
    // Points the bundle at this class's loader before any value is read from it.
    bundle.setClassLoader(AntivirusHomeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isAutoRunning")) {
      boolean isAutoRunning;
      isAutoRunning = bundle.getBoolean("isAutoRunning");
      __result.arguments.put("isAutoRunning", isAutoRunning);
    } else {
      // A missing key still stores false, so every instance made by fromBundle holds the key.
      __result.arguments.put("isAutoRunning", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsAutoRunning() {
    // An unset value reads as the default that getArguments writes.
    return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isAutoRunning")) {
      boolean isAutoRunning;
      isAutoRunning = (boolean) arguments.get("isAutoRunning");
      __result.putBoolean("isAutoRunning", isAutoRunning);
    } else {
      // Writes false when the key is absent, so the bundle always carries the flag and reads back
      // the same through fromBundle.
      __result.putBoolean("isAutoRunning", false);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AntivirusHomeFragmentArgs that = (AntivirusHomeFragmentArgs) object;
    // Key presence is compared first: an instance from a Builder with nothing set holds no key, so
    // it differs from one made by fromBundle even though both read false.
    if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
      return false;
    }
    if (getIsAutoRunning() != that.getIsAutoRunning()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 32 for true and 31 for false.
    result = 31 * result + (getIsAutoRunning() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AntivirusHomeFragmentArgs{"
        + "isAutoRunning=" + getIsAutoRunning()
        + "}";
  }

  @SuppressLint("UnknownNullness")
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AntivirusHomeFragmentArgs original) {
      // Copies the entries, so later setters change only the builder.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public AntivirusHomeFragmentArgs build() {
      // The constructor copies the map again, so the built instance stays separate from the
      // builder.
      AntivirusHomeFragmentArgs result = new AntivirusHomeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }
  }
}
