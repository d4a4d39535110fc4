/*
 * Builds the navigation actions that lead away from the cleaner home screen, each identified by a
 * navigation resource id. Two of the actions carry no arguments and simply wrap their id in
 * ActionOnlyNavDirections. The third returns a mutable action object whose chained setters record
 * two flags and a tool type in a private map. The navigation library then reads getActionId and
 * getArguments, which fills in defaults for anything not set. Getters, equality and hashing read
 * that map directly rather than the defaulted Bundle.
 */
package com.zenrivan.combination.ui.fragment.cleaner.home;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

/**
 * The private constructor leaves the static factories as the only entry points.
 */
public class CleanerHomeFragmentDirections {
    private CleanerHomeFragmentDirections() {
    }

    /**
     * This action takes no arguments, so an ActionOnlyNavDirections holding just the id is enough.
     */
    @NonNull
    public static NavDirections actionNavigationFragmentHomeToNavigationCleanerSearch() {
        return new ActionOnlyNavDirections(R.id.action_navigation_fragment_home_to_navigation_cleaner_search);
    }

    @NonNull
    public static NavDirections actionNavigationFragmentHomeToDialogStoragePermissions() {
        return new ActionOnlyNavDirections(R.id.action_navigation_fragment_home_to_dialog_storage_permissions);
    }

    /**
     * Each call returns a fresh action with an empty map, so setters called on one action do not
     * affect another.
     */
    @NonNull
    public static ActionNavigationCleanerHomeToGuruHome actionNavigationCleanerHomeToGuruHome(
            ) {
        return new ActionNavigationCleanerHomeToGuruHome();
    }

    public static class ActionNavigationCleanerHomeToGuruHome implements NavDirections {
        /**
         * Holds only the values set through the setters; defaults are applied later in
         * getArguments, not here.
         */
        private final HashMap arguments = new HashMap();

        private ActionNavigationCleanerHomeToGuruHome() {
        }

        @NonNull
        public ActionNavigationCleanerHomeToGuruHome setIsAutoRunning(boolean isAutoRunning) {
            this.arguments.put("isAutoRunning", isAutoRunning);
            return this;
        }

        @NonNull
        public ActionNavigationCleanerHomeToGuruHome setIsOptimization(boolean isOptimization) {
            this.arguments.put("isOptimization", isOptimization);
            return this;
        }

        /**
         * Stored as a boxed Integer; any int is accepted unchanged.
         */
        @NonNull
        public ActionNavigationCleanerHomeToGuruHome setAutorunToolType(int autorunToolType) {
            this.arguments.put("autorunToolType", autorunToolType);
            return this;
        }

        /**
         * Builds a new Bundle on every call; for example, after setIsAutoRunning(true) and
         * setAutorunToolType(2) it holds isAutoRunning=true, isOptimization=false and
         * autorunToolType=2.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("isAutoRunning")) {
                boolean isAutoRunning = (boolean) this.arguments.get("isAutoRunning");
                __result.putBoolean("isAutoRunning", isAutoRunning);
            } else {
                __result.putBoolean("isAutoRunning", false);
            }
            if (this.arguments.containsKey("isOptimization")) {
                boolean isOptimization = (boolean) this.arguments.get("isOptimization");
                __result.putBoolean("isOptimization", isOptimization);
            } else {
                __result.putBoolean("isOptimization", false);
            }
            if (this.arguments.containsKey("autorunToolType")) {
                int autorunToolType = (int) this.arguments.get("autorunToolType");
                __result.putInt("autorunToolType", autorunToolType);
            } else {
                // 0 is the tool type used when setAutorunToolType was never called.
                __result.putInt("autorunToolType", 0);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_navigation_cleaner_home_to_guru_home;
        }

        /**
         * Unboxes the stored value, so the matching setter must have been called first;
         * getArguments is the way to read values with their defaults applied.
         */
        @SuppressWarnings("unchecked")
        public boolean getIsAutoRunning() {
            return (boolean) this.arguments.get("isAutoRunning");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsOptimization() {
            return (boolean) this.arguments.get("isOptimization");
        }

        @SuppressWarnings("unchecked")
        public int getAutorunToolType() {
            return (int) this.arguments.get("autorunToolType");
        }

        /**
         * Compares key presence before value for each argument, so an explicitly set false is
         * unequal to an unset flag, even though both give false in getArguments.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavigationCleanerHomeToGuruHome that = (ActionNavigationCleanerHomeToGuruHome) object;
            if (this.arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
                return false;
            }
            if (getIsAutoRunning() != that.getIsAutoRunning()) {
                return false;
            }
            if (this.arguments.containsKey("isOptimization") != that.arguments.containsKey("isOptimization")) {
                return false;
            }
            if (getIsOptimization() != that.getIsOptimization()) {
                return false;
            }
            if (this.arguments.containsKey("autorunToolType") != that.arguments.containsKey("autorunToolType")) {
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

        /**
         * Folds the two flags as 0 or 1, then the tool type, then the action id, each with
         * multiplier 31; for example true, false and tool type 2 give 32, 992, then 30754 before
         * the id is folded in.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIsAutoRunning() ? 1 : 0);
            result = 31 * result + (getIsOptimization() ? 1 : 0);
            result = 31 * result + getAutorunToolType();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavigationCleanerHomeToGuruHome(actionId=" + getActionId() + "){"
                    + "isAutoRunning=" + getIsAutoRunning()
                    + ", isOptimization=" + getIsOptimization()
                    + ", autorunToolType=" + getAutorunToolType()
                    + "}";
        }
    }
}
