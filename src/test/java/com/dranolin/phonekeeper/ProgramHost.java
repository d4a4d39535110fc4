package com.dranolin.phonekeeper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part of Android for the tests and for ProgramRunner: it creates the activity an
 * intent names, lets the main looper and its timers run, and creates each activity of this
 * program that the current one starts, until an activity of the wanted class is resumed. An
 * activity that finishes hands its result to the one below it, as Android does for an activity
 * started for a result.
 */
public final class ProgramHost {
    private static final int MAX_STEPS = 60;
    private static final Deque<Activity> started = new ArrayDeque<>();

    private ProgramHost() {
    }

    /** The intent Android's launcher sends. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    public static <T extends Activity> T launch(Intent intent, Class<T> until) {
        installContentProviders();
        started.clear();
        return follow(start(intent), until);
    }

    /** Goes on from an activity the host already runs (after a click, say) until one of the wanted class is resumed. */
    public static <T extends Activity> T follow(Activity current, Class<T> until) {
        for (int step = 0; step < MAX_STEPS; step++) {
            if (until.isInstance(current) && !current.isFinishing()) return until.cast(current);
            idle(Duration.ofMillis(500));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !isOwnActivity(next)) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) current = start(next);
            else if (current.isFinishing() && started.size() > 1) current = handBackResult(current);
        }
        throw new AssertionError("no " + until.getSimpleName() + " after " + MAX_STEPS / 2 + " s; last: " + current);
    }

    /**
     * Runs the activity that caller last started for a result until it finishes, and hands its
     * result back to caller, as Android does when the user returns.
     */
    public static void returnResult(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        Activity callee = start(started.intent);
        idleUntil(callee::isFinishing);
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /**
     * Lets the main looper run, 100 ms of its clock a step, with a little real time between steps
     * for the program's own background threads, until done holds (at most 20 s of real time).
     */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("the program did not get there in time");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Creates the content providers of the manifest, as Android does when the program's process
     * starts (Robolectric creates one only when its authority is first resolved).
     */
    private static void installContentProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                try (ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority)) {
                    if (client == null) throw new AssertionError("no provider " + provider.authority);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }


    private static boolean isOwnActivity(Intent intent) {
        return intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Lets the main looper run for the given time a display frame (16 ms) at a time, so frames come as on a device. */
    public static void idle(Duration time) {
        for (long left = time.toMillis(); left > 0; left -= 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, left)));
        }
    }

    /** Drops the finished activity and gives what it set with setResult to the one below it. */
    private static Activity handBackResult(Activity finished) {
        started.remove(finished);
        Activity below = started.peekLast();
        if (shadowOf(finished).getResultCode() != Activity.RESULT_CANCELED) {
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        return below;
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            started.addLast(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews (buttons included) under root, in layout order. */
    public static StringBuilder visibleTexts(View root, StringBuilder out) {
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), out);
        }
        return out;
    }
}
