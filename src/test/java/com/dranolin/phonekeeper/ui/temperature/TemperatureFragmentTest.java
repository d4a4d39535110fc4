/*
 * Robolectric tests of the cooling screen, reached from MainActivity by a bottom navigation item.
 * A sticky battery broadcast sets the starting temperature, and posted TemperatureEvents stand for
 * the service's readings. The tests check the temperature text in Fahrenheit and Celsius locales,
 * the cooled-to title, the red ring and warning, the recent-apps list and the hand-off to the
 * result screen. Setup installs two apps and grants usage access but marks only one app as used a
 * minute ago, so the list is expected to hold one entry.
 */
package com.dranolin.phonekeeper.ui.temperature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolin.phonekeeper.DeviceApps;
import com.dranolin.phonekeeper.LocalAdServer;
import com.dranolin.phonekeeper.LooperClock;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.TemperatureEvent;
import com.dranolin.phonekeeper.ui.ResultOperationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

/**
 * The test host has none of the sysfs sensor files of R.array.path, or only ones in millidegrees
 * (outside the 0-100 the screen takes), so the CPU reading is the TemperatureEvent's or none.
 */
@RunWith(RobolectricTestRunner.class)
public class TemperatureFragmentTest {
    @Rule
    public final LocalAdServer adServer = new LocalAdServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LooperClock.install();
        DeviceApps.install("org.example.notes");
        DeviceApps.install("org.example.maps");
        DeviceApps.usageAccess(true);
        DeviceApps.used("org.example.notes", System.currentTimeMillis() - 60_000);
    }

    @After
    public void tearDown() {
        LooperClock.reset();
        // The second test switches the default locale to Germany; restoring en_US keeps later
        // tests in Fahrenheit.
        Locale.setDefault(Locale.US);
    }

    private void setBatteryTemperature(int tenthsOfDegree) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 60);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree);
        // The broadcast is sticky, so the screen gets this intent even when it registers for
        // battery changes after it was sent.
        app.sendStickyBroadcast(battery);
    }

    private MainActivity openCoolingScreen() {
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        main.findViewById(R.id.navigation_term).performClick();
        ProgramHost.idle(Duration.ofSeconds(1));
        return main;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void coolingShowsTheBatteryTemperatureAndRecentAppsThenTheResultScreen() {
        setBatteryTemperature(385);
        MainActivity main = openCoolingScreen();
        View screen = main.findViewById(R.id.nav_host_fragment);

        // 38 degrees C (tenths truncated) in Fahrenheit for en_US; the title offers 80 % of it.
        assertEquals("100F", text(screen, R.id.tv_temperature));
        assertEquals("Can be cooled to 80F", text(screen, R.id.desc_temperature_title));
        assertEquals(View.GONE, screen.findViewById(R.id.text_problem).getVisibility());
        ViewGroup recentApps = screen.findViewById(R.id.container_for_apps);
        // Only the notes app has a recent use, so maps is left out.
        assertEquals(1, recentApps.getChildCount());

        screen.findViewById(R.id.btn_temperature_optimiz).performClick();
        ResultOperationActivity result = ProgramHost.follow(main, ResultOperationActivity.class);
        // Comparing with the string resource keeps the check true for whatever text the resources
        // give.
        assertEquals(app.getString(R.string.result_temperature), text(result.getWindow().getDecorView(), R.id.txt_header));
    }

    @Test
    public void theServicesReadingDecidesTheRedStateInCelsiusLocales() {
        Locale.setDefault(Locale.GERMANY);
        setBatteryTemperature(385);
        View screen = openCoolingScreen().findViewById(R.id.nav_host_fragment);
        assertEquals("38°C", text(screen, R.id.tv_temperature));
        // 80 % of 38 is 30.4, shown as 30.
        assertEquals("Can be cooled to 30°C", text(screen, R.id.desc_temperature_title));
        // A charger plugged in: the broadcast carries no temperature, so the reading stays.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // 100 ms lets the main looper deliver the broadcast before the check.
        ProgramHost.idle(Duration.ofMillis(100));
        assertEquals("38°C", text(screen, R.id.tv_temperature));

        // ForegroundService posts the CPU (or battery) reading every 5 s; 45 degrees and up is red.
        float[] readings = {46f, 0.044f, 120f};
        // The 0.044 reading is expected to show as 44 °C, and 120, outside the 0-100 the screen
        // takes, is expected to leave the battery's 38 °C.
        String[] shown = {"46°C", "44°C", "38°C"};
        // Only 46 reaches the 45-degree red threshold; 44 and the fallback 38 keep the normal
        // ring.
        int[] rings = {R.drawable.halfcircle_red, R.drawable.halfcircle, R.drawable.halfcircle};
        for (int i = 0; i < readings.length; i++) {
            EventBus.getDefault().post(new TemperatureEvent(readings[i]));
            ProgramHost.idle(Duration.ofMillis(100));
            assertEquals(shown[i], text(screen, R.id.tv_temperature));
            assertEquals(rings[i], shadowOf(((ImageView) screen.findViewById(R.id.half_ring)).getDrawable()).getCreatedFromResId());
            // The warning follows the red state, so only the first reading shows it.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.text_problem).getVisibility());
        }
        // Temperature events are expected to leave the recent-apps list as it was.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.container_for_apps)).getChildCount());
    }
}
