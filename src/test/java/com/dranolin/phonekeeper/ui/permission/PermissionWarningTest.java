/*
 * Robolectric tests of the toolbar warning button and the PermissionDialog it opens when a screen
 * lacks its permission. The first test starts without usage access: it checks the warning, the
 * dialog text and the settings screen that Allow opens, then grants access and checks that the
 * warning hides after a pause and resume. The second test walks a table of screens and checks for
 * each one that the warning is visible, the dialog shows that screen's description, and Allow asks
 * for the matching settings page or runtime permission. Access is simulated through AppOpsManager
 * modes for this app's uid and package.
 */
package com.dranolin.phonekeeper.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionWarningTest {
    @Test
    public void missingUsageAccessOnTheBoostScreenIsExplainedAndOpensItsSettings() {
        // As on a fresh install: usage access not granted.
        AppOpsManager appOps = (AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
        // MODE_DEFAULT is treated as not granted, which is what makes the warning appear.
        setUsageAccess(appOps, AppOpsManager.MODE_DEFAULT);
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        View warning = main.findViewById(R.id.btn_toolbar);
        assertEquals(View.VISIBLE, warning.getVisibility());

        DialogFragment dialog = openDialog(main);
        assertEquals(main.getString(R.string.dialog_permission_boost_desc), text(dialog, R.id.description));
        dialog.getDialog().findViewById(R.id.btnAllow).performClick();
        // Allow opens the system usage-access settings screen.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // The user grants usage access there and comes back.
        setUsageAccess(appOps, AppOpsManager.MODE_ALLOWED);
        // A pause and resume cycle makes the activity check the permission again. The same warning
        // view reference is then expected to be hidden.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(View.GONE, warning.getVisibility());
    }

    @Test
    public void eachScreenAsksForItsOwnPermission() {
        // A fresh install: no special access, no runtime permission.
        AppOpsManager appOps = (AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
        setUsageAccess(appOps, AppOpsManager.MODE_DEFAULT);
        // Write-settings access is also denied, so the battery and cooling screens have something
        // to ask for.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        ShadowActivity shadow = shadowOf(main);
        // Each row holds the navigation destination, the description the dialog should show, and
        // either the settings action or the runtime permission that Allow should ask for. The
        // cleaner and tools screens share the same text and permission.
        Object[][] table = {
                {R.id.navigation_battery, R.string.dialog_permission_power_saving_desc, Settings.ACTION_MANAGE_WRITE_SETTINGS},
                {R.id.navigation_term, R.string.dialog_permission_cooling_desc, Settings.ACTION_MANAGE_WRITE_SETTINGS},
                {R.id.navigation_apps, R.string.dialog_permission_app_manager_desc, Settings.ACTION_USAGE_ACCESS_SETTINGS},
                {R.id.navigation_trash, R.string.dialog_permission_settings_desc, Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS},
                {R.id.navigation_vpn, R.string.permission_gps_vpn_description, Manifest.permission.ACCESS_FINE_LOCATION},
                {R.id.navigation_cleaner, R.string.dialog_permission_cleaner_desc, Manifest.permission.READ_EXTERNAL_STORAGE},
                {R.id.navigation_tools, R.string.dialog_permission_cleaner_desc, Manifest.permission.READ_EXTERNAL_STORAGE},
        };
        for (Object[] row : table) {
            Navigation.findNavController(main, R.id.nav_host_fragment).navigate((int) row[0]);
            // Runs pending main-looper work so the new screen and its warning state are in place
            // before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            // Clears starts left over from navigation or earlier rows, so the next started
            // activity comes from this row's Allow.
            shadow.clearNextStartedActivities();
            // The destination's resource name is the assertion message, so a failure names the
            // screen.
            String screen = main.getResources().getResourceEntryName((int) row[0]);
            assertEquals(screen, View.VISIBLE, main.findViewById(R.id.btn_toolbar).getVisibility());
            DialogFragment dialog = openDialog(main);
            assertEquals(screen, main.getString((int) row[1]), text(dialog, R.id.description));
            dialog.getDialog().findViewById(R.id.btnAllow).performClick();
            Intent next = shadow.getNextStartedActivity();
            String asked = next.getAction();
            // Runtime permissions come through as an ACTION_REQUEST_PERMISSIONS intent, so the
            // first requested permission name is compared. The request is answered with
            // RESULT_CANCELED so it does not stay pending into the next row.
            if (asked.equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
                asked = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0];
                shadow.receiveResult(next, Activity.RESULT_CANCELED, null);
            }
            assertEquals(screen, row[2], asked);
        }
    }

    /**
     * Taps the warning, runs the looper so the dialog fragment is added, and returns the first
     * PermissionDialog found among the activity's fragments. Throws an AssertionError if there is
     * none.
     */
    private static DialogFragment openDialog(MainActivity main) {
        main.findViewById(R.id.btn_toolbar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PermissionDialog) return (DialogFragment) fragment;
        }
        throw new AssertionError("no permission dialog");
    }

    private static void setUsageAccess(AppOpsManager appOps, int mode) {
        // Sets the usage-stats app op for this process's uid and the app's package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    /**
     * Reads from the dialog's own window, whose views are not in the activity's view tree.
     */
    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }
}
