/*
 * Robolectric tests of the power-mode list and the BrightnessActivity that applies a mode. The
 * first test taps a mode in the list on the battery screen and checks the notification, the stored
 * current mode, the screen brightness, the music volume and the summary screen; a second tap on
 * the same mode turns it off. The other tests run BrightnessActivity directly for each mode, and
 * once with a MIUI auto-start activity registered so that brightness uses a 3850 scale. Every test
 * starts with WRITE_SETTINGS granted and a 30-second screen timeout.
 */
package com.dranolin.phonekeeper.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.DeviceApps;
import com.dranolin.phonekeeper.LocalAdServer;
import com.dranolin.phonekeeper.LooperClock;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.dashboard.models.RegimeOptions;
import com.dranolin.phonekeeper.ui.switchexterme.SwitchToExtremeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardRegimeFragmentTest {
    @Rule
    public final LocalAdServer adServer = new LocalAdServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by the tests to read the music stream's maximum and its current volume.
     */
    private final AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    @Before
    public void setUp() {
        LooperClock.install();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        // Each test starts from the same screen timeout, whatever an earlier test set.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30_000);
    }

    @After
    public void tearDown() {
        LooperClock.reset();
    }

    @Test
    public void aModeTappedInTheListIsNotifiedAppliedAndShown() {
        DeviceApps.install("org.example.notes");
        DeviceApps.usageAccess(true);
        // Usage access is on and the notes app was used a minute ago, which is what makes the
        // summary report "Running apps: 1".
        DeviceApps.used("org.example.notes", System.currentTimeMillis() - 60_000);
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        main.findViewById(R.id.navigation_battery).performClick();
        ProgramHost.idle(Duration.ofSeconds(1));
        // Opens the mode list from the battery screen.
        main.findViewById(R.id.bSmartOptimize).performClick();
        ProgramHost.idle(Duration.ofSeconds(1));

        RecyclerView modes = main.findViewById(R.id.listRegimes);
        // The list has six modes; position 2 is the game mode, as the current-regime assertion
        // below shows.
        assertEquals(6, modes.getAdapter().getItemCount());
        modes.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.background).performClick();

        // The mode tap posts notification 283 on channel "10001".
        Notification regime = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(283);
        assertEquals("10001", regime.getChannelId());
        assertEquals(RegimeOptions.ID_REGIME_GAME, AFApplication.getInstance().getRegimeOptions().getCurrentRegime());
        SwitchToExtremeActivity switched = ProgramHost.follow(main, SwitchToExtremeActivity.class);
        ProgramHost.idle(Duration.ofSeconds(1));
        // The game mode's 70 % of 255 is 178.5, truncated by integer arithmetic to 178.
        assertEquals(178, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        // 20 % of the music maximum, rounded the same way the app is expected to round it.
        assertEquals(Math.round(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f * 20),
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Mode switched. Games: done", ((TextView) switched.findViewById(R.id.idTitleOptimization)).getText().toString());
        assertEquals("Running apps: 1", ((TextView) switched.findViewById(R.id.txtCountApps)).getText().toString());

        // A second tap on the active mode turns it off, and nothing is applied.
        modes.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.background).performClick();
        // -1 marks that no mode is active.
        assertEquals(-1, AFApplication.getInstance().getRegimeOptions().getCurrentRegime());
        // Drains every recorded activity start and checks that none of them is BrightnessActivity,
        // so the second tap applied nothing.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(BrightnessActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** Runs BrightnessActivity with the intent DashboardRegimeFragment sends for the mode, until it returns. */
    private Activity applyMode(int mode) {
        // Builds the intent with the "type" and "title" extras that the list sends for a mode.
        Intent intent = new Intent(app, BrightnessActivity.class).putExtra("type", mode).putExtra("title", "mode");
        Activity brightness = Robolectric.buildActivity(BrightnessActivity.class, intent).setup().get();
        // Six seconds of test time let the activity finish its work before the result code is
        // read.
        ProgramHost.idle(Duration.ofSeconds(6));
        assertEquals(Activity.RESULT_OK, shadowOf(brightness).getResultCode());
        return brightness;
    }

    @Test
    public void eachModeSetsItsBrightnessAndSoundShare() {
        // The maximum is read once; the expected volume for each mode is a share of it.
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // mode id, brightness %, sound % of the music maximum
        int[][] modes = {{RegimeOptions.ID_REGIME_INTERNET, 50, 20}, {RegimeOptions.ID_REGIME_COMMENT, 50, 20},
                {RegimeOptions.ID_REGIME_GAME, 70, 20}, {RegimeOptions.ID_REGIME_SHOPPING, 50, 20},
                {RegimeOptions.ID_REGIME_EDUCATION, 70, 20}, {RegimeOptions.ID_REGIME_SLEEP, 10, 70}};
        // The modes run one after another in the same app, each overwriting the last. The expected
        // brightness uses integer maths: 50 % gives 127, 70 % gives 178 and 10 % gives 25. Sleep
        // is the only mode with 70 % sound.
        for (int[] mode : modes) {
            applyMode(mode[0]);
            assertEquals(mode[1] * 255 / 100, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
            assertEquals(Math.round(max / 100f * mode[2]), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void onMiuiBrightnessIsWrittenAndShownOnItsOwnScale() {
        // Registers an activity that resolves the MIUI auto-start intent; in this test, that
        // resolution is the only thing making the device count as MIUI.
        Intent miui = new Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo securityCenter = new ResolveInfo();
        securityCenter.activityInfo = new ActivityInfo();
        securityCenter.activityInfo.packageName = "com.miui.securitycenter";
        securityCenter.activityInfo.name = "com.miui.permcenter.autostart.AutoStartManagementActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(miui, securityCenter);

        applyMode(RegimeOptions.ID_REGIME_GAME);
        // On the 3850 scale, 70 % is 70 × 3850 / 100 = 2695.
        assertEquals(70 * 3850 / 100, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        Activity switched = Robolectric.buildActivity(SwitchToExtremeActivity.class,
                SwitchToExtremeActivity.newIntent(app, "Games", RegimeOptions.ID_REGIME_GAME)).setup().get();
        // The summary reads 2695 back on the same 3850 scale and shows 70 %, not 2695 of 255.
        assertEquals("70%", ((TextView) switched.findViewById(R.id.txtBrightness)).getText().toString());
    }
}
