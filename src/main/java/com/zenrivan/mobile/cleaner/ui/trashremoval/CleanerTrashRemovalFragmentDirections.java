/*
 * Builds the directions out of the trash removal screen: an action-only direction to clean
 * results, and a direction to the optimization result that carries a processType of type
 * Optimization. The setter rejects null. When navigation calls getArguments, the storage form is
 * chosen by checking at runtime whether Optimization implements Parcelable or Serializable, and
 * Optimization.CLEANER is written when no value was set.
 */
package com.zenrivan.mobile.cleaner.ui.trashremoval;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;
import com.zenrivan.combination.domain.data.enums.Optimization;

import java.io.Serializable;
import java.util.HashMap;

public class CleanerTrashRemovalFragmentDirections {
  private CleanerTrashRemovalFragmentDirections() {
  }

  /**
   * Returns a new direction each call; processType stays unset until setProcessType runs.
   */
  public static ActionTrashRemovalToOptimizationResult actionTrashRemovalToOptimizationResult(
      ) {
    return new ActionTrashRemovalToOptimizationResult();
  }

  /**
   * No arguments are carried; only the action id is used.
   */
  public static NavDirections actionNavigationCleanerTrashRemovalToNavigationCleanerCleanResults(
      ) {
    return new ActionOnlyNavDirections(R.id.action_navigation_cleaner_trash_removal_to_navigation_cleaner_clean_results);
  }

  public static class ActionTrashRemovalToOptimizationResult implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTrashRemovalToOptimizationResult() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTrashRemovalToOptimizationResult setProcessType(@NonNull Optimization processType) {
      // The annotation alone does not stop null at runtime, so this check throws
      // IllegalArgumentException instead of storing null.
      if (processType == null) {
        throw new IllegalArgumentException("Argument \"processType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("processType", processType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("processType")) {
        Optimization processType = (Optimization) arguments.get("processType");
        // Parcelable is tried first; if Optimization is an enum, which Java makes Serializable,
        // the second branch stores it.
        if (Parcelable.class.isAssignableFrom(Optimization.class) || processType == null) {
          __outBundle.putParcelable("processType", (Parcelable) Parcelable.class.cast(processType));
        } else if (Serializable.class.isAssignableFrom(Optimization.class)) {
          __outBundle.putSerializable("processType", (Serializable) Serializable.class.cast(processType));
        } else {
          // Reached only if Optimization implements neither interface.
          throw new UnsupportedOperationException(Optimization.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset value is sent as CLEANER, stored as Serializable.
        __outBundle.putSerializable("processType", Optimization.CLEANER);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_trash_removal_to_optimization_result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Optimization getProcessType() {
      return (Optimization) arguments.get("processType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionTrashRemovalToOptimizationResult that = (ActionTrashRemovalToOptimizationResult) object;
      // Presence must match before values are compared.
      if (arguments.containsKey("processType") != that.arguments.containsKey("processType")) {
        return false;
      }
      // Compares values while allowing null on either side.
      if (getProcessType() != null ? !getProcessType().equals(that.getProcessType()) : that.getProcessType() != null) {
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
      // Contributes 0 for a null value, so an unset processType hashes as 31 times 1 plus 0 before
      // the action id.
      result = 31 * result + (getProcessType() != null ? getProcessType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTrashRemovalToOptimizationResult(actionId=" + getActionId() + "){"
          + "processType=" + getProcessType()
          + "}";
    }
  }
}
