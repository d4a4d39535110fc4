/*
 * Checks and requests special Android access grants and shows in-app hints about them.
 * checkPermission reads the current grant state for a Permission value. requirePermission opens
 * the matching system settings screen so the user can grant it. Both switch on the same enum, so a
 * new value needs a case in each. showHint draws a custom Snackbar layout and stores it in a
 * static field that each call overwrites.
 */
package com.dranolin.phonekeeper.utils.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.permissionlist.PermissionListActivity;

public class PermissionUtils {
    /**
     * Last Snackbar built by showHint, shared by all callers and replaced on every call.
     */
    private static Snackbar currentlyShownSnackbar;

    @Deprecated
    public static void showMessage(Activity mainActivity, int message) {
        // The bar attaches to the activity's content root, and its Ok action opens
        // PermissionListActivity.
        Snackbar snackbar = Snackbar.make(mainActivity.findViewById(android.R.id.content), message, BaseTransientBottomBar.LENGTH_LONG);
        // Positions the bar above the activity's nav_view so it sits over the bottom navigation
        // rather than under it.
        snackbar.setAnchorView(mainActivity.findViewById(R.id.nav_view));
        snackbar.setAction("Ok", v -> {
            try {
                mainActivity.getPackageName();
                mainActivity.startActivity(new Intent(mainActivity, PermissionListActivity.class));
            } catch (NullPointerException e) {
                e.printStackTrace();

            }
        });
        snackbar.show();

    }

    public static void showHint(CoordinatorLayout layout, int message, View.OnClickListener onClickListener) {
        Log.d("TAG", "showHint: ");
        layout.removeAllViews();//In case the parent container is already in use by another Snackbar
        layout.bringToFront();
        // Inflated with a null root, so layout params declared on the root of snack_permission are
        // not applied.
        final View snackbarView = LayoutInflater.from(layout.getContext()).inflate(R.layout.snack_permission, null);
        // 3000 is a custom duration in milliseconds; the empty text never shows because the
        // default content is removed below.
        currentlyShownSnackbar = Snackbar.make(layout, "", 3000);
        ViewGroup snackbarInnerLayout = (ViewGroup) currentlyShownSnackbar.getView();
        // Removing the Snackbar's own children leaves the inflated hint layout as its only
        // content.
        snackbarInnerLayout.removeAllViews();
        snackbarInnerLayout.addView(snackbarView);

        // A transparent tint lets the custom layout's own background show instead of the default
        // Snackbar colour.
        currentlyShownSnackbar.setBackgroundTint(ContextCompat.getColor(layout.getContext(), android.R.color.transparent));
        // This callback only logs when the bar becomes visible.
        BaseTransientBottomBar.BaseCallback<Snackbar> onshownCallback = new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);
                Log.d("TAG", "onShown called");
            }
        };
        currentlyShownSnackbar.addCallback(onshownCallback);
        currentlyShownSnackbar.getView().setElevation(5f);
        ((TextView) snackbarView.findViewById(R.id.txtMessage)).setText(message);
        ((TextView) snackbarView.findViewById(R.id.bOk)).setOnClickListener(onClickListener);
        // Before this call, txtMessage gets the string resource and bOk gets the caller's
        // listener; both ids must exist in snack_permission, and bOk must be a TextView or
        // subclass for the cast.
        currentlyShownSnackbar.show();
    }

    /**
     * Only opens the settings screen and returns nothing, so the grant must be checked again with
     * checkPermission after the user comes back.
     */
    public static void requirePermission(Context context, Permission permission) throws ActivityNotFoundException {
        Intent intent = null;
        switch (permission) {
            case USAGE_STATS:
                intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                break;
            case WRITE_SETTINGS:
                // The package URI opens the write-settings screen directly on this app's entry.
                intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
                break;
            case MUTE:
                intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        }

        // Throws ActivityNotFoundException when no activity handles the action. A null permission
        // throws earlier, at the switch.
        context.startActivity(intent);

    }

    /**
     * Same check as the USAGE_STATS case of checkPermission.
     */
    @Deprecated
    public static boolean checkUsageStats(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Any app-op mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as not granted.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Reads the grant state without prompting the user. A null permission throws
     * NullPointerException at the switch.
     */
    public static boolean checkPermission(Context context, Permission permission) {

        switch (permission) {
            case USAGE_STATS:
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
                return (mode == AppOpsManager.MODE_ALLOWED);
            case WRITE_SETTINGS:
                // canWrite and isNotificationPolicyAccessGranted exist only from API 23 (M), so
                // older devices report these grants as present.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return Settings.System.canWrite(context);
                }
                return true;
            case MUTE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    return notificationManager.isNotificationPolicyAccessGranted();
                }
                return true;
            // Reached only by an enum value with no case above; every current value has one.
            default:
                return false;
        }

    }


}
