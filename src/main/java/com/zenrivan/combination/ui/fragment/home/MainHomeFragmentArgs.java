/*
 * Carries the home screen's two navigation arguments, a boolean auto-run flag and an int tool
 * type, in a string-keyed map and converts them to and from an Android Bundle. fromBundle fills
 * both keys, using false and 0 when the Bundle lacks them, and toBundle writes both keys back with
 * the same defaults. The nested Builder starts empty or from another instance's map and hands its
 * map to the private constructor, so an instance built that way may lack a key. Getters, equals,
 * hashCode and toString all read values through the same defaults.
 */
package com.zenrivan.combination.ui.fragment.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MainHomeFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value. The key set counts for equality as well as the
   * values, so a key stored with its default differs from an absent key.
   */
  private final HashMap arguments = new HashMap();

  private MainHomeFragmentArgs() {
  }

  /**
   * Copies the Builder's map, so setter calls on the Builder after build do not change the
   * instance already built.
   */
  private MainHomeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static MainHomeFragmentArgs fromBundle(Bundle bundle) {
    MainHomeFragmentArgs __result = new MainHomeFragmentArgs();
    // Points the Bundle at this class's loader before any of its contents are read.
    bundle.setClassLoader(MainHomeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isAutoRunning")) {
      boolean isAutoRunning;
      isAutoRunning = bundle.getBoolean("isAutoRunning");
      __result.arguments.put("isAutoRunning", isAutoRunning);
    } else {
      // A missing key is stored as false rather than left out, so an instance from fromBundle
      // always holds both keys.
      __result.arguments.put("isAutoRunning", false);
    }
    if (bundle.containsKey("autorunToolType")) {
      int autorunToolType;
      autorunToolType = bundle.getInt("autorunToolType");
      __result.arguments.put("autorunToolType", autorunToolType);
    } else {
      __result.arguments.put("autorunToolType", 0);
    }
    return __result;
  }

  /**
   * An absent key yields the same default fromBundle uses. fromBundle always puts it. A Builder
   * puts it only once its setter has run.
   */
  @SuppressWarnings("unchecked")
  public boolean getIsAutoRunning() {
    if (!arguments.containsKey("isAutoRunning")) {
      return false;
    }
    return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
  }

  @SuppressWarnings("unchecked")
  public int getAutorunToolType() {
    if (!arguments.containsKey("autorunToolType")) {
      return 0;
    }
    return arguments.containsKey("autorunToolType") ? (int) arguments.get("autorunToolType") : 0;
  }

  /**
   * Writes both keys even when the map lacks them, so fromBundle(toBundle()) always gives an
   * instance that holds both keys with the same values.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isAutoRunning")) {
      boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
      __result.putBoolean("isAutoRunning", isAutoRunning);
    } else {
      __result.putBoolean("isAutoRunning", false);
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MainHomeFragmentArgs that = (MainHomeFragmentArgs) object;
    // Presence is compared before value. An instance from fromBundle holding false and a Builder
    // instance with no isAutoRunning key read the same but are not equal.
    if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
      return false;
    }
    if (getIsAutoRunning() != that.getIsAutoRunning()) {
      return false;
    }
    if (arguments.containsKey("autorunToolType") != that.arguments.containsKey("autorunToolType")) {
      return false;
    }
    if (getAutorunToolType() != that.getAutorunToolType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses only the read values, not key presence, so objects that differ only by presence share a
    // hash. Example: true and tool type 2 give 31*(31*1+1)+2 = 994.
    int result = 1;
    result = 31 * result + (getIsAutoRunning() ? 1 : 0);
    result = 31 * result + getAutorunToolType();
    return result;
  }

  @Override
  public String toString() {
    return "MainHomeFragmentArgs{"
        + "isAutoRunning=" + getIsAutoRunning()
        + ", autorunToolType=" + getAutorunToolType()
        + "}";
  }

  /**
   * Mutable map that build copies into a new instance. The copying constructor starts from another
   * instance's keys, so only the values that change need setting.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(MainHomeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    public MainHomeFragmentArgs build() {
      MainHomeFragmentArgs result = new MainHomeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    public Builder setAutorunToolType(int autorunToolType) {
      this.arguments.put("autorunToolType", autorunToolType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public int getAutorunToolType() {
      return arguments.containsKey("autorunToolType") ? (int) arguments.get("autorunToolType") : 0;
    }
  }
}
