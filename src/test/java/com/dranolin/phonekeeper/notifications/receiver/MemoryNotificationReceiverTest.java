/*
 * Tests the storage notification receiver's alarm cycle under Robolectric. The helpers set the
 * local hour by swapping the default time zone and fake the used share of the storage roots
 * through ShadowStatFs. They also find the alarm whose saved intent targets
 * MemoryNotificationReceiver, to fire it or to measure how far ahead it is. Firing runs the
 * receiver, which either posts notification 50 or does not, and schedules its next alarm. The
 * tests expect an alarm to be scheduled already when they start, and restoreZone puts the default
 * zone back after each test.
 */
package com.dranolin.phonekeeper.notifications.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MemoryNotificationReceiverTest {
    private static final long HOUR = 3_600_000L;
    /**
     * Captured when the test object is built, so restoreZone can undo whatever localHour set.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Puts the device in a time zone where the local hour is now the given one. */
    private static void localHour(int hour) {
        // The raw offset is the wanted hour minus the current UTC hour, in milliseconds; at 09
        // UTC, localHour(2) gives -7 hours, so local time reads 02.
        int utcHour = Instant.now().atZone(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(new SimpleTimeZone((int) ((hour - utcHour) * HOUR), "Test"));
    }

    private static void storageUsed(int percent) {
        // Of 1000 blocks, 1000 - percent*10 are free and available; storageUsed(80) leaves 200
        // free, which is 80% used. Both roots get the same figures, so the result does not depend
        // on which one the receiver reads.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000 - percent * 10, 1000 - percent * 10);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000 - percent * 10, 1000 - percent * 10);
    }

    /** Fires the receiver's pending alarm; returns its trigger time less the time it was read. */
    private long fireStorageAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent target = shadowOf(alarm.operation).getSavedIntent();
            if (target.getComponent().getClassName().equals(MemoryNotificationReceiver.class.getName())) {
                // The delay is read before firing, because the receiver schedules its follow-up
                // alarm when it runs.
                long delay = alarm.triggerAtTime - System.currentTimeMillis();
                alarms.fireAlarm(alarm);
                // Work that the receiver posts to the main looper runs here, before the test
                // inspects the notifications.
                shadowOf(Looper.getMainLooper()).idle();
                return delay;
            }
        }
        throw new AssertionError("no storage alarm");
    }

    private long nextStorageAlarmDelay() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(MemoryNotificationReceiver.class.getName())) {
                return alarm.triggerAtTime - System.currentTimeMillis();
            }
        }
        throw new AssertionError("no storage alarm");
    }

    @Test
    public void applicationsDailyAlarmPostsTheStorageNotificationThatOpensTheAppsScreen() {
        localHour(12);
        storageUsed(80);

        long delay = fireStorageAlarm();

        // A tolerance of 60 seconds covers the time that passes between scheduling the alarm and
        // reading it.
        assertEquals(24 * HOUR, delay, 60_000L);
        Notification notification = shadowOf(notifications).getNotification(50);
        // The tap intent carries the notification id 50 in from_notification, so the splash screen
        // receives the source of the launch.
        assertEquals("57392", notification.getChannelId());
        // contentView is a RemoteViews; applying it into a throwaway FrameLayout inflates it so
        // its text can be read.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.notification_low_memory),
                ((TextView) view.findViewById(R.id.contentBody)).getText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(50, tap.getIntExtra("from_notification", 0));
        assertEquals(24 * HOUR, nextStorageAlarmDelay(), 60_000L);
    }

    @Test
    public void nightUnderSeventyPercentAndTheDailyLimitShowNothing() {
        storageUsed(80);
        // At 02:00 local time the receiver posts nothing and puts its next alarm 7 hours out, at
        // 09:00.
        localHour(2);
        fireStorageAlarm();
        assertNull(shadowOf(notifications).getNotification(50));
        assertEquals(7 * HOUR, nextStorageAlarmDelay(), 60_000L);

        localHour(12);
        // At 69% used nothing is posted, even at noon.
        storageUsed(69);
        fireStorageAlarm();
        assertNull(shadowOf(notifications).getNotification(50));

        storageUsed(80);
        // The receiver is called directly, twice in the same day, with cancelAll in between. The
        // empty list after the second call shows the daily limit.
        new MemoryNotificationReceiver().onReceive(app, new Intent(app, MemoryNotificationReceiver.class));
        notifications.cancelAll();
        new MemoryNotificationReceiver().onReceive(app, new Intent(app, MemoryNotificationReceiver.class));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
