/*
 * Checks that a Firebase messaging-event intent addressed to this app resolves to
 * FirebaseNotificationService through the manifest. It then checks that running the service with
 * that intent logs exactly one "Receive notification" line under the FCM tag.
 */
package com.dranolin.phonekeeper.services.firebase;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessageReachesTheService() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("from", "/topics/offers").putExtra("gcm.notification.title", "Offer");
        ResolveInfo handler = app.getPackageManager().resolveService(message, 0);
        assertEquals(FirebaseNotificationService.class.getName(), handler.serviceInfo.name);

        // Delivers the message through onStartCommand, with flags 0 and start id 1, after
        // onCreate.
        Robolectric.buildService(FirebaseNotificationService.class, message).create().startCommand(0, 1);

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCM")) logged.add(item.msg);
        // Comparing the whole list also fails if the message is logged twice.
        assertEquals(List.of("Receive notification"), logged);
    }
}
