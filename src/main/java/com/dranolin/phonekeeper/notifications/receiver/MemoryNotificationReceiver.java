/*
 * Shows TASK_MEMORY only when the memory use reported by StorageInformation is at least 70
 * percent, and always asks to be rescheduled after showing.
 */
package com.dranolin.phonekeeper.notifications.receiver;

import android.content.Context;

import com.dranolin.phonekeeper.notifications.models.NotificationModel;
import com.dranolin.phonekeeper.utils.StorageInformation;

public class MemoryNotificationReceiver extends BaseNotificationReceiver {
    @Override
    NotificationModel getTaskUI() {
        return NotificationModel.TASK_MEMORY;
    }

    @Override
    boolean isCanShow(Context context) {
        int percent = StorageInformation.memoryStatsToPercent(StorageInformation.getMemoryStats());
        // Inclusive bound: 69 percent suppresses the notification and 70 shows it.
        return percent >= 70;
    }

    @Override
    boolean canRestart() {
        return true;
    }
}
