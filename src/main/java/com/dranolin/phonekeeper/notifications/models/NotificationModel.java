/*
 * Lists each scheduled notification with its notification id, title and body string resources,
 * content and status-bar icons, and the repeat period in milliseconds that the receivers and
 * preferences read back.
 */
package com.dranolin.phonekeeper.notifications.models;

import com.dranolin.phonekeeper.R;

public enum NotificationModel {
    /**
     * Id 50, repeating every ONE_DAY_DELAY, which is 86,400,000 ms.
     */
    TASK_MEMORY(
            50,
            R.string.push_notification_title_1,
            R.string.notification_low_memory,
            R.drawable.ic_memory_80,
            R.drawable.ic_memory_80_wth_bg,
            NotificationModel.ONE_DAY_DELAY);

    /**
     * Half an hour is 1,800,000 ms; the others derive from it: one hour is 3,600,000, one day is
     * 86,400,000 and ten minutes is 600,000.
     */
    private static final long HALF_HOUR_DELAY = 1000 * 60 * 30;
    private static final long ONE_HOUR_DELAY = HALF_HOUR_DELAY * 2;
    private static final long ONE_DAY_DELAY = ONE_HOUR_DELAY * 24;
    private static final long TEN_MINUTES_DELAY = HALF_HOUR_DELAY / 3;

        NotificationModel(int id, int title, int body, int icon, int iconBar, long period) {
        this.icon = icon;
        this.id = id;
        this.title = title;
        this.body = body;
        this.period = period;
        this.iconBar = iconBar;
    }

    private final int icon;

    /**
     * Serves as both the notification id and the PendingIntent request code, so each constant
     * needs its own value.
     */
    private final int id;
    private final int title;
    private final int body;
    private final int iconBar;
    private final long period;

    public int getId() {
        return id;
    }

    public int getIconBar() {
        return iconBar;
    }

    public int getIcon() {
        return icon;
    }

    public int getBody() {
        return body;
    }

    public int getTitle() {
        return title;
    }

    public long getPeriod() {
        return period;
    }
}
