/*
 * Builds the navigation directions used to leave the search results screen. Static factories
 * return either an action-only direction that carries no arguments, or a fresh mutable direction
 * object whose chained setters record optional arguments in a private map. When navigation calls
 * getArguments, every known key is copied into a new Bundle, and a fixed default is written for
 * any key never set, so the destination always receives the full set of keys. Getters fall back to
 * those same defaults, and equals, hashCode and toString are built from the getters plus the
 * action id.
 */
package com.zenrivan.mobile.cleaner.ui.searchresults;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

public class CleanerSearchResultsFragmentDirections {
  /**
   * Private, so the class serves only as a namespace for its static factories.
   */
  private CleanerSearchResultsFragmentDirections() {
  }

  /**
   * Returns a new object on each call, so arguments set on one direction never leak into another.
   */
  public static ActionNavigationSearchResultsToHome actionNavigationSearchResultsToHome() {
    return new ActionNavigationSearchResultsToHome();
  }

  /**
   * Nothing travels with this action; navigation receives only the action id and no argument
   * Bundle values.
   */
  public static NavDirections actionNavigationSearchResultsToDialogAttention(
      ) {
    return new ActionOnlyNavDirections(R.id.action_navigation_search_results_to_dialog_attention);
  }

  /**
   * Fresh direction to the home fragment; unlike the other home direction, its isGuru flag
   * defaults to true.
   */
  public static ActionNavigationCleanerSearchResultsToNavigationFragmentHome actionNavigationCleanerSearchResultsToNavigationFragmentHome(
      ) {
    return new ActionNavigationCleanerSearchResultsToNavigationFragmentHome();
  }

  /**
   * Fresh direction to trash removal, carrying only the isGuru flag.
   */
  public static ActionNavigationCleanerSearchResultsToNavigationCleanerTrashRemoval actionNavigationCleanerSearchResultsToNavigationCleanerTrashRemoval(
      ) {
    return new ActionNavigationCleanerSearchResultsToNavigationCleanerTrashRemoval();
  }

  /**
   * Carries two flags and an int tool type; setters may be called in any order, or not at all.
   */
  public static class ActionNavigationSearchResultsToHome implements NavDirections {
    /**
     * Keyed by argument name and holding boxed values; a key exists only after its setter ran, and
     * equals compares that presence as well as the value.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavigationSearchResultsToHome() {
    }

    /**
     * Each setter overwrites any earlier value under the same key and returns this, so calls
     * chain, e.g. setIsAutoRunning(true).setAutorunToolType(2).
     */
    public ActionNavigationSearchResultsToHome setIsAutoRunning(boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    public ActionNavigationSearchResultsToHome setIsOptimization(boolean isOptimization) {
      this.arguments.put("isOptimization", isOptimization);
      return this;
    }

    public ActionNavigationSearchResultsToHome setAutorunToolType(int autorunToolType) {
      this.arguments.put("autorunToolType", autorunToolType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Every branch below writes its key, so the Bundle always holds all three keys even when no
      // setter was called.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        // The unboxing cast holds because only the typed setter puts values under this key.
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __outBundle.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        // An unset flag is sent as false.
        __outBundle.putBoolean("isAutoRunning", false);
      }
      if (arguments.containsKey("isOptimization")) {
        boolean isOptimization = (boolean) arguments.get("isOptimization");
        __outBundle.putBoolean("isOptimization", isOptimization);
      } else {
        __outBundle.putBoolean("isOptimization", false);
      }
      if (arguments.containsKey("autorunToolType")) {
        int autorunToolType = (int) arguments.get("autorunToolType");
        __outBundle.putInt("autorunToolType", autorunToolType);
      } else {
        // An unset tool type is sent as 0.
        __outBundle.putInt("autorunToolType", 0);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_navigation_search_results_to_home;
    }

    /**
     * An unset value reads as the default that getArguments writes.
     */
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
      ActionNavigationSearchResultsToHome that = (ActionNavigationSearchResultsToHome) object;
      // Presence is checked before value: an object with isAutoRunning explicitly set to false is
      // not equal to one where it was never set, although both produce the same Bundle.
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
      int result = 1;
      // Folds each value into a running 31-based hash; e.g. isAutoRunning true, isOptimization
      // false, tool type 2 gives 32, then 992, then 30754, before the action id is added. Equal
      // objects always hash the same.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsOptimization() ? 1 : 0);
      // The tool type is added as is; large values simply wrap under int arithmetic.
      result = 31 * result + getAutorunToolType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unset arguments print as their defaults, so this text cannot tell a set value from an
      // unset one.
      return "ActionNavigationSearchResultsToHome(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isOptimization=" + getIsOptimization()
          + ", autorunToolType=" + getAutorunToolType()
          + "}";
    }
  }

