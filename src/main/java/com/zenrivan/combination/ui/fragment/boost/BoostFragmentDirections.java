/*
 * Builds the two navigation requests that leave the boost screen. One goes to a process screen,
 * carrying a title resource, an animation resource and an Optimization type. The other goes to the
 * home screen, carrying two flags and an int tool type. Each request starts empty from its static
 * factory and gathers values through chained setters into its own private map. Only getArguments
 * turns them into a Bundle, writing a fixed default for every key not set. getActionId gives the
 * action to follow, and equals, hashCode and toString work from the getters plus that action id.
 */
package com.zenrivan.combination.ui.fragment.boost;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;
import com.zenrivan.combination.domain.data.enums.Optimization;

import java.io.Serializable;
import java.util.HashMap;

public class BoostFragmentDirections {
  private BoostFragmentDirections() {
  }

  @NonNull
  public static ActionBoostToProcess actionBoostToProcess() {
    return new ActionBoostToProcess();
  }

  @NonNull
  public static ActionBoostToHome actionBoostToHome() {
    return new ActionBoostToHome();
  }

  /**
   * Both int arguments hold resource ids, defaulting to R.string.label_boost and
   * R.raw.lottie_animation_boost.
   */
  public static class ActionBoostToProcess implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBoostToProcess() {
    }

    @NonNull
    public ActionBoostToProcess setProcessTitle(int processTitle) {
      this.arguments.put("processTitle", processTitle);
      return this;
    }

    @NonNull
    public ActionBoostToProcess setProcessAnimation(int processAnimation) {
      this.arguments.put("processAnimation", processAnimation);
      return this;
    }

