/*
 * Exercises ForegroundService. The service reads battery and memory state, shows them in its
 * foreground status notification, posts alerts for low battery, heat, full memory and full charge,
 * and publishes readings on the EventBus. The helpers fake the sticky battery broadcast and the
 * ActivityManager memory info, start the service through Robolectric, and advance the main looper
 * five seconds per poll. The tests read each notification by id by inflating its RemoteViews. The
 * static helpers battery, ramUsed and nextStartOf are reused by JunkReminderTest.
 */
package com.dranolin.phonekeeper.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.BatteryLevelEvent;
import com.dranolin.phonekeeper.events.TemperatureEvent;
import com.dranolin.phonekeeper.ui.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** The sticky battery broadcast: level in %, plug type (0 unplugged), temperature in tenths of °C. */
    public static void battery(int level, int plugged, int tenthsOfDegree) {
        // The scale is fixed at 100, so the level reads directly as a percent. Because the
        // broadcast is sticky, a receiver registered later still receives the latest values.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree));
    }

    static void ramUsed(int percent) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4_000_000_000L;
        // Dividing before multiplying stays exact: 4 000 000 000 / 100 * (100 - 85) = 600 000 000
        // available, which is 85% used.
        memoryInfo.availMem = memoryInfo.totalMem / 100 * (100 - percent);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    /** The next start of the given service among those the program asked for. */
    static Intent nextStartOf(Class<?> service) {
        Intent start;
        // Consumes queued service starts until one is aimed at the wanted class; starts before it
        // are dropped from the queue.
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (start.getComponent() == null || !start.getComponent().getClassName().equals(service.getName()));
        return start;
    }

    private static ServiceController<ForegroundService> startService() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts with flags 0 and start id 1.
        return Robolectric.buildService(ForegroundService.class, new Intent(app, ForegroundService.class)).create().startCommand(0, 1);
    }

    private static void poll() {
        // Five seconds of main-looper time, which the tests treat as one reading cycle of the
        // service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private View statusView(ForegroundService service) {
        // The last foreground notification is the status notification the service keeps up.
        return shadowOf(service).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
    }

    private String title(int id) {
        View view = shadowOf(notifications).getNotification(id).contentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(R.id.contentTitle)).getText().toString();
    }

    @Test
    public void statusNotificationShowsTheReadingsRedrawsOnItsPollAndItsButtonOpensTheScreen() {
        // 15% and unplugged, at 30.0 °C, with RAM 50% used.
        battery(15, 0, 300);
        ramUsed(50);
        ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        // Launching the activity asks for the service, and the test builds the service from that
        // very intent, so any extras the activity set are used.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, nextStartOf(ForegroundService.class))
                .create().startCommand(0, 1).get();

        View status = statusView(service);
        assertEquals("15%", ((TextView) status.findViewById(R.id.notification_text)).getText().toString());
        // The battery warning shows at 15%. At 50% RAM the speed warning stays INVISIBLE and keeps
        // its space, and the cleaning warning is GONE.
        assertEquals(View.VISIBLE, status.findViewById(R.id.notification_battery_error).getVisibility());
        assertEquals(View.INVISIBLE, status.findViewById(R.id.notification_speed_error).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.notification_cleaning_error).getVisibility());

        battery(60, 0, 300);
        // After one poll the new level of 60% replaces 15%, and the battery warning hides.
        poll();
        status = statusView(service);
        assertEquals("60%", ((TextView) status.findViewById(R.id.notification_text)).getText().toString());
        assertEquals(View.INVISIBLE, status.findViewById(R.id.notification_battery_error).getVisibility());

        while (shadowOf(app).getNextStartedActivity() != null) ;
        // Earlier activity starts were drained by the loop above, so the next start read is the
        // one this button makes.
        status.findViewById(R.id.fl_btn2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The status button opens MainActivity with type 3 and from_toolbar set.
        assertEquals(3, opened.getIntExtra("type", 0));
        assertTrue(opened.getBooleanExtra("from_toolbar", false));
    }

    /**
     * Subscriber registered for one test only. It keeps every BatteryLevelEvent and the
     * temperature of each TemperatureEvent.
     */
    public static class Readings {
        final List<BatteryLevelEvent> battery = new ArrayList<>();
        final List<Float> temperatures = new ArrayList<>();

        @Subscribe
        public void onBattery(BatteryLevelEvent event) {
            battery.add(event);
        }

        @Subscribe
        public void onTemperature(TemperatureEvent event) {
            temperatures.add(event.getTemperature());
        }
    }

    @Test
    public void hotLowAndFullMemoryPostTheAlertsAndTheReadingsForTheScreens() {
        Readings readings = new Readings();
        EventBus.getDefault().register(readings);
        try {
            // 46.0 °C, 15% battery and 85% RAM, so all three alerts are due; the later drop to 14%
            // makes a level change.
            battery(15, 0, 460);
            ramUsed(85);
            startService();
            poll();
            battery(14, 0, 460);
            poll();
        } finally {
            EventBus.getDefault().unregister(readings);
        }

        // Each alert has its own id: 44 for low battery, 2 for heat and 66 for memory.
        assertEquals(app.getString(R.string.push_notification_title_2), title(44));
        assertEquals(app.getString(R.string.push_notification_title_3), title(2));
        assertEquals(app.getString(R.string.push_notification_title_1), title(66));
        Intent tap = shadowOf(shadowOf(notifications).getNotification(44).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping the low-battery alert goes through SplashActivity with type 2; the memory alert
        // carries fromRamPush instead and no type.
        assertEquals(2, tap.getIntExtra("type", 0));
        Intent ramTap = shadowOf(shadowOf(notifications).getNotification(66).contentIntent).getSavedIntent();
        assertTrue(ramTap.getBooleanExtra("fromRamPush", false));
        assertFalse(ramTap.hasExtra("type"));

        // The temperature of 460 tenths arrives as 46.0, and two such readings were posted during
        // the run.
        assertEquals(List.of(46f, 46f), readings.temperatures);
        // There is just one level event, for the change from 15 to 14, and it carries both the old
        // and the new level.
        assertEquals(1, readings.battery.size());
        assertEquals(15, readings.battery.get(0).getLastBatteryLevel().getBatteryLevel());
        assertEquals(14, readings.battery.get(0).getCurrentBatteryLevel().getBatteryLevel());
    }

    @Test
    public void noAlertJustBelowTheThresholds() {
        // 21%, 44.0 °C and 79% RAM sit just short of the alert levels.
        battery(21, 0, 440);
        ramUsed(79);
        startService();
        poll();

        // The single notification is the foreground status notification.
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void fullChargeAndLowBatteryAlertsKeepTheirOwnThrottles() {
        ramUsed(50);
        battery(15, 0, 300);
        startService();
        poll();
        assertEquals(app.getString(R.string.push_notification_title_2), title(44));

        // At 100% and plugged into AC power, the full-charge alert is posted at id 55.
        battery(100, BatteryManager.BATTERY_PLUGGED_AC, 300);
        poll();
        assertEquals(app.getString(R.string.push_notification_title_5), title(55));

        // The low-battery alert is cancelled and the level goes back to 15%. No repost shows that
        // this alert has a throttle separate from the full-charge alert.
        notifications.cancel(44);
        battery(15, 0, 300);
        poll();
        assertNull(shadowOf(notifications).getNotification(44));
    }

    @Test
    public void destroyedServiceStopsPollingAndDropsItsReceivers() {
        ramUsed(50);
        battery(60, 0, 300);
        ServiceController<ForegroundService> controller = startService();
        // The service is destroyed before the readings change, so no later poll may post anything.
        controller.destroy();
        // Clears the status notification and any alerts from the short run, so the count starts at
        // zero.
        notifications.cancelAll();
        battery(15, 0, 460);
        poll();
        poll();

        assertEquals(0, shadowOf(notifications).size());
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            String receiver = wrapper.getBroadcastReceiver().getClass().getName();
            // Class names that start with the service's name belong to its nested or anonymous
            // receivers. None of them, and no UninstallReceiver, may stay registered.
            assertFalse(receiver, receiver.startsWith(ForegroundService.class.getName())
                    || receiver.equals(UninstallReceiver.class.getName()));
        }
    }
}
