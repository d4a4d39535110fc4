/*
 * WorkManager task that starts ForegroundService. It reports success when the start call returns
 * and failure when it throws.
 */
package com.dranolin.phonekeeper.worker;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dranolin.phonekeeper.services.ForegroundService;

public class ForegroundServiceWorker extends Worker {
    private final Context context;

    public ForegroundServiceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // ContextCompat calls startForegroundService on API 26 and later, and startService
            // before that.
            ContextCompat.startForegroundService(context, new Intent(context, ForegroundService.class));
        } catch (Throwable e) {
            return Result.failure();
        }
        return Result.success();
    }
}
