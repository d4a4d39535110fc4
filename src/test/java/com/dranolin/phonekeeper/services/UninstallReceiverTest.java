/*
 * Drives the uninstall path end to end: two launchable apps are installed, then the main screen
 * and the foreground service are started, then one package is deleted and its full removal is
 * broadcast. The test checks that a popup naming the removed app by its label shows, and that the
 * popup's button starts the splash screen with a type extra of 7.
 */
package com.dranolin.phonekeeper.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dranolin.phonekeeper.DeviceApps;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class UninstallReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void removedAppFromTheSplashSnapshotShowsThePopupWhoseButtonOpensTheCleaner() throws Exception {
        DeviceApps.installLaunchable("com.example.stargame").nonLocalizedLabel = "Star Game";
        DeviceApps.installLaunchable("com.example.notes").nonLocalizedLabel = "Notes";
        // Overlay permission is granted in the settings shadow before anything starts.
        ShadowSettings.setCanDrawOverlays(true);
        ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        // Only the service's create step runs, and the assertions below show that is enough for
        // the removal broadcast to be handled.
        Robolectric.buildService(ForegroundService.class, new Intent(app, ForegroundService.class)).create();

        // The package leaves the shadow package manager before the broadcast, as on a device, so
        // it is already gone when the broadcast is handled.
        shadowOf(app.getPackageManager()).deletePackage("com.example.stargame");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:com.example.stargame")));
        // Broadcast delivery and the popup it leads to run only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        String text = ((TextView) popup.findViewById(R.id.tvPopup)).getText().toString();
        assertTrue(text, text.startsWith("Star Game was removed"));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The empty loop above drains the activities started so far, so the next one read is the
        // one this click starts.
        popup.findViewById(R.id.btnPopup).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // With a default of 0, a missing type extra also fails.
        assertEquals(7, opened.getIntExtra("type", 0));
    }
}
