/*
 * Builds the navigation directions for the subscription dialog's one outgoing action.
 * ActionSubscriptionToHost collects an optional boolean flag in a map through a chainable setter.
 * getArguments turns the map into a Bundle and writes false when the flag was never set.
 * getActionId supplies the action resource that the navigation component resolves.
 */
package com.zenrivan.core.ui.dialog.subscription;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zenrivan.core.R;

import java.util.HashMap;

public class SubscriptionDialogFragmentDirections {
  private SubscriptionDialogFragmentDirections() {
  }

  @NonNull
  public static ActionSubscriptionToHost actionSubscriptionToHost() {
    return new ActionSubscriptionToHost();
  }

  @SuppressWarnings("WeakerAccess")
  public static class ActionSubscriptionToHost implements NavDirections {
    /**
     * Holds at most the one "isSubscriptionPurchased" entry; the key is absent until the setter
     * runs, and that absence is what getArguments and equals test for.
     */
    private final HashMap arguments = new HashMap();

    private ActionSubscriptionToHost() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSubscriptionToHost setIsSubscriptionPurchased(boolean isSubscriptionPurchased) {
      // Returns this so callers can chain the setter onto actionSubscriptionToHost().
      this.arguments.put("isSubscriptionPurchased", isSubscriptionPurchased);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings({"unchecked", "GrazieInspection"})
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // An unset flag is still written to the Bundle, as false, so the receiving side always finds
      // the key.
      if (arguments.containsKey("isSubscriptionPurchased")) {
        boolean isSubscriptionPurchased = (boolean)arguments.get("isSubscriptionPurchased");
        __outBundle.putBoolean("isSubscriptionPurchased", isSubscriptionPurchased);
      } else {
        __outBundle.putBoolean("isSubscriptionPurchased", false);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSubscriptionPurchased() {
      // Precondition: the setter must have run first, because an absent key makes get return null
      // and the unboxing cast throws NullPointerException; equals, hashCode and toString all call
      // this.
      return (boolean)arguments.get("isSubscriptionPurchased");
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionSubscriptionToHost that = (ActionSubscriptionToHost) object;
        // Compares key presence before values, so an instance with the flag set differs from one
        // without it even when both would read as false in getArguments.
        if (arguments.containsKey("isSubscriptionPurchased") != that.arguments.containsKey("isSubscriptionPurchased")) {
          return false;
        }
        if (getIsSubscriptionPurchased() != that.getIsSubscriptionPurchased()) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the flag and the action id with the usual 31 multiplier; for example, true with
      // action id A gives 31 * (31 * 1 + 1) + A = 992 + A.
      result = 31 * result + (getIsSubscriptionPurchased() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSubscriptionToHost(actionId=" + getActionId() + "){"
          + "isSubscriptionPurchased=" + getIsSubscriptionPurchased()
          + "}";
    }

    @SuppressWarnings({"unchecked", "GrazieInspection"})
    @Override
    public int getActionId() {
      return R.id.action_subscription_to_host;
    }
  }
}
