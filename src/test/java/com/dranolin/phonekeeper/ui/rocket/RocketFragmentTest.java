package com.dranolin.phonekeeper.ui.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dranolin.phonekeeper.LooperClock;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.ResultOperationActivity;
import com.dranolin.phonekeeper.utils.StorageInformation;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RocketFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LooperClock.install();
        PackageInfo notes = new PackageInfo();
        notes.packageName = "org.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        shadowOf(app.getPackageManager()).installPackage(notes);
    }

    @After
    public void tearDown() {
        LooperClock.reset();
    }

    private void setRam(long total, long available) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = total;
        memoryInfo.availMem = available;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    @Test
    public void boostShowsTheDevicesRamThenTheResultScreen() {
        setRam(4_000_000_000L, 600_000_000L);
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        View screen = main.findViewById(R.id.nav_host_fragment);

        ProgramHost.idle(Duration.ofSeconds(1));
        assertEquals("85 %", ((TextView) screen.findViewById(R.id.tv_capacity)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_problem).getVisibility());
        boolean ramBroadcast = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) ramBroadcast |= StorageInformation.ACTION_RAM.equals(sent.getAction());
        assertTrue(ramBroadcast);
        assertTrue(((TextView) screen.findViewById(R.id.txtUsedRam)).getText().toString().contains("3400"));
        assertTrue(((TextView) screen.findViewById(R.id.txtFreeRam)).getText().toString().contains("600"));
        assertTrue(((TextView) screen.findViewById(R.id.txtFullRam)).getText().toString().contains("4000"));
        LineChart chart = screen.findViewById(R.id.chart);
        int points = chart.getData().getEntryCount();
        ProgramHost.idle(Duration.ofSeconds(3));
        assertEquals(points + 3, chart.getData().getEntryCount());

        screen.findViewById(R.id.btn_rocket_optimiz).performClick();

        ResultOperationActivity result = ProgramHost.follow(main, ResultOperationActivity.class);
        assertEquals(View.GONE, result.findViewById(R.id.lin_tip_ram).getVisibility());
    }
}
