/*
 * Drives, under Robolectric, the rate prompt that MainActivity shows when back is pressed on the
 * battery screen. Each test reaches that screen with onBatteryScreen and presses back. It then
 * works the dialog that ShadowDialog recorded last and checks where navigation landed with screen.
 * Choosing later or giving four stars moves to the rocket screen. Three stars keep the battery
 * screen and open a review form whose text is sent by mail. Once the user has rated, a later back
 * press shows no new prompt.
 */
package com.dranolin.phonekeeper.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.navigation.Navigation;

import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateTest {
    @Test
    public void backShowsTheRatePromptAndGoesBackWhenTheUserPicksLater() {
        MainActivity main = onBatteryScreen();

        // Back does not navigate yet: the prompt comes up and the battery destination is still
        // current.
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(R.id.navigation_battery, screen(main));

        rate.findViewById(R.id.bCancel).performClick();
        // The navigation that follows the click is posted to the main looper, so the looper must
        // be idled before the destination is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_rocket_new, screen(main));
    }

    @Test
    public void fourStarsOpenTheStorePageAndEndThePrompts() {
        MainActivity main = onBatteryScreen();
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        rate.findViewById(R.id.bRate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Four stars count as a high rating: the next started activity opens the store page by its
        // market URI.
        assertEquals("market://details?id=com.dranolin.phonekeeper", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(R.id.navigation_rocket_new, screen(main));

        // Another screen is opened and back is pressed again. The latest dialog is still the same
        // instance, so no second prompt was shown.
        main.navigateToFragment(3, new Bundle());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(rate, ShadowDialog.getLatestDialog());
        assertEquals(R.id.navigation_rocket_new, screen(main));
    }

    @Test
    public void fewerStarsAskForAReviewThatIsMailedAndGoBackOnce() {
        MainActivity main = onBatteryScreen();
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3);
        rate.findViewById(R.id.bRate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With three stars the battery destination stays current, and the dialog shown next is the
        // review form.
        assertEquals(R.id.navigation_battery, screen(main));

        Dialog review = ShadowDialog.getLatestDialog();
        ((EditText) review.findViewById(R.id.inputReview)).setText("Too many ads");
        review.findViewById(R.id.bSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mail intent sits inside the started intent under EXTRA_INTENT, so it is unwrapped
        // before its body is read.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the start of the body is checked, so text after the review does not affect the
        // test.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Too many ads"));
        assertEquals(R.id.navigation_rocket_new, screen(main));
        assertFalse(main.isFinishing());
        // A second review form closed with back is expected to log a cancel event, so the event
        // list holds one send and then one cancel.
        new ReviewDialog(main).show();
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        // Events are read back from log lines under the AppMetrica tag. Only review events are
        // kept, so other events logged during the test cannot break the exact list.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppMetrica")) {
            if (item.msg.startsWith("event review_")) events.add(item.msg);
        }
        assertEquals(List.of("event review_send", "event review_cancel"), events);
    }

    /**
     * Fragment index 2 is the one the tests treat as the battery screen, as the asserts after
     * pressing back show. Idling lets the navigation finish before the activity is returned.
     */
    private static MainActivity onBatteryScreen() {
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        main.navigateToFragment(2, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Reads the id of the current destination in the nav host fragment, to check where back
     * navigation ended.
     */
    private static int screen(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId();
    }
}
