/*
 * Builds the navigation request that leads from the attention dialog to the trash removal screen,
 * carrying a single isGuru flag. The setter records the flag only when it is called. getArguments
 * always writes the flag to a fresh Bundle, using true when it was never set.
 */
package com.zenrivan.mobile.cleaner.ui.dialog;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

public class AttentionDialogFragmentDirections {
  private AttentionDialogFragmentDirections() {
  }

  public static ActionDialogAttentionToCleanerTrashRemoval actionDialogAttentionToCleanerTrashRemoval(
      ) {
    // Each call starts with an empty map, so no flag is set until setIsGuru runs.
    return new ActionDialogAttentionToCleanerTrashRemoval();
  }

  public static class ActionDialogAttentionToCleanerTrashRemoval implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDialogAttentionToCleanerTrashRemoval() {
    }

    public ActionDialogAttentionToCleanerTrashRemoval setIsGuru(boolean value) {
      // A second call overwrites the first. Returning this allows chaining before the request is
      // handed to navigation.
      arguments.put("isGuru", value);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isGuru")) {
        boolean isGuru = (boolean) arguments.get("isGuru");
        __outArguments.putBoolean("isGuru", isGuru);
      } else {
        // An unset flag becomes true, so the receiving screen always finds the key.
        __outArguments.putBoolean("isGuru", true);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_dialog_attention_to_cleaner_trash_removal;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsGuru() {
      // An unset value reads as the default that getArguments writes.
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

      ActionDialogAttentionToCleanerTrashRemoval that = (ActionDialogAttentionToCleanerTrashRemoval) object;
      // Presence counts as well as value, so setIsGuru(true) yields an object unequal to a fresh
      // one, though both produce the same Bundle.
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
      // With the default true this gives 1→32, then 32*31=992 plus the action id.
      result = 31 * result + (getIsGuru() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDialogAttentionToCleanerTrashRemoval(actionId=" + getActionId() + "){"
          + "isGuru=" + getIsGuru()
          + "}";
    }
  }
}
