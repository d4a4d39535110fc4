/*
 * Persists the chosen regime id and the time it was last written in a private SharedPreferences
 * file named after this class. Also posts the status notification that shows a regime's icon and
 * description. The ID_REGIME_* values are the ids RegimeModel builds its list from and that
 * writeCurrentRegime stores. Until something has been written, getCurrentRegime returns -1 and
 * getLastDateRegime returns 0. The regime and the date are written by separate methods, so a
 * caller that wants both must call both writers.
 */
package com.dranolin.phonekeeper.ui.dashboard.models;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.services.NotificationClickReceiver;

/**
 * Model class defines where to write current Regime and written time
 */
public class RegimeOptions {

    /**
     * Ids stored by writeCurrentRegime and matched by RegimeModel; the range 3 to 8 keeps them
     * apart from the -1 default returned when nothing is stored.
     */
    public static int ID_REGIME_INTERNET = 3;
    public static int ID_REGIME_COMMENT = 4;
    public static int ID_REGIME_GAME = 5;
    public static int ID_REGIME_SHOPPING = 6;
    public static int ID_REGIME_EDUCATION = 7;
    public static int ID_REGIME_SLEEP = 8;

    private final SharedPreferences database;
    private final String KEY_REGIME = "REGIME";

    private static final int notificationChannelId = 283;
    private static final String notificationChannelName = "Regime Notification";

    public RegimeOptions(Context activity) {
        // Every instance opens the same preferences file, named by the class name, so any instance
        // sees what another one wrote.
        this.database = activity.getSharedPreferences(RegimeOptions.class.getName(), Context.MODE_PRIVATE);
    }

    public void writeCurrentRegime(int regime) {
        // apply writes to disk in the background, but getCurrentRegime sees the new value at once
        // through the in-memory copy.
        database.edit().putInt(KEY_REGIME, regime).apply();
    }

    public int getCurrentRegime() {
        return database.getInt(KEY_REGIME, -1);
    }

    public void writeLastDateRegime() {
        // Stores wall-clock milliseconds since the epoch, so the stored value depends on the
        // device clock at the moment of writing.
        database.edit().putLong("last_regime_date", System.currentTimeMillis()).apply();
    }

    public long getLastDateRegime () {
        return database.getLong("last_regime_date", 0);
    }

    // STATIC HELPERS
    public static void showNotificationOfRegime(final Context context, RegimeModel regimeModel) {
        // The custom layout shows the regime's icon at the start of the name text, the regime
        // description as that text, and a button that broadcasts to NotificationClickReceiver.
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_regime);

        final Intent mIntent = new Intent(context.getApplicationContext(), NotificationClickReceiver.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mIntent.setClass(context.getApplicationContext(), NotificationClickReceiver.class);

        views.setTextViewCompoundDrawablesRelative(R.id.nameMode, regimeModel.getIconIdRes(), 0, 0, 0);
        views.setTextViewText(R.id.nameMode, context.getString(regimeModel.getDescriptionIdRes()));
        // The click broadcast carries the int extra named type, set on the intent here before it
        // is wrapped.
        views.setOnClickPendingIntent(R.id.bEdit,
                PendingIntent.getBroadcast(context.getApplicationContext(), 100, mIntent.putExtra("type", 6), 0));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "Widgets");
        notificationBuilder.setSmallIcon(R.drawable.ic_logo_notification);
        notificationBuilder.setCustomContentView(views);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setGroup("Widget Group");
        notificationBuilder.setGroupSummary(true);

        // From API 26 a notification needs a channel, so the builder is pointed at one and the
        // channel is created on each call. Creating a channel whose id already exists does not add
        // a second one, and its sound is cleared so it plays none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(10001), "Widgets", importance);
            notificationBuilder.setChannelId(String.valueOf(10001));
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Each call posts with the same fixed notification id, so a new regime notification
        // replaces the previous one instead of stacking.
        notificationManager.notify(notificationChannelId, notificationBuilder.build());
    }
}