  public static class ActionNavigationCleanerSearchResultsToNavigationFragmentHome implements NavDirections {
    /**
     * Same presence-tracking map as in the other direction classes.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavigationCleanerSearchResultsToNavigationFragmentHome() {
    }

    /**
     * Overwrites any earlier value and returns this for chaining.
     */
    public ActionNavigationCleanerSearchResultsToNavigationFragmentHome setIsAutoRunning(
        boolean isAutoRunning) {
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    public ActionNavigationCleanerSearchResultsToNavigationFragmentHome setIsGuru(boolean isGuru) {
      this.arguments.put("isGuru", isGuru);
      return this;
    }

    public ActionNavigationCleanerSearchResultsToNavigationFragmentHome setIsReturnFromDialog(
        boolean isReturnFromDialog) {
      this.arguments.put("isReturnFromDialog", isReturnFromDialog);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // As in the other direction classes, all three keys are always written.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __outBundle.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __outBundle.putBoolean("isAutoRunning", false);
      }
      if (arguments.containsKey("isGuru")) {
        boolean isGuru = (boolean) arguments.get("isGuru");
        __outBundle.putBoolean("isGuru", isGuru);
      } else {
        // An unset isGuru is sent as true; the other two flags default to false.
        __outBundle.putBoolean("isGuru", true);
      }
      if (arguments.containsKey("isReturnFromDialog")) {
        boolean isReturnFromDialog = (boolean) arguments.get("isReturnFromDialog");
        __outBundle.putBoolean("isReturnFromDialog", isReturnFromDialog);
      } else {
        __outBundle.putBoolean("isReturnFromDialog", false);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_navigation_cleaner_search_results_to_navigation_fragment_home;
    }

    /**
     * An unset value reads as the default that getArguments writes.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsGuru() {
      // Uses the same true default as getArguments, so reading and sending agree.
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
      ActionNavigationCleanerSearchResultsToNavigationFragmentHome that = (ActionNavigationCleanerSearchResultsToNavigationFragmentHome) object;
      // Set-versus-unset must match as well as the value, e.g. isGuru set to true differs from
      // isGuru unset.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Booleans contribute 1 or 0, e.g. false, true, false gives 31, then 962, then 29822, before
      // the action id.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsGuru() ? 1 : 0);
      result = 31 * result + (getIsReturnFromDialog() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavigationCleanerSearchResultsToNavigationFragmentHome(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isGuru=" + getIsGuru()
          + ", isReturnFromDialog=" + getIsReturnFromDialog()
          + "}";
    }
  }

  public static class ActionNavigationCleanerSearchResultsToNavigationCleanerTrashRemoval implements NavDirections {
    /**
     * Holds at most the single isGuru entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavigationCleanerSearchResultsToNavigationCleanerTrashRemoval() {
    }

    @SuppressWarnings("unchecked")
    public ActionNavigationCleanerSearchResultsToNavigationCleanerTrashRemoval setIsGuru(
        boolean isGuru) {
      this.arguments.put("isGuru", isGuru);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Always writes isGuru, using true when it was never set.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("isGuru")) {
        boolean isGuru = (boolean) arguments.get("isGuru");
        __outBundle.putBoolean("isGuru", isGuru);
      } else {
        __outBundle.putBoolean("isGuru", true);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_navigation_cleaner_search_results_to_navigation_cleaner_trash_removal;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsGuru() {
      // Same true default as getArguments.
      return arguments.containsKey("isGuru") ? (boolean) arguments.get("isGuru") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavigationCleanerSearchResultsToNavigationCleanerTrashRemoval that = (ActionNavigationCleanerSearchResultsToNavigationCleanerTrashRemoval) object;
      // A direction with isGuru explicitly true is unequal to one with it unset, though both send
      // true.
      if (arguments.containsKey("isGuru") != that.arguments.containsKey("isGuru")) {
        return false;
      }
      if (getIsGuru() != that.getIsGuru()) {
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
      // true adds 1 and false adds 0, giving 32 or 31 before the action id is mixed in.
      result = 31 * result + (getIsGuru() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavigationCleanerSearchResultsToNavigationCleanerTrashRemoval(actionId=" + getActionId() + "){"
          + "isGuru=" + getIsGuru()
          + "}";
    }
  }
}
