/*
 * Robolectric tests of the RAM boost screen. Each test fakes the device's memory through the
 * ActivityManager shadow, launches MainActivity through ProgramHost and advances the looper clock
 * so the screen can refresh. The first test checks the figures, the growing chart and the hand-off
 * to the result screen; the second walks the used share across the colour thresholds and counts
 * RAM broadcasts. LooperClock must be installed before launch and reset after each test, and the
 * ad server rule and one installed app are in place for every test.
 */
package com.dranolin.phonekeeper.ui.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolin.phonekeeper.DeviceApps;
import com.dranolin.phonekeeper.LocalAdServer;
import com.dranolin.phonekeeper.LooperClock;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.ResultOperationActivity;
import com.dranolin.phonekeeper.utils.StorageInformation;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RocketFragmentTest {
    @Rule
    public final LocalAdServer adServer = new LocalAdServer();
    private static final long TOTAL = 4_000_000_000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LooperClock.install();
        DeviceApps.install("org.example.notes");
    }

    @After
    public void tearDown() {
        LooperClock.reset();
    }

    private void setUsedRam(int percent) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = TOTAL;
        // Dividing before multiplying keeps the value whole: for 85 %, 4,000,000,000 / 100 × 15
        // gives 600,000,000 bytes free, which leaves 3,400,000,000 used.
        memoryInfo.availMem = TOTAL / 100 * (100 - percent);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    private MainActivity openBoostScreen() {
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        ProgramHost.idle(Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void boostShowsTheDevicesRamThenTheResultScreen() {
        setUsedRam(85);
        MainActivity main = openBoostScreen();
        View screen = main.findViewById(R.id.nav_host_fragment);

        assertEquals("85 %", ((TextView) screen.findViewById(R.id.tv_capacity)).getText().toString());
        // Decimal megabytes: bytes / 1,000,000.
        assertTrue(((TextView) screen.findViewById(R.id.txtUsedRam)).getText().toString().contains("3400"));
        // Free is availMem, 600,000,000 bytes, and full is totalMem, 4,000,000,000 bytes.
        assertTrue(((TextView) screen.findViewById(R.id.txtFreeRam)).getText().toString().contains("600"));
        assertTrue(((TextView) screen.findViewById(R.id.txtFullRam)).getText().toString().contains("4000"));
        LineChart chart = screen.findViewById(R.id.chart);
        int points = chart.getData().getEntryCount();
        ProgramHost.idle(Duration.ofSeconds(3));
        // Three seconds of looper time are expected to add three points, one per second.
        assertEquals(points + 3, chart.getData().getEntryCount());

        screen.findViewById(R.id.btn_rocket_optimiz).performClick();
        ResultOperationActivity result = ProgramHost.follow(main, ResultOperationActivity.class);
        // The result screen is expected to hide its RAM tip after a boost.
        assertEquals(View.GONE, result.findViewById(R.id.lin_tip_ram).getVisibility());
    }

    @Test
    public void ringColourWarningAndRamPushFollowTheUsedShare() {
        setUsedRam(50);
        View screen = openBoostScreen().findViewById(R.id.nav_host_fragment);
        assertRing(screen, R.drawable.halfcircle, View.GONE);
        // Each row is the used percent, the expected ring drawable and the expected warning
        // visibility: yellow starts at 51, the warning at 80 and red at 81.
        int[][] steps = {{51, R.drawable.halfcircle_yellow, View.GONE}, {80, R.drawable.halfcircle_yellow, View.VISIBLE},
                {81, R.drawable.halfcircle_red, View.VISIBLE}, {90, R.drawable.halfcircle_red, View.VISIBLE}};
        for (int[] step : steps) {
            setUsedRam(step[0]);
            // Four seconds of looper time let the screen pick up the new memory figures before the
            // check.
            ProgramHost.idle(Duration.ofSeconds(4));
            assertRing(screen, step[1], step[2]);
        }
        int ramPushes = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (StorageInformation.ACTION_RAM.equals(sent.getAction())) ramPushes++;
        }
        // The warning shows for three readings, yet only one ACTION_RAM broadcast is expected.
        assertEquals(1, ramPushes);
    }

    private static void assertRing(View screen, int drawable, int warning) {
        ImageView ring = screen.findViewById(R.id.half_ring);
        // Compares the resource id that the ring's drawable was created from.
        assertEquals(drawable, shadowOf(ring.getDrawable()).getCreatedFromResId());
        assertEquals(warning, screen.findViewById(R.id.text_problem).getVisibility());
    }
}