    @NonNull
    public ActionBoostToProcess setProcessType(@NonNull Optimization processType) {
      // The check runs despite the annotation because the annotation does not stop a null at run
      // time. As a result, any stored processType is non-null.
      if (processType == null) {
        throw new IllegalArgumentException("Argument \"processType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("processType", processType);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each of the three keys is written whether or not it was set, so the process screen can
      // read all of them without checking.
      if (arguments.containsKey("processTitle")) {
        int processTitle = (Integer) arguments.get("processTitle");
        __result.putInt("processTitle", processTitle);
      } else {
        __result.putInt("processTitle", R.string.label_boost);
      }
      if (arguments.containsKey("processAnimation")) {
        int processAnimation = (Integer) arguments.get("processAnimation");
        __result.putInt("processAnimation", processAnimation);
      } else {
        __result.putInt("processAnimation", R.raw.lottie_animation_boost);
      }
      if (arguments.containsKey("processType")) {
        Optimization processType = (Optimization) arguments.get("processType");
        // The branch is chosen by the class of Optimization, not by the value. A Parcelable type
        // goes in through putParcelable; otherwise a Serializable one goes in through
        // putSerializable.
        if (Parcelable.class.isAssignableFrom(Optimization.class) || processType == null) {
          __result.putParcelable("processType", Parcelable.class.cast(processType));
        } else if (Serializable.class.isAssignableFrom(Optimization.class)) {
          __result.putSerializable("processType", Serializable.class.cast(processType));
        } else {
          // The default below hands Optimization.BOOST to putSerializable, so Optimization is
          // Serializable and one of the two branches above is taken instead of this throw.
          throw new UnsupportedOperationException(Optimization.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When unset, the type defaults to BOOST and is stored as Serializable, regardless of how
        // a set value would be stored.
        __result.putSerializable("processType", Optimization.BOOST);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_boost_to_process;
    }

    @SuppressWarnings("unchecked")
    public int getProcessTitle() {
      // An unset value reads as the default that getArguments writes.
      return arguments.containsKey("processTitle") ? (int) arguments.get("processTitle") : R.string.label_boost;
    }

    @SuppressWarnings("unchecked")
    public int getProcessAnimation() {
      // An unset value reads as the default that getArguments writes.
      return arguments.containsKey("processAnimation") ? (int) arguments.get("processAnimation") : R.raw.lottie_animation_boost;
    }

    /**
     * There is no default here. An unset processType reads as null, while getArguments writes
     * BOOST for the same case.
     */
    @SuppressWarnings("unchecked")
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
      ActionBoostToProcess that = (ActionBoostToProcess) object;
      if (arguments.containsKey("processTitle") != that.arguments.containsKey("processTitle")) {
        return false;
      }
      if (getProcessTitle() != that.getProcessTitle()) {
        return false;
      }
      if (arguments.containsKey("processAnimation") != that.arguments.containsKey("processAnimation")) {
        return false;
      }
      if (getProcessAnimation() != that.getProcessAnimation()) {
        return false;
      }
      if (arguments.containsKey("processType") != that.arguments.containsKey("processType")) {
        return false;
      }
      // Uses equals when this side has a type, and otherwise requires the other side to be null
      // too. Together with the presence check above, two instances match only if both left the
      // type unset or both set equal types.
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
      result = 31 * result + getProcessTitle();
      result = 31 * result + getProcessAnimation();
      // An unset type adds 0. For title T, animation A, no type and action id I, the hash is
      // 31*(31*(31*(31+T)+A)+0)+I.
      result = 31 * result + (getProcessType() != null ? getProcessType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the read values, so an unset title shows as the default resource id and an unset
      // type shows as null.
      return "ActionBoostToProcess(actionId=" + getActionId() + "){"
          + "processTitle=" + getProcessTitle()
          + ", processAnimation=" + getProcessAnimation()
          + ", processType=" + getProcessType()
          + "}";
    }
  }

  /**
   * Carries two booleans and an int tool type to home, defaulting to false, false and 0.
   */
  public static class ActionBoostToHome implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBoostToHome() {
    }

    @NonNull
    public ActionBoostToHome setIsAutoRunning(boolean isAutoRunning) {
      // Stored boxed as a Boolean in the map; getArguments and the getter unbox it again.
      this.arguments.put("isAutoRunning", isAutoRunning);
      return this;
    }

    @NonNull
    public ActionBoostToHome setIsOptimization(boolean isOptimization) {
      this.arguments.put("isOptimization", isOptimization);
      return this;
    }

    @NonNull
    public ActionBoostToHome setAutorunToolType(int autorunToolType) {
      this.arguments.put("autorunToolType", autorunToolType);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Every key is written, so the home screen always receives both flags and the tool type.
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (Boolean) arguments.get("isAutoRunning");
        __result.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __result.putBoolean("isAutoRunning", false);
      }
      if (arguments.containsKey("isOptimization")) {
        boolean isOptimization = (Boolean) arguments.get("isOptimization");
        __result.putBoolean("isOptimization", isOptimization);
      } else {
        __result.putBoolean("isOptimization", false);
      }
      if (arguments.containsKey("autorunToolType")) {
        int autorunToolType = (Integer) arguments.get("autorunToolType");
        __result.putInt("autorunToolType", autorunToolType);
      } else {
        __result.putInt("autorunToolType", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_boost_to_home;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // An unset value reads as the default that getArguments writes.
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOptimization() {
      // An unset value reads as the default that getArguments writes.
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
      ActionBoostToHome that = (ActionBoostToHome) object;
      // Presence matters here as in the process action. Calling setIsAutoRunning(false) makes an
      // instance unequal to a fresh one, even though their Bundles match.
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
      // Booleans count as 1 or 0. With both flags true and tool type 2, the first three steps give
      // 31+1 = 32, then 31*32+1 = 993, then 31*993+2 = 30785. The action id is added after one
      // more multiply by 31.
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsOptimization() ? 1 : 0);
      result = 31 * result + getAutorunToolType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBoostToHome(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isOptimization=" + getIsOptimization()
          + ", autorunToolType=" + getAutorunToolType()
          + "}";
    }
  }
}
