package com.dranolin.phonekeeper;

import android.os.Looper;
import android.os.SystemClock;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.shadows.ShadowChoreographer;

import java.util.concurrent.TimeUnit;

/**
 * Puts the program's timers on the main looper's clock, so a test drives them with idleFor: RxJava
 * io, computation and new-thread work runs on the main looper, and animation frames wait for the
 * clock instead of moving it on. install() in @Before, reset() in @After.
 */
public final class LooperClock extends Scheduler {
    private final Scheduler looper = AndroidSchedulers.from(Looper.getMainLooper());

    private LooperClock() {
    }

    public static void install() {
        Scheduler scheduler = new LooperClock();
        RxJavaPlugins.setIoSchedulerHandler(ignored -> scheduler);
        RxJavaPlugins.setComputationSchedulerHandler(ignored -> scheduler);
        RxJavaPlugins.setNewThreadSchedulerHandler(ignored -> scheduler);
        ShadowChoreographer.setPaused(true);
    }

    public static void reset() {
        RxJavaPlugins.reset();
        ShadowChoreographer.setPaused(false);
    }

    @Override
    public long now(TimeUnit unit) {
        return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public Worker createWorker() {
        Worker worker = looper.createWorker();
        return new Worker() {
            @Override
            public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                return worker.schedule(run, delay, unit);
            }

            @Override
            public long now(TimeUnit unit) {
                return LooperClock.this.now(unit);
            }

            @Override
            public void dispose() {
                worker.dispose();
            }

            @Override
            public boolean isDisposed() {
                return worker.isDisposed();
            }
        };
    }
}
