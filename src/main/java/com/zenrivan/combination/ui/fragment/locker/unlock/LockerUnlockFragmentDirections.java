/*
 * Builds the navigation directions that leave the locker unlock screen: two actions that carry
 * boolean and int arguments, and one, for the forgot action, that carries none. Each
 * argument-carrying action stores the values from its chained setters in a string-keyed map.
 * getArguments turns that map into a Bundle and fills every unset argument with false or 0, while
 * getActionId names the action resource in the navigation graph. equals compares key presence as
 * well as values, but hashCode uses values only.
 */
package com.zenrivan.combination.ui.fragment.locker.unlock;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

public class LockerUnlockFragmentDirections {
  /**
   * No instances: callers use only the static factories.
   */
  private LockerUnlockFragmentDirections() {
  }

  @NonNull
  public static ActionLockerUnlockToHome actionLockerUnlockToHome() {
    // Returns a new action on each call, so setter calls made on one navigation do not carry into
    // the next.
    return new ActionLockerUnlockToHome();
  }

  @NonNull
  public static ActionLockerUnlockToApplocker actionLockerUnlockToApplocker() {
    return new ActionLockerUnlockToApplocker();
  }

  @NonNull
  public static NavDirections actionLockerUnlockToForgot() {
    // Needs no arguments, so the library's argument-free NavDirections is returned; its
    // getArguments gives an empty Bundle.
    return new ActionOnlyNavDirections(R.id.action_locker_unlock_to_forgot);
  }

  public static class ActionLockerUnlockToHome implements NavDirections {
    /**
     * Holds only the arguments whose setters ran. getArguments and the getters replace an absent
     * key with its default, and equals counts absence as a difference.
     */
    private final HashMap arguments = new HashMap();

    private ActionLockerUnlockToHome() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLockerUnlockToHome setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLockerUnlockToHome setIsOptimization(boolean isOptimization) {
      this.arguments.put("isOptimization", isOptimization);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLockerUnlockToHome setAutorunToolType(int autorunToolType) {
      this.arguments.put("autorunToolType", autorunToolType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Always writes all three keys, so the receiving side reads false, false and 0 for anything
      // never set.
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
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // Resource id of this action in the navigation graph; equals and hashCode both include it.
      return R.id.action_locker_unlock_to_home;
    }

    /**
     * An unset value reads as the same default that getArguments writes, so setIsAutoRunning need
     * not have been called first. The same holds for the other getters below.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public boolean getIsOptimization() {
      return arguments.containsKey("isOptimization") ? (boolean) arguments.get("isOptimization") : false;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionLockerUnlockToHome that = (ActionLockerUnlockToHome) object;
      // An explicitly set default and an unset value read alike, but the actions are unequal
      // because presence is checked before each value.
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
      // With nothing set the steps give 31, 961 and 29791, and the result is 923521 plus the
      // action id; int arithmetic may wrap, which a hash allows.
      int result = 1;
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsOptimization() ? 1 : 0);
      result = 31 * result + getAutorunToolType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLockerUnlockToHome(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isOptimization=" + getIsOptimization()
          + ", autorunToolType=" + getAutorunToolType()
          + "}";
    }
  }

  /**
   * Second argument-carrying action, with two boolean flags kept in the same map-and-default way
   * as the first.
   */
  public static class ActionLockerUnlockToApplocker implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionLockerUnlockToApplocker() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLockerUnlockToApplocker setKeySettingFinished(boolean keySettingFinished) {
      this.arguments.put("keySettingFinished", keySettingFinished);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLockerUnlockToApplocker setIsPermissionDialogShowed(
        boolean isPermissionDialogShowed) {
      this.arguments.put("isPermissionDialogShowed", isPermissionDialogShowed);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Both flags are always written, false for any flag whose setter never ran.
      Bundle __result = new Bundle();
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
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_locker_unlock_to_applocker;
    }

    /**
     * An unset value reads as false, as in getArguments, so setKeySettingFinished need not have
     * been called first. The same holds for getIsPermissionDialogShowed.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public boolean getKeySettingFinished() {
      return arguments.containsKey("keySettingFinished") ? (boolean) arguments.get("keySettingFinished") : false;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public boolean getIsPermissionDialogShowed() {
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
      ActionLockerUnlockToApplocker that = (ActionLockerUnlockToApplocker) object;
      // As in the first action, presence is compared before value, so a flag set to false and an
      // unset flag make the actions unequal.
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
      // With both flags true the steps give 32 and 993, and the result is 993*31 = 30783 plus the
      // action id.
      int result = 1;
      result = 31 * result + (getKeySettingFinished() ? 1 : 0);
      result = 31 * result + (getIsPermissionDialogShowed() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLockerUnlockToApplocker(actionId=" + getActionId() + "){"
          + "keySettingFinished=" + getKeySettingFinished()
          + ", isPermissionDialogShowed=" + getIsPermissionDialogShowed()
          + "}";
    }
  }
}
