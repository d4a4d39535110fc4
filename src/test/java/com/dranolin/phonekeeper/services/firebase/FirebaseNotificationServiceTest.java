package com.dranolin.phonekeeper.services.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessageAndNewTokenReachTheService() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("from", "/topics/offers").putExtra("gcm.notification.title", "Offer");
        ResolveInfo handler = app.getPackageManager().resolveService(message, 0);
        assertEquals(FirebaseNotificationService.class.getName(), handler.serviceInfo.name);

        ServiceController<FirebaseNotificationService> service =
                Robolectric.buildService(FirebaseNotificationService.class, message).create().startCommand(0, 1);
        service.withIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-42")).startCommand(0, 2);

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCM")) logged.add(item.msg);
        assertEquals(List.of("Receive notification", "Token: t-42"), logged);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
