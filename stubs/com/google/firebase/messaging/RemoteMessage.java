// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging): a push message; no caller reads one, and none arrives here.
package com.google.firebase.messaging;

public final class RemoteMessage {
    private RemoteMessage() {
    }
}
