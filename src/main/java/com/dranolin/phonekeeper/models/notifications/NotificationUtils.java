/*
 * Throttles notifications per type by keeping, in a private SharedPreferences file named after
 * this class, the time each type was last shown. showNotification asks isNotificationCanShow
 * whether the timeout has passed, records the current time, and then runs the caller's show
 * callback. Because the time is recorded before the callback runs, a callback that throws still
 * counts as shown.
 */
package com.dranolin.phonekeeper.models.notifications;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationUtils {
    public enum NOTIFICATION_TYPE {
        FREE_MEMORY_IF_80_RAM, LOW_CHARGE, HIGH_CHARGE, CPU
    }

    /**
     * Durations in milliseconds: 3,600,000, 43,200,000 and 86,400,000.
     */
    public static final long ONE_HOUR  = 1000 * 60 * 60L;
    public static final long HALF_DAY  = 1000 * 60 * 60 * 12L;
    public static final long ONE_DAY  = 1000 * 60 * 60 * 24L;
    private final SharedPreferences sharedPreferences;

    public NotificationUtils(Context context) {
        sharedPreferences = context.getSharedPreferences(NotificationUtils.class.getName(), Context.MODE_PRIVATE);
    }
    /**
     * Stores the current time under the enum constant's name, so renaming a constant loses its
     * earlier record; apply writes to disk asynchronously.
     */
    public void writeNotificationTimeAction(NOTIFICATION_TYPE notification_type) {
        sharedPreferences.edit().putLong(notification_type.name(), System.currentTimeMillis()).apply();
    }
    /**
     * True when the type was never recorded (0 is stored) or when its last time plus the timeout
     * is strictly before now; for example, with last 10:00 and ONE_HOUR, it is true only after
     * 11:00.
     */
    public boolean isNotificationCanShow(NOTIFICATION_TYPE notification_type, long timeout) {
        long lastTime = sharedPreferences.getLong((notification_type.name()), 0L);
        return lastTime == 0 || lastTime + timeout < System.currentTimeMillis();
    }
    public interface NotificationRunnable {
        void show();
    }
    public void showNotification(NOTIFICATION_TYPE notification_type, NotificationRunnable notificationRunnable) {
        // Uses a fixed one-hour gap; the overload below takes the gap from the caller.
        if(isNotificationCanShow(notification_type, ONE_HOUR)) {
            writeNotificationTimeAction(notification_type);
            notificationRunnable.show();
        }
    }

    public void showNotification(NOTIFICATION_TYPE notification_type, long timeOut, NotificationRunnable notificationRunnable) {
        if(isNotificationCanShow(notification_type, timeOut)) {
            writeNotificationTimeAction(notification_type);
            notificationRunnable.show();
        }
    }
}
