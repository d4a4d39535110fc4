/*
 * Robolectric tests of the advertising path when no ad ever fills. The splash must move on to
 * MainActivity quickly, and the main screen must still host its bottom banner view. Fetched
 * remote-config tags must replace the ad unit ids. An interstitial must show its loading dialog,
 * then close it and run its continuation when the load fails.
 */
package com.dranolin.phonekeeper.utils.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.load.LoadDialog;
import com.dranolin.phonekeeper.ui.splash.SplashActivity;
import com.dranolin.phonekeeper.utils.ads.interstitial.AdvertingInterstitial;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void unfilledAppOpenAdLetsTheSplashOpenTheMainScreenWithItsBottomBanner() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, ProgramHost.launcherIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Well before the splash timer's 15 s.
        assertTrue(splash.isFinishing());
        // The intent the splash started is launched by hand, because Robolectric only records
        // started activities.
        MainActivity main = ProgramHost.launch(shadowOf(splash).getNextStartedActivity(), MainActivity.class);
        ViewGroup banner = main.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof PublisherAdView);
    }

    @Test
    public void fetchedAdTagsReplaceTheAdUnitIds() throws IOException {
        File template = File.createTempFile("remote_config", ".json");
        Files.write(template.toPath(), "{\"adtag_interstitial_process\": \"remote-process-unit\"}".getBytes(StandardCharsets.UTF_8));
        // The property points the launch at the template file; it is cleared in finally so that no
        // later test reads it, even when the launch throws.
        System.setProperty("firebase.remoteconfig.template", template.getPath());
        try {
            ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        } finally {
            System.clearProperty("firebase.remoteconfig.template");
        }
        AdvertingSettings settings = AFApplication.getInstance().getAdvertingSettings();
        assertEquals("remote-process-unit", settings.getKeyAd(Place.INTERSTITIAL_PROCESS));
        // An empty tag leaves the id AFApplication set.
        assertEquals("YOUR_AD_UNIT_ID_BANNER_BOTTOM", settings.getKeyAd(Place.BANNER_BOTTOM));
    }

    @Test
    public void interstitialShowsTheLoaderAndGoesOnWhenNoAdFills() {
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        // A one-element array lets the lambda record the continuation, since captured locals must
        // be effectively final.
        boolean[] after = {false};

        new AdvertingInterstitial(main, Place.INTERSTITIAL_PROCESS, new LoadDialog(main)).load(() -> after[0] = true);
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        // The loader appears at once, while the continuation waits for the load outcome.
        assertFalse(after[0]);

        // Running the queued main-looper work delivers the no-fill outcome, which closes the
        // loader and runs the continuation.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.isShowing());
        assertTrue(after[0]);
    }
}
