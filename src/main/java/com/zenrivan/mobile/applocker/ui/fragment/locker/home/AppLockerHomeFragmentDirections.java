/*
 * Builds the NavDirections for leaving the app locker home. Each direction pairs an action id from
 * the combination module's navigation graph with a Bundle of arguments. A builder keeps only the
 * arguments that were set, in a raw map. The permission action is delegated to
 * MainHomeFragmentDirections, so both homes share one implementation.
 */
package com.zenrivan.mobile.applocker.ui.fragment.locker.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;
import com.zenrivan.combination.ui.fragment.home.MainHomeFragmentDirections;
import com.zenrivan.mobile.applocker.domain.data.enums.locker.caller.Caller;
import com.zenrivan.mobile.applocker.domain.data.enums.locker.type.Type;

import java.util.HashMap;

/**
 * Navigation actions out of the app locker home. Each action with arguments returns a builder;
 * arguments not set take their defaults in getArguments.
 */
public class AppLockerHomeFragmentDirections {
  /**
   * The private constructor limits use to the static factories.
   */
  private AppLockerHomeFragmentDirections() {
  }

  @NonNull
  public static ActionApplockerHomeToKeyLocker actionApplockerHomeToKeyLocker() {
    // Each call returns a fresh builder, so arguments set on one navigation do not carry over to
    // the next.
    return new ActionApplockerHomeToKeyLocker();
  }

  /**
   * The permission screen takes the same action and arguments from here as from the main home.
   */
  @NonNull
  public static MainHomeFragmentDirections.ActionHomeToPermission actionHomeToPermission() {
    return MainHomeFragmentDirections.actionHomeToPermission();
  }

  @NonNull
  public static ActionHomeToRecommendedApps actionHomeToRecommendedApps() {
    return new ActionHomeToRecommendedApps();
  }

  /**
   * Direction to the key screen: who opens it (default Caller.DEFAULT) and whether a key is
   * created or changed (default Type.CREATE).
   */
  public static class ActionApplockerHomeToKeyLocker implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionApplockerHomeToKeyLocker() {
    }

    @NonNull
    public ActionApplockerHomeToKeyLocker setCallerType(@NonNull Caller callerType) {
      // Java does not enforce @NonNull, so a null is rejected here instead of reaching the Bundle.
      if (callerType == null) {
        throw new IllegalArgumentException("Argument \"callerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("callerType", callerType);
      return this;
    }

    @NonNull
    public ActionApplockerHomeToKeyLocker setLockerType(@NonNull Type lockerType) {
      if (lockerType == null) {
        throw new IllegalArgumentException("Argument \"lockerType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lockerType", lockerType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("callerType")) {
        // Enums go into the Bundle as Serializable under the keys "callerType" and "lockerType".
        __result.putSerializable("callerType", (Caller) arguments.get("callerType"));
      } else {
        __result.putSerializable("callerType", Caller.DEFAULT);
      }
      if (arguments.containsKey("lockerType")) {
        __result.putSerializable("lockerType", (Type) arguments.get("lockerType"));
      } else {
        __result.putSerializable("lockerType", Type.CREATE);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_applocker_home_to_key_locker;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Caller getCallerType() {
      // Reads only what was set. Without a setCallerType call this gives null, not Caller.DEFAULT,
      // because only getArguments applies the default.
      return (Caller) arguments.get("callerType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Type getLockerType() {
      // Likewise gives null, not Type.CREATE, when setLockerType was never called.
      return (Type) arguments.get("lockerType");
    }
  }

  /**
   * Direction to the recommended apps dialog with the packages to offer (default null).
   */
  public static class ActionHomeToRecommendedApps implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToRecommendedApps() {
    }

    @NonNull
    public ActionHomeToRecommendedApps setRecommendedApps(@Nullable String[] recommendedApps) {
      // A null array is accepted and stored, and yields the same Bundle as leaving the argument
      // unset.
      this.arguments.put("recommendedApps", recommendedApps);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is put in both branches, so the receiver always finds "recommendedApps" present,
      // possibly with a null value.
      if (arguments.containsKey("recommendedApps")) {
        __result.putStringArray("recommendedApps", (String[]) arguments.get("recommendedApps"));
      } else {
        __result.putStringArray("recommendedApps", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_home_to_recommended_apps;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String[] getRecommendedApps() {
      // Gives null both when the argument was never set and when it was set to null.
      return (String[]) arguments.get("recommendedApps");
    }
  }
}
