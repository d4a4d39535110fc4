/*
 * Holds the single isGuru argument of the trash removal screen and converts it to and from a
 * Bundle. fromBundle always stores a value, taking the Bundle's boolean or true when the key is
 * missing, while the Builder may leave it unset; getIsGuru and toBundle then fall back to true.
 * equals compares key presence as well as value, so args read from a Bundle never equal args built
 * by an empty Builder, although both report true.
 */
package com.zenrivan.mobile.cleaner.ui.trashremoval;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CleanerTrashRemovalFragmentArgs implements NavArgs {
  /**
   * A key is present only once a value has been stored for it.
   */
  private final HashMap arguments = new HashMap();

  private CleanerTrashRemovalFragmentArgs() {
  }

  private CleanerTrashRemovalFragmentArgs(HashMap argumentsMap) {
    // Copies entries, so later setter calls on the Builder do not change an object it already
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CleanerTrashRemovalFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CleanerTrashRemovalFragmentArgs __result = new CleanerTrashRemovalFragmentArgs();
    // Mutates the caller's Bundle by replacing its class loader before any read.
    bundle.setClassLoader(CleanerTrashRemovalFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isGuru")) {
      boolean isGuru = bundle.getBoolean("isGuru");
      __result.arguments.put("isGuru", isGuru);
    } else {
      // A missing key is stored as an explicit true, so the result always has the key present.
      __result.arguments.put("isGuru", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsGuru() {
    return arguments.containsKey("isGuru") ? (boolean) arguments.get("isGuru") : true;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes true when unset, matching getIsGuru, so toBundle then fromBundle keeps the value.
    if (arguments.containsKey("isGuru")) {
      boolean isGuru = (boolean) arguments.get("isGuru");
      __result.putBoolean("isGuru", isGuru);
    } else {
      __result.putBoolean("isGuru", true);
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
    CleanerTrashRemovalFragmentArgs that = (CleanerTrashRemovalFragmentArgs) object;
    if (arguments.containsKey("isGuru") != that.arguments.containsKey("isGuru")) {
      return false;
    }
    if (getIsGuru() != that.getIsGuru()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 32 for true and 31 for false; presence is not hashed, which stays consistent with
    // equals.
    result = 31 * result + (getIsGuru() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CleanerTrashRemovalFragmentArgs{"
        + "isGuru=" + getIsGuru()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(CleanerTrashRemovalFragmentArgs original) {
      // Copies the original's map, so builder changes leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts empty. build() then gives args without isGuru: toBundle still writes true, and
     * getIsGuru gives the same default.
     */
    public Builder() {
    }

    @NonNull
    public CleanerTrashRemovalFragmentArgs build() {
      CleanerTrashRemovalFragmentArgs result = new CleanerTrashRemovalFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsGuru(boolean isGuru) {
      this.arguments.put("isGuru", isGuru);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsGuru() {
      return arguments.containsKey("isGuru") ? (boolean) arguments.get("isGuru") : true;
    }
  }
}
