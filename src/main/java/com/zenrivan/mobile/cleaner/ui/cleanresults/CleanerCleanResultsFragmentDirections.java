/*
 * Builds the navigation request that moves from the clean-results screen to the home destination,
 * carrying three boolean flags. The factory returns an empty request, and the chained setters
 * record only the flags the caller picks. getArguments turns them into a Bundle in which every
 * flag is present, filling unset ones with false, true and false. The getters, equals, hashCode
 * and toString all read the same private map, so an unset flag and a flag set to its default give
 * the same Bundle but compare unequal.
 */
package com.zenrivan.mobile.cleaner.ui.cleanresults;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

/**
 * Holds only a static factory, and the private constructor keeps it from being instantiated.
 */
public class CleanerCleanResultsFragmentDirections {
  private CleanerCleanResultsFragmentDirections() {
  }

  public static ActionNavigationCleanerCleanResultsToNavigationFragmentHome actionNavigationCleanerCleanResultsToNavigationFragmentHome(
      ) {
    // Each call returns a fresh request with no flags set, so settings on one request never carry
    // into another.
    return new ActionNavigationCleanerCleanResultsToNavigationFragmentHome();
  }

  public static class ActionNavigationCleanerCleanResultsToNavigationFragmentHome implements NavDirections {
    /**
     * Keys are the same strings used in the Bundle. A key is present only after its setter has
     * run, and equals compares that presence.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavigationCleanerCleanResultsToNavigationFragmentHome() {
    }

    public ActionNavigationCleanerCleanResultsToNavigationFragmentHome setIsAutoRunning(
        boolean value) {
      // Setting the same flag again replaces the earlier value. Returning this lets calls chain,
      // as in setIsGuru(false).setIsAutoRunning(true).
      arguments.put("isAutoRunning", value);
      return this;
    }

    public ActionNavigationCleanerCleanResultsToNavigationFragmentHome setIsGuru(boolean value) {
      arguments.put("isGuru", value);
      return this;
    }

    public ActionNavigationCleanerCleanResultsToNavigationFragmentHome setIsReturnFromDialog(
        boolean value) {
      arguments.put("isReturnFromDialog", value);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call and all three keys are always written, so the
      // receiving screen never sees a missing flag.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __outArguments.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __outArguments.putBoolean("isAutoRunning", false);
      }
      if (arguments.containsKey("isGuru")) {
        boolean isGuru = (boolean) arguments.get("isGuru");
        __outArguments.putBoolean("isGuru", isGuru);
      } else {
        // isGuru is the only flag here whose default is true, so a caller must call
        // setIsGuru(false) to turn it off.
        __outArguments.putBoolean("isGuru", true);
      }
      if (arguments.containsKey("isReturnFromDialog")) {
        boolean isReturnFromDialog = (boolean) arguments.get("isReturnFromDialog");
        __outArguments.putBoolean("isReturnFromDialog", isReturnFromDialog);
      } else {
        __outArguments.putBoolean("isReturnFromDialog", false);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // The navigation controller uses this resource id to pick which action to follow.
      return R.id.action_navigation_cleaner_clean_results_to_navigation_fragment_home;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // An unset value reads as the default that getArguments writes.
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsGuru() {
      return arguments.containsKey("isGuru") ? (boolean) arguments.get("isGuru") : true;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsReturnFromDialog() {
      return arguments.containsKey("isReturnFromDialog") ? (boolean) arguments.get("isReturnFromDialog") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionNavigationCleanerCleanResultsToNavigationFragmentHome that = (ActionNavigationCleanerCleanResultsToNavigationFragmentHome) object;
      // Presence is compared before value, so a request with isAutoRunning set to false differs
      // from one where it was never set, even though both getters return false.
      if (arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
        return false;
      }
      if (getIsAutoRunning() != that.getIsAutoRunning()) {
        return false;
      }
      if (arguments.containsKey("isGuru") != that.arguments.containsKey("isGuru")) {
        return false;
      }
      if (getIsGuru() != that.getIsGuru()) {
        return false;
      }
      if (arguments.containsKey("isReturnFromDialog") != that.arguments.containsKey("isReturnFromDialog")) {
        return false;
      }
      if (getIsReturnFromDialog() != that.getIsReturnFromDialog()) {
        return false;
      }
      // Every instance returns the same resource id, so this check never separates two objects of
      // this class.
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Unset flags count as their defaults. For example, true, true, false gives
      // 1→32→993→30783, then 30783*31 plus the action id, wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsGuru() ? 1 : 0);
      result = 31 * result + (getIsReturnFromDialog() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavigationCleanerCleanResultsToNavigationFragmentHome(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isGuru=" + getIsGuru()
          + ", isReturnFromDialog=" + getIsReturnFromDialog()
          + "}";
    }
  }
}
