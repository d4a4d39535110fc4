/*
 * Stores per-model last-show times in a private SharedPreferences file under keys built from a
 * per-model prefix. It also answers whether a model's period has passed since its last show.
 * Instances come from createWithContext.
 */
package com.dranolin.phonekeeper.notifications.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranolin.phonekeeper.notifications.models.NotificationModel;

import javax.annotation.CheckForNull;

public class NotificationPreferences {

    private final String KEY_LAST_SHOW_TIME = "LAST_SHOW_TIME";
    private final String TASK_MEMORY_PREF = "TASK_MEMORY_PREF";

    private NotificationPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(NotificationPreferences.class.getName(), Context.MODE_PRIVATE);
    }

    public static NotificationPreferences createWithContext(Context context) {
        return new NotificationPreferences(context);
    }

    private final SharedPreferences sharedPreferences;

    public long getLastShowTime(NotificationModel notificationModel) {
        // Defaults to 0 when the model was never shown, so the first check passes, because 0 plus
        // the period lies in the past.
        return sharedPreferences.getLong(buildKeyLastShowTimeForTask(getTaskPrefById(notificationModel)), 0);
    }

    public void writeLastShowTime(NotificationModel notificationModel, long time) {
        sharedPreferences
                .edit()
                .putLong(buildKeyLastShowTimeForTask(getTaskPrefById(notificationModel)), time)
                .apply();
    }
    public boolean isPastLastShowWithDelay(NotificationModel ui) {
        long delay = ui.getPeriod();
        long lastShowTime = getLastShowTime(ui);
        // Inclusive at the boundary: a model shown at T with period 86,400,000 counts as past from
        // exactly T+86,400,000.
        return (lastShowTime + delay) <= System.currentTimeMillis();
    }

    @CheckForNull
    private String getTaskPrefById(NotificationModel notificationModel) {
        // A constant added to NotificationModel needs a case here; otherwise null is returned and
        // concatenation yields the key LAST_SHOW_TIME_FOR_null.
        switch (notificationModel) {
            case TASK_MEMORY:
                return TASK_MEMORY_PREF;
        }
        return null;
    }

    private String buildKeyLastShowTimeForTask(String prefName) {
        // For TASK_MEMORY, this gives LAST_SHOW_TIME_FOR_TASK_MEMORY_PREF.
        return KEY_LAST_SHOW_TIME + "_FOR_" + prefName;
    }

}
