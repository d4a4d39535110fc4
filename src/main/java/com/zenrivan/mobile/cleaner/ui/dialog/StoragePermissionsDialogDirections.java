/*
 * Builds the navigation request from the storage permission dialog to the cleaner home screen,
 * carrying three boolean flags. Every flag here defaults to true, so a request with nothing set
 * tells home that it is auto-running, in guru mode and returning from a dialog. Setters fill a
 * private map, and getArguments copies it into a Bundle with all three keys present. equals,
 * hashCode and toString read through the same getters.
 */
package com.zenrivan.mobile.cleaner.ui.dialog;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenrivan.combination.R;

import java.util.HashMap;

/**
 * Holds only a static factory, and the private constructor blocks instances.
 */
public class StoragePermissionsDialogDirections {
  private StoragePermissionsDialogDirections() {
  }

  public static CleanerStorageDialogToCleanerHome cleanerStorageDialogToCleanerHome(
      ) {
    // A new request starts with an empty map, so each flag reads as true until its setter is
    // called.
    return new CleanerStorageDialogToCleanerHome();
  }

  public static class CleanerStorageDialogToCleanerHome implements NavDirections {
    /**
     * A key appears only once its setter runs, and equals checks this presence separately from the
     * value.
     */
    private final HashMap arguments = new HashMap();

    private CleanerStorageDialogToCleanerHome() {
    }

    public CleanerStorageDialogToCleanerHome setIsAutoRunning(boolean value) {
      // Calling again replaces the value. Returning this allows chaining such as
      // setIsAutoRunning(false).setIsReturnFromDialog(false).
      arguments.put("isAutoRunning", value);
      return this;
    }

    public CleanerStorageDialogToCleanerHome setIsGuru(boolean value) {
      arguments.put("isGuru", value);
      return this;
    }

    public CleanerStorageDialogToCleanerHome setIsReturnFromDialog(boolean value) {
      arguments.put("isReturnFromDialog", value);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The Bundle is rebuilt on each call, so setter calls made after an earlier call show up in
      // the next result.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isAutoRunning")) {
        boolean isAutoRunning = (boolean) arguments.get("isAutoRunning");
        __outArguments.putBoolean("isAutoRunning", isAutoRunning);
      } else {
        __outArguments.putBoolean("isAutoRunning", true);
      }
      if (arguments.containsKey("isGuru")) {
        boolean isGuru = (boolean) arguments.get("isGuru");
        __outArguments.putBoolean("isGuru", isGuru);
      } else {
        __outArguments.putBoolean("isGuru", true);
      }
      if (arguments.containsKey("isReturnFromDialog")) {
        boolean isReturnFromDialog = (boolean) arguments.get("isReturnFromDialog");
        __outArguments.putBoolean("isReturnFromDialog", isReturnFromDialog);
      } else {
        // All three fallbacks are true here, whereas the clean-results request falls back to false
        // for isAutoRunning and isReturnFromDialog.
        __outArguments.putBoolean("isReturnFromDialog", true);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.cleaner_storage_dialog_to_cleaner_home;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAutoRunning() {
      // An unset value reads as the default that getArguments writes.
      return arguments.containsKey("isAutoRunning") ? (boolean) arguments.get("isAutoRunning") : true;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsGuru() {
      return arguments.containsKey("isGuru") ? (boolean) arguments.get("isGuru") : true;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsReturnFromDialog() {
      return arguments.containsKey("isReturnFromDialog") ? (boolean) arguments.get("isReturnFromDialog") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      CleanerStorageDialogToCleanerHome that = (CleanerStorageDialogToCleanerHome) object;
      // A flag set explicitly to true is unequal to an unset one, even though both getters return
      // true and the hash codes match.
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
      // The action id is the same for every instance, so this check never separates two objects of
      // this class.
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Unset flags count as their defaults. For example, all true gives 1→32→993→30784, then
      // 30784*31 plus the action id, wrapping on overflow.
      int result = 1;
      result = 31 * result + (getIsAutoRunning() ? 1 : 0);
      result = 31 * result + (getIsGuru() ? 1 : 0);
      result = 31 * result + (getIsReturnFromDialog() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "CleanerStorageDialogToCleanerHome(actionId=" + getActionId() + "){"
          + "isAutoRunning=" + getIsAutoRunning()
          + ", isGuru=" + getIsGuru()
          + ", isReturnFromDialog=" + getIsReturnFromDialog()
          + "}";
    }
  }
}
