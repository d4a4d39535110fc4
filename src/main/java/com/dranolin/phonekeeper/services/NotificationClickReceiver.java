package com.dranolin.phonekeeper.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ui.splash.SplashActivity;

/**
 * Receives the buttons of the status, junk and regime notifications and opens the app on the
 * screen named by "type", with the sender's extras ("from_toolbar" among them). MainActivity
 * routes every type but 21, the junk notification's clean button, which only SplashActivity turns
 * into the cleaner.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent screenIntent;
        if (intent.getIntExtra("type", 0) == 21) {
            screenIntent = new Intent(context, SplashActivity.class);
        } else {
            screenIntent = MainActivity.newIntent(context);
        }
        screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        screenIntent.putExtras(intent);
        context.startActivity(screenIntent);
    }
}
