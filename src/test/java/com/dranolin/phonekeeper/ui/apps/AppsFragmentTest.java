/*
 * Tests the app manager reached through the tools tab. It lists user apps with their storage size
 * and last-use text, warns when memory use is high, uninstalls each checked app one intent at a
 * time, and refuses to run with nothing checked. Each test sets memory, usage access, installed
 * apps and usage records before launching. It registers app sizes on the launched activity before
 * opening the manager. The tall screen keeps every row attached to the RecyclerView, which is
 * where the row helper reads them.
 */
package com.dranolin.phonekeeper.ui.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.DeviceApps;
import com.dranolin.phonekeeper.LooperClock;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** On a tall screen, so the list shows every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class AppsFragmentTest {
    /**
     * One hour in milliseconds, used for usage timestamps.
     */
    private static final long HOUR = 3_600_000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Installed before each test and reset after it, so its effect stays within one test.
        LooperClock.install();
        File primary = Environment.getExternalStorageDirectory();
        // Adds a mounted primary volume, so storage queries from the app have a volume to find.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", primary, "Internal storage", Process.myUserHandle(), "mounted").setIsPrimary(true).setFsUuid(null).build());
    }

    @After
    public void tearDown() {
        LooperClock.reset();
    }

    /** 4 GB of RAM, this share of it in use. */
    private void setMemoryUsed(int percent) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4_000_000_000L;
        // Dividing before multiplying keeps the long exact: at 80 percent, 4,000,000,000 / 100 *
        // 20 gives 800,000,000 bytes available.
        memory.availMem = memory.totalMem / 100 * (100 - percent);
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
    }

    /** The storage the system reports for an app (to the activity's StorageStatsManager). */
    private static void setAppSize(Activity activity, String packageName, long appBytes, long cacheBytes) {
        // StorageStats has no public constructor, so one is made and its fields are set by
        // reflection. The shown size is their sum: 2,000,000 + 500,000 gives the 2,500,000 checked
        // below.
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "codeBytes", appBytes);
        ReflectionHelpers.setField(stats, "cacheBytes", cacheBytes);
        // The stats are registered on the activity's own StorageStatsManager, which is why the
        // tests call this after launch and before opening the manager.
        shadowOf(activity.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    private static MainActivity launch() {
        return ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
    }

    private static MainActivity openAppManager(MainActivity main) {
        main.findViewById(R.id.navigation_tools).performClick();
        // A second of looper time after each click lets the navigation and the list load settle.
        ProgramHost.idle(Duration.ofSeconds(1));
        main.findViewById(R.id.viewAppsManager).performClick();
        ProgramHost.idle(Duration.ofSeconds(1));
        return main;
    }

    private static List<View> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        List<View> rows = new ArrayList<>();
        // Only the children the RecyclerView has laid out, in display order.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void appManagerListsUserAppsAndUninstallsTheCheckedOnes() {
        setMemoryUsed(80);
        DeviceApps.usageAccess(true);
        DeviceApps.install("org.example.notes");
        DeviceApps.used("org.example.notes", System.currentTimeMillis() - HOUR);
        DeviceApps.install("org.example.maps");
        DeviceApps.used("org.example.maps", System.currentTimeMillis() - HOUR);
        // A system-flagged app, left out of the count of 2 below.
        DeviceApps.install("com.vendor.launcher").flags |= ApplicationInfo.FLAG_SYSTEM;
        MainActivity main = launch();
        setAppSize(main, "org.example.notes", 2_000_000, 500_000);
        openAppManager(main);

        assertEquals("2", ((TextView) main.findViewById(R.id.packageCount)).getText().toString());
        // The problem text shows at 80 percent memory use and stays hidden at 50 percent in the
        // next test.
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_problem).getVisibility());
        View notes = rows(main).get(0);
        assertEquals("org.example.notes", text(notes, R.id.packageName));
        // Used an hour ago, so the row reads "Used today".
        assertEquals("Used today", text(notes, R.id.packageDate));
        assertEquals(Formatter.formatFileSize(app, 2_500_000), text(notes, R.id.packageSize));

        ((CheckBox) main.findViewById(R.id.packageCheckBox)).setChecked(true);
        ProgramHost.idle(Duration.ofMillis(100));
        for (View row : rows(main)) assertTrue(((CheckBox) row.findViewById(R.id.packageCheckBox)).isChecked());
        main.findViewById(R.id.btn_apps_optimiz).performClick();
        ProgramHost.idle(Duration.ofSeconds(1));
        Map<String, Intent> uninstalls = new HashMap<>();
        // There is one uninstall intent per checked app. They are keyed by package URI so their
        // order does not matter, and other started activities are skipped.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_UNINSTALL_PACKAGE.equals(started.getAction())) uninstalls.put(started.getDataString(), started);
        }
        assertEquals(new HashSet<>(Arrays.asList("package:org.example.notes", "package:org.example.maps")), uninstalls.keySet());

        // Only notes is deleted before its OK result arrives; the count then drops to 1 and each
        // remaining check box is cleared.
        shadowOf(app.getPackageManager()).deletePackage("org.example.notes");
        shadowOf(main).receiveResult(uninstalls.get("package:org.example.notes"), Activity.RESULT_OK, null);
        ProgramHost.idle(Duration.ofSeconds(1));
        assertEquals("1", ((TextView) main.findViewById(R.id.packageCount)).getText().toString());
        for (View row : rows(main)) assertEquals(false, ((CheckBox) row.findViewById(R.id.packageCheckBox)).isChecked());
    }

    @Test
    public void lastUseTextFollowsTheUsageRecordAndNothingCheckedIsRefused() {
        setMemoryUsed(50);
        DeviceApps.usageAccess(true);
        // 48 hours back gives a dated line in dd.MM.yyyy form, 120 hours back gives "Not used
        // recently", and a use time of 0 gives "Not used for more than 3 days".
        long twoDaysAgo = System.currentTimeMillis() - 48 * HOUR;
        DeviceApps.install("org.example.notes");
        DeviceApps.used("org.example.notes", twoDaysAgo);
        DeviceApps.install("org.example.maps");
        DeviceApps.used("org.example.maps", System.currentTimeMillis() - 120 * HOUR);
        // A label given as styled text, not a String.
        DeviceApps.install("org.example.radio").nonLocalizedLabel = new SpannableString("org.example.radio");
        DeviceApps.used("org.example.radio", 0);
        // These two get no usage record and are absent from the expected map, so the list must not
        // show them.
        DeviceApps.install("com.android.chrome");
        DeviceApps.install("com.example.demo");
        MainActivity main = openAppManager(launch());

        Map<String, String> lastUse = new HashMap<>();
        for (View row : rows(main)) lastUse.put(text(row, R.id.packageName), text(row, R.id.packageDate));
        Map<String, String> expected = new HashMap<>();
        expected.put("org.example.notes", "Last used " + new SimpleDateFormat("dd.MM.yyyy").format(new Date(twoDaysAgo)));
        expected.put("org.example.maps", "Not used recently");
        expected.put("org.example.radio", "Not used for more than 3 days");
        assertEquals(expected, lastUse);
        assertEquals(View.GONE, main.findViewById(R.id.text_problem).getVisibility());

        main.findViewById(R.id.btn_apps_optimiz).performClick();
        ProgramHost.idle(Duration.ofSeconds(1));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        // With nothing checked, a dialog with this text shows and no uninstall intent is started.
        assertTrue(ProgramHost.visibleTexts(refusal.getWindow().getDecorView(), new StringBuilder()).toString().contains("Check at least one app to delete"));
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertTrue(!Intent.ACTION_UNINSTALL_PACKAGE.equals(started.getAction()));
        }
    }
}
