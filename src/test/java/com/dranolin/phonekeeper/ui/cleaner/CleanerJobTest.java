/*
 * Robolectric tests of the cleaner screen and its helpers. The first test fills a faked external
 * storage with an APK in Downloads, app files, an app cache and an empty app-data folder, then
 * opens the cleaner tab and checks both totals. It then taps clean, opens the result activity from
 * the next started intent, and checks which files are gone. The second test checks that a reused
 * group header view reports callbacks for the group it was bound to last, and the third pins the
 * size format. Around every test, RxJava io work is routed to the Android main-thread scheduler
 * and then restored.
 */
package com.dranolin.phonekeeper.ui.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranolin.phonekeeper.DeviceApps;
import com.dranolin.phonekeeper.LocalAdServer;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.item.GroupItem;
import com.dranolin.phonekeeper.ui.ResultOperationActivity;
import com.dranolin.phonekeeper.utils.CleanerUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class CleanerJobTest {
    @Rule
    public final LocalAdServer adServer = new LocalAdServer();

    @Before
    public void ioWorkOnTheMainLooperClock() {
        // Work scheduled on the io scheduler now queues on the Robolectric main looper, so idling
        // the looper runs the storage scan in step with the test instead of racing it on a
        // background thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
    }

    @After
    public void resetSchedulers() {
        // RxJavaPlugins handlers are static, so without this reset the main-thread override would
        // leak into every later test in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void cleanerTabScansDeletesTheCheckedGroupsAndShowsTheCleanedSize() throws Exception {
        // The scan runs with storage permissions granted, overlay drawing allowed and external
        // storage reported as mounted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        // A 3000-byte file in the public Downloads directory, which the cleaner counts in the
        // checked total.
        File apk = write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "old-installer.apk"), 3000);
        File appFiles = write(new File(storage, "Android/data/org.demo.game/files/save.dat"), 5000);
        File appCache = write(new File(storage, "Android/data/org.demo.game/cache/tiles.tmp"), 7000);
        File emptyFolder = new File(storage, "Android/data/org.gone.app");
        // mkdirs must return true, which proves the folder did not exist before and really is
        // empty.
        assertTrue(emptyFolder.mkdirs());
        // Only org.demo.game is installed, so org.gone.app's data folder belongs to no installed
        // app.
        DeviceApps.installLaunchable("org.demo.game");

        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_cleaner);
        // Waits until the clean button exists and is visible, which is taken as the point where
        // the scan has finished.
        ProgramHost.idleUntil(() -> main.findViewById(R.id.btnClear) != null
                && main.findViewById(R.id.btnClear).getVisibility() == View.VISIBLE);
        Button clean = main.findViewById(R.id.btnClear);
        // Checked total: APK 3000 + cache 7000 + the empty folder as File.length reports it, i.e.
        // 10,000 + folder length; the 5000-byte save.dat is left out because app data starts
        // unchecked.
        long checked = 3000 + 7000 + emptyFolder.length();
        assertEquals("Clean " + CleanerUtils.formatSize(checked), clean.getText().toString());
        // The junk total counts every group, checked or not: 3000 + 5000 + 7000 + folder length =
        // 15,000 + folder length.
        assertEquals(CleanerUtils.formatSize(3000 + 5000 + 7000 + emptyFolder.length()),
                ((TextView) main.findViewById(R.id.tvJunkSize)).getText().toString());

        clean.performClick();
        ProgramHost.returnResult(main);
        ResultOperationActivity result = ProgramHost.launch(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), ResultOperationActivity.class);

        assertEquals(main.getString(R.string.cleaning_success), ((TextView) result.findViewById(R.id.txt_header)).getText().toString());
        assertEquals(CleanerUtils.formatSize(checked), ((TextView) result.findViewById(R.id.txt_cleaning_size)).getText().toString());
        assertFalse(apk.exists());
        // The whole cache directory must be gone, not only tiles.tmp inside it.
        assertFalse(appCache.getParentFile().exists());
        assertFalse(emptyFolder.exists());
        assertTrue("app data starts unchecked", appFiles.exists());
    }

    @Test
    public void aRecycledGroupHeaderActsOnTheGroupItNowShows() {
        List<GroupItem> groups = new ArrayList<>();
        for (String title : new String[]{"APK", "Data", "Cache"}) {
            GroupItem group = new GroupItem();
            group.setTitle(title);
            groups.add(group);
        }
        List<String> calls = new ArrayList<>();
        CleanerAdapter adapter = new CleanerAdapter(RuntimeEnvironment.getApplication(), true, groups,
                new CleanerAdapter.OnGroupClickListener() {
                    @Override
                    public void onGroupClick(int groupPosition) {
                        calls.add("open " + groupPosition);
                    }

                    @Override
                    public void onSelectItem(int groupPosition, int childPosition, boolean isChecked) {
                    }

                    @Override
                    public void onSelectItemHeader(int groupPosition, boolean isChecked) {
                        calls.add("check " + groupPosition + " " + isChecked);
                    }
                });
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        // The inner call inflates a fresh view for group 0 (convertView null), and the outer call
        // rebinds that same view to group 0, as a list would.
        View header = adapter.getGroupView(0, false, adapter.getGroupView(0, false, null, list), list);
        // The same view is recycled for group 2, so the expected "check 2" and "open 2" prove that
        // the listeners read the current position, not the one from the first bind.
        header = adapter.getGroupView(2, false, header, list);

        header.findViewById(R.id.ckHeader).performClick();
        header.performClick();
        assertEquals("[check 2 true, open 2]", calls.toString());
    }

    @Test
    public void sizesAreShownInBinaryUnits() {
        // Zero is shown as a bare "0" with no unit.
        assertEquals("0", CleanerUtils.formatSize(0));
        // 1023 is below 1024, so it stays in bytes and gets a grouping separator.
        assertEquals("1,023 B", CleanerUtils.formatSize(1023));
        // 1536 / 1024 = 1.5, shown with one decimal.
        assertEquals("1.5 KB", CleanerUtils.formatSize(1536));
        // 2L makes the product a long; in int arithmetic 2 * 1024^3 = 2^31 would overflow to a
        // negative value. An exact 2 GB is shown without decimals.
        assertEquals("2 GB", CleanerUtils.formatSize(2L * 1024 * 1024 * 1024));
    }

    /**
     * Creates any missing parent directories (the mkdirs result is ignored, so directories that
     * already exist are fine), writes size zero bytes, and returns the file for use in assertions.
     */
    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }
}
