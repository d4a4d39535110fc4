package com.zenrivan.mobile.applocker.ui.fragment.locker.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments read by the app locker home: whether it is reached after setting the key or after the
 * permission dialog. Both are false when the bundle lacks them.
 */
public class AppLockerHomeFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AppLockerHomeFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AppLockerHomeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AppLockerHomeFragmentArgs __result = new AppLockerHomeFragmentArgs();
    bundle.setClassLoader(AppLockerHomeFragmentArgs.class.getClassLoader());
    __result.arguments.put("keySettingFinished", bundle.getBoolean("keySettingFinished", false));
    __result.arguments.put("isPermissionDialogShowed", bundle.getBoolean("isPermissionDialogShowed", false));
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getKeySettingFinished() {
    return (boolean) arguments.get("keySettingFinished");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsPermissionDialogShowed() {
    return (boolean) arguments.get("isPermissionDialogShowed");
  }
}
