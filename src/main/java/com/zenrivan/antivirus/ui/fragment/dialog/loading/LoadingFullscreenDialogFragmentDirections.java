/*
 * Supplies the single navigation action from the fullscreen loading dialog to the result
 * destination, carrying an optional scannedAppCount. actionLoadingToResult returns a new action,
 * and setScannedAppCount stores the count in its map. getArguments puts the count in a Bundle and
 * writes 0 when it was never set. getActionId gives the route, and equals, hashCode and toString
 * combine that id with the count.
 */
package com.zenrivan.antivirus.ui.fragment.dialog.loading;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

public class LoadingFullscreenDialogFragmentDirections {
    private LoadingFullscreenDialogFragmentDirections() {
    }

    @NonNull
    public static ActionLoadingToResult actionLoadingToResult() {
        return new ActionLoadingToResult();
    }

    public static class ActionLoadingToResult implements NavDirections {
        /**
         * Stores only a count that was set; the default of 0 is applied when the value is read or
         * written to the Bundle.
         */
        private final HashMap arguments = new HashMap();

        private ActionLoadingToResult() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionLoadingToResult setScannedAppCount(int scannedAppCount) {
            this.arguments.put("scannedAppCount", scannedAppCount);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("scannedAppCount")) {
                int scannedAppCount = (int) arguments.get("scannedAppCount");
                __result.putInt("scannedAppCount", scannedAppCount);
            } else {
                __result.putInt("scannedAppCount", 0);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_loading_to_result;
        }

        @SuppressWarnings("unchecked")
        public int getScannedAppCount() {
            // An unset value reads as the default that getArguments writes.
            return arguments.containsKey("scannedAppCount") ? (int) arguments.get("scannedAppCount") : 0;
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionLoadingToResult that = (ActionLoadingToResult) object;
            // Presence is checked first, so an explicit 0 and an unset count compare as unequal
            // even though both read 0.
            if (arguments.containsKey("scannedAppCount") != that.arguments.containsKey("scannedAppCount")) {
                return false;
            }
            if (getScannedAppCount() != that.getScannedAppCount()) {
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
            // A count of 4 gives 31 * (31 + 4) = 1085 before the action id is added.
            result = 31 * result + getScannedAppCount();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionLoadingToResult(actionId=" + getActionId() + "){"
                    + "scannedAppCount=" + getScannedAppCount()
                    + "}";
        }
    }
}
