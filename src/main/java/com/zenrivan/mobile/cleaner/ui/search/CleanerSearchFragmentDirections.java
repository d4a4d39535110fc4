/*
 * Supplies the navigation requests that lead out of the search screen. Two of them carry no
 * arguments: one goes to the no-junk screen and one to the search results. These are wrapped in
 * the library's ActionOnlyNavDirections, which holds just the action id. The third goes to the
 * home destination and carries two boolean flags and an integer tool type. Its chained setters
 * record values in a private map, and getArguments copies them into a Bundle where every key is
 * present, using false, false and 0 for anything unset. Equality compares both which keys were set
 * and their values.
 */
package com.zenrivan.mobile.cleaner.ui.search;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

public class CleanerSearchFragmentDirections {
  private CleanerSearchFragmentDirections() {
  }

  /**
   * Returns a new action-only request on each call, and it carries no arguments to the
   * destination.
   */
  public static NavDirections actionSearchToNoJunk() {
    return new ActionOnlyNavDirections(R.id.action_search_to_no_junk);
  }

  public static ActionNavigationCleanerSearchToNavigationFragmentHome actionNavigationCleanerSearchToNavigationFragmentHome(
      ) {
    // Starts with an empty map, so every getter returns its default until a setter runs.
    return new ActionNavigationCleanerSearchToNavigationFragmentHome();
  }

  public static NavDirections actionNavigationCleanerSearchToNavigationCleanerSearchResults() {
    return new ActionOnlyNavDirections(R.id.action_navigation_cleaner_search_to_navigation_cleaner_search_results);
  }

  public static class ActionNavigationCleanerSearchToNavigationFragmentHome implements NavDirections {
    /**
     * Holds Boolean and Integer values under the same keys used in the Bundle. A key is present
     * only after its setter has run.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavigationCleanerSearchToNavigationFragmentHome() {
    }

    public ActionNavigationCleanerSearchToNavigationFragmentHome setIsAutoRunning(boolean value) {
      // A repeated call overwrites the value. Returning this lets calls chain, as in
      // setIsOptimization(true).setAutorunToolType(2).
      arguments.put("isAutoRunning", value);
      return this;
    }

    public ActionNavigationCleanerSearchToNavigationFragmentHome setIsOptimization(boolean value) {
      arguments.put("isOptimization", value);
      return this;
    }

    /**
     * The value is stored boxed, and getArguments and getAutorunToolType cast it back to int.
     */
    public ActionNavigationCleanerSearchToNavigationFragmentHome setAutorunToolType(int value) {
      arguments.put("autorunToolType", value);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The Bundle is built fresh on each call and all three keys are always written: the booleans
      // with putBoolean and the tool type with putInt.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __outArguments.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __outArguments.putBoolean("isAutoRunning", false);
      }
      if (arguments.containsKey("isOptimization")) {
        boolean isOptimization = (boolean) arguments.get("isOptimization");
        __outArguments.putBoolean("isOptimization", isOptimization);
      } else {
        __outArguments.putBoolean("isOptimization", false);
      }
      if (arguments.containsKey("autorunToolType")) {
        int autorunToolType = (int) arguments.get("autorunToolType");
        __outArguments.putInt("autorunToolType", autorunToolType);
      } else {
        // An unset tool type is sent as 0, so the receiver cannot tell it apart from
        // setAutorunToolType(0).
        __outArguments.putInt("autorunToolType", 0);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_navigation_cleaner_search_to_navigation_fragment_home;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOptimization() {
      return arguments.containsKey("isOptimization") ? (boolean) arguments.get("isOptimization") : false;
    }

    @SuppressWarnings("unchecked")
    public int getAutorunToolType() {
      // An unset value reads as the default that getArguments writes.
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

      ActionNavigationCleanerSearchToNavigationFragmentHome that = (ActionNavigationCleanerSearchToNavigationFragmentHome) object;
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
      // Setting autorunToolType to 0 makes this object unequal to one where it was never set,
      // though both read 0 and send the same Bundle.
      if (arguments.containsKey("autorunToolType") != that.arguments.containsKey("autorunToolType")) {
        return false;
      }
      if (getAutorunToolType() != that.getAutorunToolType()) {
        return false;
      }
      // Every instance returns the same action id, so only the argument checks above can make two
      // of these unequal.
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Unset values count as their defaults. The int is added as is: false, false, type 2 gives 1→31→961→29793,
      // then 29793*31 plus the action id. Large values wrap on overflow.
      int result = 1;
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsOptimization() ? 1 : 0);
      result = 31 * result + getAutorunToolType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavigationCleanerSearchToNavigationFragmentHome(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isOptimization=" + getIsOptimization()
          + ", autorunToolType=" + getAutorunToolType()
          + "}";
    }
  }
}
