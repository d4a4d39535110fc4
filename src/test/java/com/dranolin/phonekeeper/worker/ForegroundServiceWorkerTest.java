/*
 * Robolectric test that the foreground service keeps itself alive through WorkManager. Starting
 * the service is expected to restart it by an explicit intent, and creating it twice is expected
 * to leave exactly one enqueued ForegroundServiceWorker. A real WorkManager is installed as the
 * delegate before each test and removed after, so WorkManager.getInstance returns it.
 */
package com.dranolin.phonekeeper.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.dranolin.phonekeeper.services.ForegroundService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A real WorkManager for this test (no test support is served): in-memory database, work run at
     * once, and the app's process named as the main one (the host leaves its process name unset).
     */
    @Before
    public void initialiseWorkManager() {
        // Running each task on the calling thread makes enqueues and database writes finish before
        // the next statement.
        Executor now = Runnable::run;
        Configuration configuration = new Configuration.Builder().setExecutor(now).setTaskExecutor(now)
                .setDefaultProcessName(app.getPackageName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    @After
    public void dropWorkManager() {
        // Clearing the delegate stops later tests from getting this instance.
        WorkManagerImpl.setDelegate(null);
    }

    private Intent nextServiceStart() {
        // Drains the recorded service starts until one names a component, skipping those that
        // don't. Each call consumes what it reads, and null means the queue ran dry.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            if (start.getComponent() != null) return start;
        }
        return null;
    }

    @Test
    public void serviceEnqueuesOneKeepAliveWorkerThatRestartsIt() throws Exception {
        Robolectric.buildService(ForegroundService.class, new Intent(app, ForegroundService.class)).create();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ForegroundService.class.getName(), nextServiceStart().getComponent().getClassName());

        Robolectric.buildService(ForegroundService.class, new Intent(app, ForegroundService.class)).create();
        shadowOf(Looper.getMainLooper()).idle();
        List<WorkInfo> workers = WorkManager.getInstance(app).getWorkInfosByTag(ForegroundServiceWorker.class.getName()).get();
        // A second creation is expected not to add a second worker under the class-name tag.
        assertEquals(1, workers.size());
        assertEquals(WorkInfo.State.ENQUEUED, workers.get(0).getState());
    }
}
