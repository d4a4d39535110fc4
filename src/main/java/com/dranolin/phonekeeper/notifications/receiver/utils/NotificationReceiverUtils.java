/*
 * Schedules and cancels a one-shot exact alarm that broadcasts to a given receiver class, either
 * after a model's period or after an explicit delay in milliseconds.
 */
package com.dranolin.phonekeeper.notifications.receiver.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dranolin.phonekeeper.notifications.models.NotificationModel;

public class NotificationReceiverUtils {
    public static <T> void scheduleTaskReceiver(Context context, Class<T> aClass, NotificationModel notificationModel) {
        Intent imageChangeToNextReceiver = new Intent(context, aClass);
        imageChangeToNextReceiver.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and an intent identified only by its class give each receiver class a
        // single PendingIntent, so scheduling again replaces the pending alarm, and
        // cancelTaskReceiver can find it.
        PendingIntent pendingIntentImageChange = PendingIntent.getBroadcast(context, 0, imageChangeToNextReceiver, 0);
        AlarmManager AlarmManagerImageChange = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device, and the allow-while-idle variant also fires in Doze; for
        // example, a period of 86,400,000 fires one day from now.
        AlarmManagerImageChange.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + notificationModel.getPeriod(), pendingIntentImageChange);
    }

    public static <T> void scheduleTaskReceiver(Context context, Class<T> aClass, long delay) {
        Intent imageChangeToNextReceiver = new Intent(context, aClass);
        imageChangeToNextReceiver.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntentImageChange = PendingIntent.getBroadcast(context, 0, imageChangeToNextReceiver, 0);
        AlarmManager AlarmManagerImageChange = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The delay is added to the current wall-clock time, not to elapsed realtime.
        AlarmManagerImageChange.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntentImageChange);
    }

    public static <T> void cancelTaskReceiver(Context context, Class<T> aClass) {
        Intent imageChangeToNextReceiver = new Intent(context, aClass);
        // The NEW_TASK flag is left out, which does not stop the match, because
        // Intent.filterEquals ignores flags.
        PendingIntent pendingIntentImageChange = PendingIntent.getBroadcast(context, 0, imageChangeToNextReceiver, 0);
        AlarmManager alarmManagerImageChange = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManagerImageChange.cancel(pendingIntentImageChange);
    }

}
