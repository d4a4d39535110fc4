package com.dranolin.phonekeeper.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each alarm starts ForegroundService with an extra telling it that a clean is due.
        Intent intent1 = new Intent(context, ForegroundService.class);
        intent1.putExtra("isCleanRequired", true);
        context.startService(intent1);
    }
}
