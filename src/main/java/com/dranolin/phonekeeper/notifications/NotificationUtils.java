/*
 * Builds and posts a notification for a NotificationModel. It first ensures the channel exists,
 * then wraps the main-activity intent for that model in a PendingIntent. It fills a custom
 * RemoteViews layout with the model's icon, title and body, and posts the result under the model's
 * id. Showing the same model again replaces the earlier notification, because the id is reused.
 */
package com.dranolin.phonekeeper.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.notifications.models.NotificationModel;

public class NotificationUtils {
    private static final String CHANNEL_NAME = "NotificationTaskChannel";
    /**
     * The same id is used to create the channel and to build each notification; on Android O and
     * later, a notification built with an id that has no channel is not shown.
     */
    private static final String CHANNEL_ID = "57392";
    private static final String CHANNEL_DESCRIPTION = "Channel for task's";


    public static void show(Context context, NotificationModel ui) {
        // Recreating an existing channel keeps the user's settings for it, which lets this run on
        // every show instead of once.
        createNotificationChannel(context);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // The model's id is the request code, so the PendingIntent is not shared with the
        // service's alerts, whose intents differ only in extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, ui.getId(), MainActivity.buildIntentForNotificationModel(context, ui), PendingIntent.FLAG_UPDATE_CURRENT);

        // The vibration array alternates wait and vibrate durations in milliseconds, starting with
        // a 100 ms wait; auto-cancel removes the notification when it is tapped.
        builder
                .setSmallIcon(ui.getIconBar())
                .setColor(Color.parseColor("#F13D3D"))
                .setCustomContentView(initRemoteView(context, ui))
                .setVibrate(new long[] {100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L})
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        NotificationManager notificationManagerCompat = context.getSystemService(NotificationManager.class);
        // The model's id is the notification id, so a later show of the same model replaces this
        // one instead of stacking.
        notificationManagerCompat.notify(ui.getId(), builder.build());
    }

    /**
     * The title and body are string resource ids resolved through getString; the icon is a
     * drawable resource id.
     */
    private static RemoteViews initRemoteView(Context context, NotificationModel ui) {
        RemoteViews smallContentView = new RemoteViews(context.getPackageName(), R.layout.notification_simple_default);
        smallContentView.setImageViewResource(R.id.smallIcon, ui.getIcon());
        smallContentView.setTextViewText(R.id.contentTitle, context.getString(ui.getTitle()));
        smallContentView.setTextViewText(R.id.contentBody, context.getString(ui.getBody()));
        return smallContentView;
    }


    private static void createNotificationChannel(Context context) {
        // Channels exist only from Android O on; older versions post without one and ignore the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESCRIPTION);
            channel.enableVibration(true);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
