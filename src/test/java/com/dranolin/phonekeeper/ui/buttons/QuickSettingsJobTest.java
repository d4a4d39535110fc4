/*
 * Tests the tools tab and the settings screen. Each tools tile must lead to its navigation
 * destination. The sound, Bluetooth, Wi-Fi and screen-timeout buttons must change the device, and
 * the permission list must switch on only the expected entries. The device is first put in a known
 * state, with the ringer silent, a one-minute timeout, accessibility off and Bluetooth on, so
 * every button has a change to show.
 */
package com.dranolin.phonekeeper.ui.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.permissionlist.PermissionListActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rm.rmswitch.RMSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = app.getSystemService(AudioManager.class);

    @Test
    public void toolsTilesLeadToTheirScreensAndSettingsSwitchesTheDeviceAndListsPermissions() {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60_000);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        // A sticky connectivity broadcast is in place before launch, for any receiver registered
        // at start.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();

        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        NavController navigation = Navigation.findNavController(main, R.id.nav_host_fragment);
        // Pairs of a tile view and the destination id its click must reach; settings comes last
        // because the test continues on that screen.
        int[][] tiles = {{R.id.viewRocket, R.id.navigation_rocket_new}, {R.id.viewBattery, R.id.navigation_battery},
                {R.id.viewCleaner, R.id.navigation_cleaner}, {R.id.viewTemperature, R.id.navigation_term},
                {R.id.viewSmartOptimization, R.id.navigation_dashboard_regime}, {R.id.viewAppsManager, R.id.navigation_apps},
                {R.id.viewSettings, R.id.navigation_trash}};
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_tools);
        for (int[] tile : tiles) {
            // Each tile is waited for, since after a back step the tools page must be shown again
            // before the tile can be found.
            ProgramHost.idleUntil(() -> main.findViewById(tile[0]) != null);
            main.findViewById(tile[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Resource entry names are compared instead of ids, so a failure names both
            // destinations.
            assertEquals(main.getResources().getResourceEntryName(tile[1]),
                    main.getResources().getResourceEntryName(navigation.getCurrentDestination().getId()));
            if (tile[1] != R.id.navigation_trash) navigation.popBackStack();
        }
        assertEquals("Settings", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());

        // Silent becomes normal with music unmuted, and the label changes to "Sound on".
        main.findViewById(R.id.btn_mute).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals("Sound on", ((TextView) main.findViewById(R.id.tv_mute)).getText().toString());

        // Bluetooth, enabled in setup, is switched off directly, while Wi-Fi only opens the system
        // panel.
        main.findViewById(R.id.btn_bluetooth).performClick();
        assertFalse(bluetooth.isEnabled());
        main.findViewById(R.id.btn_wifi).performClick();
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(app).getNextStartedActivity().getAction());

        // The timeout steps from 60,000 to 120,000 ms, shown as "2m".
        main.findViewById(R.id.btn_brightness_text).performClick();
        assertEquals(120_000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals("2m", ((TextView) main.findViewById(R.id.btn_brightness_text)).getText().toString());

        main.findViewById(R.id.btn_setting).performClick();
        // Only create runs here, so observers can be attached before resume sets the switches.
        ActivityController<PermissionListActivity> list = Robolectric.buildActivity(
                PermissionListActivity.class, shadowOf(app).getNextStartedActivity()).create();
        List<String> switchedOn = new ArrayList<>();
        for (int id : new int[]{R.id.switch_accessibility, R.id.switch_usagestat, R.id.switch_brightness, R.id.switch_mute}) {
            ((RMSwitch) list.get().findViewById(id)).addSwitchObserver(
                    (view, checked) -> switchedOn.add(view.getResources().getResourceEntryName(view.getId())));
        }
        list.start().resume().visible();
        // Accessibility was left off in setup, so its switch is the one not turned on; the other
        // three are switched on when the screen resumes.
        assertEquals("[switch_usagestat, switch_brightness, switch_mute]", switchedOn.toString());
        list.get().findViewById(R.id.switch_accessibility).performClick();
        // Tapping the off accessibility switch opens the system accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
