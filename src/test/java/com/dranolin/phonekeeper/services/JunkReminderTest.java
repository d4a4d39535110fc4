/*
 * Tests the morning junk reminder. The alarm aimed at AlarmReceiver fires at 09:00 and leads
 * ForegroundService to scan external storage. The service then posts notification 21, turns on the
 * cleaning warning in its status notification and sets the next morning's alarm. setUp gives the
 * service neutral battery and memory readings and runs AsyncTask work inline, so the scan ends
 * within the test. fireCleaningAlarm checks and fires the alarm, then passes the start that
 * AlarmReceiver asked for to the service that is already running.
 */
package com.dranolin.phonekeeper.services;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class JunkReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Before
    public void setUp() {
        ForegroundServiceTest.battery(60, 0, 300);
        ForegroundServiceTest.ramUsed(50);
        // With Runnable::run, each AsyncTask runs on the calling thread, so its result is ready as
        // soon as the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A sparse file of the given length under the external storage root. */
    private static void storageFile(String path, long length) throws IOException {
        // setLength makes a sparse file, so large sizes take no real disk space while the scan
        // sees the full length.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile content = new RandomAccessFile(file, "rw")) {
            content.setLength(length);
        }
    }

    private ShadowAlarmManager.ScheduledAlarm cleaningAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Returns null when no alarm targets AlarmReceiver, which fireCleaningAlarm uses to
            // check that firing consumed the alarm.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(AlarmReceiver.class.getName())) {
                return alarm;
            }
        }
        return null;
    }

    private void assertNextMorning(ShadowAlarmManager.ScheduledAlarm alarm) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        long ahead = alarm.triggerAtTime - System.currentTimeMillis();
        // The trigger must be in the future and at most 25 hours away, since the next 09:00 can be
        // up to a day ahead.
        assertTrue(String.valueOf(ahead), ahead > 0 && ahead <= 25 * 3_600_000L);
    }

    /** Fires the 09:00 alarm and hands the start AlarmReceiver asks for to the running service. */
    private void fireCleaningAlarm(ServiceController<ForegroundService> service) {
        ShadowAlarmManager.ScheduledAlarm alarm = cleaningAlarm();
        assertNextMorning(alarm);
        alarms.fireAlarm(alarm);
        // Right after firing no cleaning alarm is left, until the service schedules the next one.
        assertNull(cleaningAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // The start intent AlarmReceiver queued is handed to the existing controller with start id
        // 2, instead of building a second service.
        service.withIntent(ForegroundServiceTest.nextStartOf(ForegroundService.class)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void morningAlarmScansTheStorageAndPostsTheJunkNotificationOver200Mb() throws IOException {
        // 150 000 000 + 60 000 000 = 210 000 000 bytes, shown as "200.3 MB": 210 000 000 / 1 048
        // 576 ≈ 200.27, rounded to one decimal.
        storageFile("old-game.apk", 150_000_000L);
        storageFile("Movies/trip.mp4", 60_000_000L);
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class,
                new Intent(app, ForegroundService.class)).create().startCommand(0, 1);

        fireCleaningAlarm(service);

        Notification junk = shadowOf(notifications).getNotification(21);
        View view = junk.contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.notification_junk_description, "200.3 MB"),
                ((TextView) view.findViewById(R.id.tvTotalFoundNotification)).getText().toString());
        View status = shadowOf(service.get()).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        // Finding junk turns on the cleaning warning in the status notification.
        assertEquals(View.VISIBLE, status.findViewById(R.id.notification_cleaning_error).getVisibility());
        // The next 09:00 alarm is already set after the scan.
        assertNextMorning(cleaningAlarm());

        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The drain loop above cleared earlier activity starts, so the next start read comes from
        // the clean button.
        view.findViewById(R.id.btnClean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // The clean button opens SplashActivity with type 21, the same number as the notification
        // id.
        assertEquals(21, opened.getIntExtra("type", 0));
    }

    @Test
    public void exactly200MbAndFilesUnder10MibDoNotCount() throws IOException {
        // One file is exactly 200 000 000 bytes, and the other is one byte short of 10 MiB (10 485
        // 759 bytes). Together they must post nothing.
        storageFile("old-game.apk", 200_000_000L);
        storageFile("Movies/clip.mp4", 10 * 1024 * 1024 - 1);
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class,
                new Intent(app, ForegroundService.class)).create().startCommand(0, 1);

        fireCleaningAlarm(service);

        assertNull(shadowOf(notifications).getNotification(21));
    }
}
