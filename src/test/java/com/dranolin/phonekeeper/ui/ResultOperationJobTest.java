/*
 * Tests the result screen shown after an optimization: its battery and running-apps lines, its
 * route buttons back into the main screen, the fallback that offers deletion when usage access is
 * missing, and the native ad fetched from a local ad server when remote config enables it.
 * IO-scheduled Rx work is moved onto the main looper, so each async step runs when a test idles
 * it. Remote config is fed by a template file named in a system property. Both overrides are
 * undone after each test.
 */
package com.dranolin.phonekeeper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.Data;
import com.dranolin.phonekeeper.DeviceApps;
import com.dranolin.phonekeeper.LocalAdServer;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.domain.data.source.remote.NetworkManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adserver.NativeAdServer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class ResultOperationJobTest {
    /**
     * System property holding the path of the remote-config template file; it is cleared after
     * each test so one test's flags do not reach the next.
     */
    private static final String TEMPLATE_PROPERTY = "firebase.remoteconfig.template";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Local ad server rule; setUp takes its server, which the tests use to read win notices and
     * the base URL for clicks.
     */
    @Rule
    public final LocalAdServer localAdServer = new LocalAdServer();
    private NativeAdServer adServer;

    @Before
    public void setUp() throws Exception {
        // Runs IO-scheduled Rx work on the main thread, so it happens only when a test idles the
        // looper and needs no other thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        adServer = localAdServer.server();
        DeviceApps.install("org.demo.game");
        long now = System.currentTimeMillis();
        // One usage record, first seen two minutes ago and last used one minute ago; this is the
        // single app counted as running.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("org.demo.game")
                        .setFirstTimeStamp(now - 120_000).setLastTimeStamp(now - 60_000).setLastTimeUsed(now - 60_000).build());
        // A sticky battery broadcast at level 80, read as a high charge; the second test replaces
        // it with level 20.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        System.clearProperty(TEMPLATE_PROPERTY);
    }

    @Test
    public void boostEndsOnTheResultScreenWithTipsRunningAppsAndTheServersNativeAd() throws Exception {
        remoteConfig("{\"native_banner\": true}");
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        main.findViewById(R.id.btn_rocket_optimiz).performClick();
        ProgramHost.returnResult(main);
        // After ProgramHost.returnResult, the result screen is the next started activity, which is
        // launched here.
        ResultOperationActivity result = ProgramHost.launch(shadowOf(app).getNextStartedActivity(), ResultOperationActivity.class);

        View ad = result.findViewById(R.id.activityResultOperationContainerNativeAd);
        // The ad arrives asynchronously; waiting for a win notice as well makes sure the server
        // has recorded one before it is checked.
        ProgramHost.idleUntil(() -> ad.getVisibility() == View.VISIBLE && !adServer.winNotices().isEmpty());
        assertEquals("Offer for boost", text(result, R.id.viewNativeAdBlockTvNativeAdTitle));
        assertEquals("Placement 10001, language en, subscriber age 0", text(result, R.id.viewNativeAdBlockTvNativeAdDescription));
        assertEquals("Open boost", text(result, R.id.viewNativeAdBlockTvNativeAdButton));
        assertEquals("[10001-boost]", adServer.winNotices().toString());
        assertEquals(View.GONE, result.findViewById(R.id.lin_tip_ram).getVisibility());
        // Level 80 from setUp gives the high-charge text, and the single usage record gives one
        // running app.
        assertEquals("Battery: the charge is high", text(result, R.id.txt_battery));
        assertEquals("Running apps: 1", text(result, R.id.count_apps));

        // Older started activities are cleared, so the one read after the click is the ad's.
        shadowOf(app).clearNextStartedActivities();
        ad.performClick();
        ProgramHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The click opens the server's click URL for the winning campaign in a VIEW intent.
        assertTrue(opened.getDataString(), opened.getDataString().startsWith(adServer.baseUrl() + "click?campaign=10001-boost"));

        RecyclerView apps = result.findViewById(R.id.apps_recycler);
        // The first row's close button starts that app's details screen for a result.
        apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bCloseApp).performClick();
        Intent details = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals("package:org.demo.game", details.getDataString());
        // The app is marked stopped before the result returns; the count dropping to 0 shows the
        // screen counts again on return.
        DeviceApps.install("org.demo.game").flags |= ApplicationInfo.FLAG_STOPPED;
        shadowOf(result).receiveResult(details, Activity.RESULT_CANCELED, null);
        assertEquals("Running apps: 0", text(result, R.id.count_apps));
    }

    @Test
    public void shortcutsOpenMainOnTheirScreensAndACleanResultClosesToBoost() {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20));
        // A stored cleaning size of 2048 is shown as "2 KB" on the result screen.
        new Data(app).saveText("cleaning_size", "2048");
        ResultOperationActivity result = Robolectric.buildActivity(ResultOperationActivity.class,
                ResultOperationActivity.newIntent(app, null, 3)).setup().get();
        assertEquals("2 KB", text(result, R.id.txt_cleaning_size));

        List<String> routes = new ArrayList<>();
        // Each button must start the main screen. Its extras are written as the type, followed by
        // " run", " smart" and " optimize N" when present, so the expected list below reads button
        // by button.
        for (int button : new int[]{R.id.btn_ram_clean, R.id.btn_mem_clean, R.id.btn_temp_cool, R.id.btn_optimize,
                R.id.btn_battery, R.id.btn_close}) {
            result.findViewById(button).performClick();
            Intent main = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            routes.add(main.getIntExtra("type", 0) + (main.getBooleanExtra("run", false) ? " run" : "")
                    + (main.getBooleanExtra("smart", false) ? " smart" : "")
                    + (main.hasExtra("optimize") ? " optimize " + main.getIntExtra("optimize", -1) : ""));
        }
        // Close comes last: it routes to type 1 without run, finishes the screen, and by then an
        // optimize_end event has been logged.
        assertEquals("[1 run, 4 run, 3 run, 6 smart, 2 run optimize 1, 1]", routes.toString());
        assertTrue(result.isFinishing());
        assertTrue(analyticsEvents().contains("optimize_end"));
    }

    @Test
    public void withoutUsageAccessTheRunningAppsAreOfferedForDeletion() {
        // With usage-stats access denied, the screen lists apps without usage data, shown as
        // "Apps: 1" together with a permission prompt.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ResultOperationActivity result = Robolectric.buildActivity(ResultOperationActivity.class,
                ResultOperationActivity.newIntent(app, null, 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Apps: 1", text(result, R.id.count_apps));
        assertEquals(View.VISIBLE, result.findViewById(R.id.perm_liner).getVisibility());

        RecyclerView apps = result.findViewById(R.id.apps_recycler);
        TextView delete = apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bCloseApp);
        assertEquals("Delete", delete.getText().toString());
        // Without usage access, the row button deletes instead of closing. An OK result from the
        // uninstall screen removes the row, even though the shadow package manager still has the
        // app.
        delete.performClick();
        Intent uninstall = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        shadowOf(result).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertEquals(0, apps.getAdapter().getItemCount());
    }

    @Test
    public void nativeBannerOffSendsNoAdRequest() throws Exception {
        // With native_banner false, one second of looper time passes without the screen logging a
        // native banner request or showing the ad container.
        remoteConfig("{\"native_banner\": false}");
        ResultOperationActivity result = Robolectric.buildActivity(ResultOperationActivity.class,
                ResultOperationActivity.newIntent(app, null, 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(analyticsEvents().contains("request_native_banner"));
        assertEquals(View.GONE, result.findViewById(R.id.activityResultOperationContainerNativeAd).getVisibility());
    }

    @Test
    public void anAdServerWithNoAdsLeavesTheAdHidden() throws Exception {
        remoteConfig("{\"native_banner\": true}");
        // Port 0 lets the system pick a free loopback port. The handler answers every path with an
        // empty JSON array, whose 2-byte length is given up front.
        HttpServer noAds = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        noAds.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("[]".getBytes(StandardCharsets.UTF_8));
            }
        });
        noAds.start();
        // Points the network layer's base URL at this server.
        System.setProperty(NetworkManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + noAds.getAddress().getPort() + "/");
        try {
            ResultOperationActivity result = Robolectric.buildActivity(ResultOperationActivity.class,
                    ResultOperationActivity.newIntent(app, null, 2)).setup().get();
            // The view model logs a line starting with handleError once the empty answer is
            // handled; only then is the ad container checked.
            ProgramHost.idleUntil(() -> ShadowLog.getLogsForTag("ResultOperationViewModel").stream()
                    .anyMatch(item -> item.msg.startsWith("handleError")));
            assertEquals(View.GONE, result.findViewById(R.id.activityResultOperationContainerNativeAd).getVisibility());
        } finally {
            // Stopped in finally, so the port is released even if an assertion fails.
            noAds.stop(0);
        }
    }

    private static List<String> analyticsEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Keeps the second space-separated word of each log line as the event name; a message
            // with no space throws ArrayIndexOutOfBoundsException.
            events.add(item.msg.split(" ")[1]);
        }
        return events;
    }

    private void remoteConfig(String json) throws Exception {
        File template = File.createTempFile("remote-config", ".json");
        // The temp file is removed when the JVM exits; only the property, cleared in tearDown,
        // ties it to a test.
        template.deleteOnExit();
        Files.write(template.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(TEMPLATE_PROPERTY, template.getPath());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
