package com.dranolin.phonekeeper.services.firebase;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseNotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.i("FCM", "Receive notification");
        // Logs the message, then defers to the base class handling.
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The token is only logged here, not stored or sent.
        Log.i("FCM", "Token: " + token);
    }
}
