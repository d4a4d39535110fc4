/*
 * Robolectric tests of the battery screen: the readings and time estimates it shows, the colour of
 * the ring and the low-battery warning, the temperature unit chosen by locale, charging updates,
 * and the modes its buttons start. Battery state comes from sticky ACTION_BATTERY_CHANGED
 * broadcasts sent by setBattery, and openBatteryScreen launches the main activity on the battery
 * tab. LooperClock is installed before each test and reset after it, and the default locale is put
 * back to US because one test switches it to German.
 */
package com.dranolin.phonekeeper.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.DeviceApps;
import com.dranolin.phonekeeper.LocalAdServer;
import com.dranolin.phonekeeper.LooperClock;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.BatteryLevelEvent;
import com.dranolin.phonekeeper.item.BatteryLevel;
import com.dranolin.phonekeeper.services.ForegroundService;
import com.dranolin.phonekeeper.services.ForegroundServiceTest;
import com.dranolin.phonekeeper.ui.ResultOperationActivity;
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
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    @Rule
    public final LocalAdServer adServer = new LocalAdServer();
    /**
     * The application that receives the sticky broadcasts and hosts the settings and permissions
     * each test changes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LooperClock.install();
    }

    @After
    public void tearDown() {
        LooperClock.reset();
        // Locale.setDefault is JVM-wide; restoring US keeps the "F" unit and dot decimals for any
        // test that runs after the German one.
        Locale.setDefault(Locale.US);
    }

    /**
     * The scale is fixed at 100, so level is a percent. Voltage is in millivolts and temperature
     * in tenths of a degree Celsius, as BatteryManager defines. The broadcast is sticky, so a
     * screen opened later still reads the last value, and a new broadcast updates a screen that is
     * already open.
     */
    private void setBattery(int level, int milliVolts, int tenthsOfDegree) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, milliVolts);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree);
        app.sendStickyBroadcast(battery);
    }

    /**
     * Reads a TextView's current text inside the given root view.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens the app from its launcher intent, taps the battery tab, and lets 4 seconds pass on the
     * test clock before the caller reads the screen.
     */
    private MainActivity openBatteryScreen() {
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        main.findViewById(R.id.navigation_battery).performClick();
        ProgramHost.idle(Duration.ofSeconds(4));
        return main;
    }

    @Test
    public void batteryScreenShowsTheBatteryAndAModeSetsTheDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        // Brightness 100 of 255 supplies the 1.25 factor in the estimate below. Rotation 1 is the
        // value the low mode is expected to switch to 0.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 90_000);
        DeviceApps.install("org.example.notes");
        DeviceApps.usageAccess(false);
        // 50 %, 4123 mV and 315 tenths, which is 31.5 °C.
        setBattery(50, 4123, 315);
        MainActivity main = openBatteryScreen();
        View screen = main.findViewById(R.id.nav_host_fragment);

        assertEquals("50 %", text(screen, R.id.tv_capacity_ring));
        // 4123 mV is 4.123 V, shown with one decimal.
        assertEquals("4.1 V", text(screen, R.id.tv_volt));
        // US locale, so Fahrenheit: 31.5 × 9/5 + 32 = 88.7, rounded to 89.
        assertEquals("89 F", text(screen, R.id.tv_temperature));
        assertEquals("1000\nmAh", text(screen, R.id.tv_capacity));
        // 828,000 ms a percent x 50 % x 1.5 (API 29+) x 1.25 (brightness 100 of 255); active use x 0.37.
        assertEquals("21 h 33 m", text(screen, R.id.title_dashboard_time));
        // 77,625,000 ms × 0.37 = 28,721,250 ms ≈ 7.98 h, so 7 h 58.7 m, shown as "07 h 58 m":
        // minutes are truncated and hours are zero-padded, as in "21 h 33 m" from 21.56 h.
        assertEquals("07 h 58 m", text(screen, R.id.title_dashboard_time_active));

        screen.findViewById(R.id.button_low).performClick();
        // The low-mode button leads to SwitchToExtremeActivity, which reports the settings it
        // applied.
        SwitchToExtremeActivity switched = ProgramHost.follow(main, SwitchToExtremeActivity.class);
        ProgramHost.idle(Duration.ofSeconds(1));
        assertEquals(25, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        assertEquals("Switching to extreme mode: done", ((TextView) switched.findViewById(R.id.idTitleOptimization)).getText().toString());
        // Brightness 25 of 255 is 9.8 %, truncated to "9%".
        assertEquals("9%", ((TextView) switched.findViewById(R.id.txtBrightness)).getText().toString());
        assertEquals("1m", ((TextView) switched.findViewById(R.id.txtWaitintTime)).getText().toString());
        // Usage access is off, so the screen counts installed apps; here that is the one installed
        // package. The regime test, with usage access on, expects "Running apps" instead.
        assertEquals("Installed apps: 1", ((TextView) switched.findViewById(R.id.txtCountApps)).getText().toString());
        switched.findViewById(R.id.btn_ram_clean).performClick();
        // The RAM-clean button goes back to MainActivity with a "type" extra of 1.
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals(1, boost.getIntExtra("type", 0));
    }

    @Test
    public void lowBatteryWarningAndRingColourFollowTheLevel() {
        // Level 18 gives a red ring and a visible warning.
        setBattery(18, 3700, 300);
        View screen = openBatteryScreen().findViewById(R.id.nav_host_fragment);
        assertRing(screen, R.drawable.halfcircle_red, View.VISIBLE);

        setBattery(20, 3700, 300);
        // 100 ms of test time lets the new sticky broadcast reach the open screen before the ring
        // is checked.
        ProgramHost.idle(Duration.ofMillis(100));
        assertRing(screen, R.drawable.halfcircle_yellow, View.VISIBLE);

        // At 49 the ring is the neutral drawable and the warning is hidden.
        setBattery(49, 3700, 300);
        ProgramHost.idle(Duration.ofMillis(100));
        assertRing(screen, R.drawable.halfcircle, View.GONE);

        // A mode applied within the last hour keeps the warning off however low the battery.
        AFApplication.getInstance().getRegimeOptions().writeLastDateRegime();
        // The ring is still red at 15, so the ring colour follows the level even while the recent
        // mode hides the warning.
        setBattery(15, 3700, 300);
        ProgramHost.idle(Duration.ofMillis(100));
        assertRing(screen, R.drawable.halfcircle_red, View.GONE);
    }

    /**
     * Compares the resource id that the ring's drawable was created from, through its Robolectric
     * shadow, and the visibility of the warning text.
     */
    private static void assertRing(View screen, int drawable, int warning) {
        ImageView ring = screen.findViewById(R.id.half_ring);
        assertEquals(drawable, shadowOf(ring.getDrawable()).getCreatedFromResId());
        assertEquals(warning, screen.findViewById(R.id.text_problem).getVisibility());
    }

    @Test
    public void temperatureUnitFollowsTheLocaleAndEstimatesFollowBrightnessAndCharging() {
        // A German default locale makes the screen show Celsius.
        Locale.setDefault(Locale.GERMANY);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        setBattery(40, 0, 315);
        View screen = openBatteryScreen().findViewById(R.id.nav_host_fragment);
        // 31.5 °C is rounded to "32 °C".
        assertEquals("32 °C", text(screen, R.id.tv_temperature));
        // A voltage reading of 0 is shown as 4.0 V, as this test pins it.
        assertEquals("4.0 V", text(screen, R.id.tv_volt));
        // 828,000 ms x 40 % x 1.5 x 0.87 (full brightness) = 43,221,600 ms.
        assertEquals("12 h 00 m", text(screen, R.id.title_dashboard_time));

        Locale.setDefault(Locale.US);
        setBattery(40, 0, 0);
        ProgramHost.idle(Duration.ofMillis(100));
        // The unit switches back to Fahrenheit on the next broadcast, without reopening the
        // screen.
        assertEquals("80 F", text(screen, R.id.tv_temperature));

        // The event carries the previous reading (40, charging) and the current one (41,
        // charging). It is checked with no idle in between, so the text must change while the post
        // itself runs.
        EventBus.getDefault().post(new BatteryLevelEvent(new BatteryLevel(40, 0, true), new BatteryLevel(41, 0, true)));
        assertEquals(app.getString(R.string.dashboard_recharge), text(screen, R.id.title_dashboard_time));

        // The service's poll: charging at 41 and 42, then unplugged at 37; the screen follows the last reading.
        ForegroundServiceTest.battery(41, BatteryManager.BATTERY_PLUGGED_AC, 0);
        // The foreground service is created and started directly, without the app starting it.
        Robolectric.buildService(ForegroundService.class, new Intent(app, ForegroundService.class)).create().startCommand(0, 1);
        // Each 5-second step gives the service time to poll the battery value just set.
        ProgramHost.idle(Duration.ofSeconds(5));
        ForegroundServiceTest.battery(42, BatteryManager.BATTERY_PLUGGED_AC, 0);
        ProgramHost.idle(Duration.ofSeconds(5));
        ForegroundServiceTest.battery(37, 0, 0);
        ProgramHost.idle(Duration.ofSeconds(5));
        // Unplugged at 37 with brightness 255: 828,000 × 37 × 1.5 × 0.87 = 39,979,980 ms ≈ 11.11
        // h, so 11 h 6.3 m, shown as "11 h 06 m".
        assertEquals("11 h 06 m", text(screen, R.id.title_dashboard_time));
    }

    @Test
    public void theResultScreensBatteryTipStartsTheModeForTheLevel() {
        ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        // battery level, brightness percent and type of the mode the tip starts
        int[][] table = {{60, 70, 0}, {49, 50, 1}, {21, 50, 1}, {20, 10, 2}};
        // The same result screen is reopened for each level. Levels 49 and 21 both give 50 % and
        // type 1, 60 gives 70 % and type 0, and 20 gives 10 % and type 2.
        for (int[] row : table) {
            setBattery(row[0], 3800, 300);
            ResultOperationActivity result = ProgramHost.launch(ResultOperationActivity.newIntent(app, null, 2), ResultOperationActivity.class);
            result.findViewById(R.id.btn_battery).performClick();
            // Follows the activity that the battery tip started and checks the extras it was
            // given.
            BrightnessActivity mode = ProgramHost.follow(result, BrightnessActivity.class);
            assertEquals(row[1], mode.getIntent().getIntExtra("percent", -1));
            assertEquals(row[2], mode.getIntent().getIntExtra("type", -1));
        }
    }
}
