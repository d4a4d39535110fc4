package com.ironsource.mediationsdk;

import android.app.Activity;

/**
 * Stand-in for the ironSource mediation SDK: it serves no ads, so the activity lifecycle calls it
 * is told about have nothing to pause or resume.
 */
public final class IronSource {
    private IronSource() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
