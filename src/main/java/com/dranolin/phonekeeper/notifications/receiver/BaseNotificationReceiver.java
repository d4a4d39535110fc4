/*
 * Handles an alarm broadcast for one notification model. Outside night hours, it shows the
 * notification when the model's period has passed since the last show and the subclass's isCanShow
 * agrees. It then records the show time and reschedules if canRestart allows. During the night, it
 * only reschedules, after the delay returned by TimeUtils.leftTimeNight(1).
 */
package com.dranolin.phonekeeper.notifications.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranolin.phonekeeper.notifications.NotificationUtils;
import com.dranolin.phonekeeper.notifications.models.NotificationModel;
import com.dranolin.phonekeeper.notifications.receiver.utils.NotificationReceiverUtils;
import com.dranolin.phonekeeper.notifications.settings.NotificationPreferences;
import com.dranolin.phonekeeper.utils.TimeUtils;

abstract class BaseNotificationReceiver extends BroadcastReceiver {

    abstract NotificationModel getTaskUI();

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationModel taskUI = getTaskUI();
        if (!TimeUtils.isNightTime()) {
            NotificationPreferences notificationPreferences = NotificationPreferences.createWithContext(context);
            // The non-short-circuit & means isCanShow runs even when the period has not passed.
            boolean show = notificationPreferences.isPastLastShowWithDelay(taskUI) & isCanShow(context);
            // When show is false, nothing is rescheduled, so the alarm chain stops here unless
            // something else schedules it.
            if (show) {
                NotificationUtils.show(context, getTaskUI());
                // Written after posting, so the next isPastLastShowWithDelay check counts from
                // this show.
                notificationPreferences.writeLastShowTime(taskUI, System.currentTimeMillis());
                if (canRestart())
                    NotificationReceiverUtils.scheduleTaskReceiver(context, getClass(), taskUI);
            }
        } else
            NotificationReceiverUtils.scheduleTaskReceiver(context, getClass(), TimeUtils.leftTimeNight(1));
    }

    abstract boolean canRestart();

    abstract boolean isCanShow(Context context);
}
