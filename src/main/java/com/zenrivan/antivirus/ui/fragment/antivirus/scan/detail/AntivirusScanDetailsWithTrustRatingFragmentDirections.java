/*
 * Builds the two navigation actions that lead away from the scan details screen: one to a result
 * destination carrying scannedAppCount, and one to home carrying isAutoRunning, isOptimization and
 * autorunToolType. Each static factory returns a fresh action with an empty map, and the optional
 * setters fill that map and return the same object for chaining. When navigation reads an action,
 * getActionId names the route from the R id table and getArguments turns the map into a Bundle,
 * writing every key and filling false or 0 for any that was not set. equals and hashCode include
 * the action id along with the argument values.
 */
package com.zenrivan.antivirus.ui.fragment.antivirus.scan.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

public class AntivirusScanDetailsWithTrustRatingFragmentDirections {
    /**
     * Private, so the class serves only as a holder for the static factories and the nested action
     * types.
     */
    private AntivirusScanDetailsWithTrustRatingFragmentDirections() {
    }

    /**
     * Each call returns a new instance, so arguments set on one action do not carry over to
     * another.
     */
    @NonNull
    public static ActionAntivirusDetailsToResult actionAntivirusDetailsToResult() {
        return new ActionAntivirusDetailsToResult();
    }

    @NonNull
    public static ActionAntivirusDetailsToHome actionAntivirusDetailsToHome() {
        return new ActionAntivirusDetailsToHome();
    }

    public static class ActionAntivirusDetailsToResult implements NavDirections {
        /**
         * Holds only values that a setter has put; getArguments and the getter supply the default
         * for anything else.
         */
        private final HashMap arguments = new HashMap();

        private ActionAntivirusDetailsToResult() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAntivirusDetailsToResult setScannedAppCount(int scannedAppCount) {
            this.arguments.put("scannedAppCount", scannedAppCount);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // An unset count is written as 0, so the receiving side always finds the key; after
            // setScannedAppCount(12) the Bundle holds 12.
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
            return R.id.action_antivirus_details_to_result;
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
            ActionAntivirusDetailsToResult that = (ActionAntivirusDetailsToResult) object;
            // Presence is compared before value, so an action given setScannedAppCount(0) is not
            // equal to one that never got a count, even though both read 0 and hash alike.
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
            // With a count of 5 the hash is 31 * (31 * 1 + 5) + actionId = 1116 + actionId.
            result = 31 * result + getScannedAppCount();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Text for logs that shows the action id and the count with its default applied.
            return "ActionAntivirusDetailsToResult(actionId=" + getActionId() + "){"
                    + "scannedAppCount=" + getScannedAppCount()
                    + "}";
        }
    }

    public static class ActionAntivirusDetailsToHome implements NavDirections {
        /**
         * Starts empty, and its keys are exactly those whose setters were called, which the
         * presence checks in equals rely on.
         */
        private final HashMap arguments = new HashMap();

        private ActionAntivirusDetailsToHome() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAntivirusDetailsToHome setIsAutoRunning(boolean isAutoRunning) {
            // Stored boxed as Boolean; getArguments and getIsAutoRunning unbox it with a cast.
            this.arguments.put("isAutoRunning", isAutoRunning);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAntivirusDetailsToHome setIsOptimization(boolean isOptimization) {
            this.arguments.put("isOptimization", isOptimization);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAntivirusDetailsToHome setAutorunToolType(int autorunToolType) {
            // Any int is accepted and passed through to the Bundle unchanged.
            this.arguments.put("autorunToolType", autorunToolType);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Each of the three keys is written on its own, defaulting to false, false and 0, so
            // an action with no setters called gives a Bundle that holds all three defaults.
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
        public int getActionId() {
            return R.id.action_antivirus_details_to_home;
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

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAntivirusDetailsToHome that = (ActionAntivirusDetailsToHome) object;
            // Each argument is compared first by presence and then by value, so
            // setIsOptimization(false) makes an action differ from an otherwise identical one
            // where that value was left unset.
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
            // Booleans count as 1 or 0; isAutoRunning true, isOptimization false and
            // autorunToolType 2 give 32, then 992, then 30754, and finally 31 * 30754 + actionId =
            // 953374 + actionId, with int overflow wrapping around silently.
            result = 31 * result + (getIsAutoRunning() ? 1 : 0);
            result = 31 * result + (getIsOptimization() ? 1 : 0);
            result = 31 * result + getAutorunToolType();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionAntivirusDetailsToHome(actionId=" + getActionId() + "){"
                    + "isAutoRunning=" + getIsAutoRunning()
                    + ", isOptimization=" + getIsOptimization()
                    + ", autorunToolType=" + getAutorunToolType()
                    + "}";
        }
    }
}
