/*
 * Tests the paid tier: opening the plans from the crown button with a cached price, store answers
 * that switch VIP on and off, and the timed sale strip that leads to the premium screen. Store
 * answers are simulated by posting a purchase result straight into the billing manager's LiveData.
 * Each test starts with the billing manager singleton cleared, so only that test's activity
 * observes those answers. With no real store behind them, the purchase buttons leave
 * SettingsUtils.isVip() false.
 */
package com.dranolin.phonekeeper.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.domain.billing.BillingClientManager;
import com.dranolin.phonekeeper.domain.billing.wrapper.PurchaseResultWrapper;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.models.events.base.SettingsEvent;
import com.dranolin.phonekeeper.ui.load.LoadDialog;
import com.dranolin.phonekeeper.ui.premium.PremiumActivity;
import com.dranolin.phonekeeper.utils.ads.Place;
import com.dranolin.phonekeeper.utils.ads.interstitial.AdvertingInterstitial;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * The billing manager is a process-wide singleton; a fresh one per test, as in a fresh process,
     * so that only this test's main screen observes the store's answers.
     */
    @Before
    public void freshBillingManager() throws ReflectiveOperationException {
        // This needs a static field named INSTANCE; if it is renamed, every test fails here with
        // NoSuchFieldException.
        Field instance = BillingClientManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void crownShowsThePlansAndTheUnpaidStoreLeavesTheAdsOn() {
        // Prices a previous session's store answer left in the SKU cache.
        SettingsUtils.put(SettingsUtils.Key.SKU_CACHE,
                "[{\"product\":\"subs\",\"code\":\"year\",\"price\":\"$29.99\",\"amount\":29990000,\"currency\":\"USD\"}]");
        // The crown click starts the plans screen for a result, which is captured below and built
        // as its own activity.
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        View crown = main.findViewById(R.id.btn_ad);
        crown.performClick();
        ShadowActivity.IntentForResult buy = shadowOf(main).getNextStartedActivityForResult();
        Subscription plans = Robolectric.buildActivity(Subscription.class, buy.intent).setup().get();
        // The year button's text comes from the cached entry, written as its price followed by
        // "per year".
        assertTrue(((Button) plans.findViewById(R.id.btn_year)).getText().toString().contains("$29.99 per year"));

        plans.findViewById(R.id.btn_year).performClick();
        // Three seconds of looper time let delayed work after the click run before the test checks
        // that no purchase went through and that the screen stayed open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(SettingsUtils.isVip());
        assertFalse(plans.isFinishing());

        plans.findViewById(R.id.btn_free).performClick();
        Intent main2 = shadowOf(plans).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main2.getComponent().getClassName());
        assertTrue((main2.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plans).getResultCode());
        // Robolectric does not pass a result between these separately built activities, so the
        // cancel is handed to the main screen by hand.
        shadowOf(main).receiveResult(buy.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, crown.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void storeReportingASubscriptionHidesTheAdsAndItsLapseShowsTheReminder() throws JSONException {
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);

        // A purchase of the year product with a dummy token; the empty second argument is the
        // signature.
        storeReports(Collections.singletonList(new Purchase("{\"productId\":\"year\",\"purchaseToken\":\"token\"}", "")));
        // Pausing and resuming lets the main screen's resume code run again, with the store's
        // answer in place, before its ad views are checked.
        resume(main);
        assertTrue(SettingsUtils.isVip());
        assertEquals(View.GONE, main.findViewById(R.id.btn_ad).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        boolean[] after = {false};
        // No looper idle follows load, so the callback must run during the call itself; the
        // one-element array lets the lambda record that.
        new AdvertingInterstitial(main, Place.INTERSTITIAL_PROCESS, new LoadDialog(main)).load(() -> after[0] = true);
        assertTrue(after[0]);

        // An empty purchase list turns VIP off and shows a dialog whose allow button opens the
        // store's subscription page, with no resume needed.
        storeReports(Collections.emptyList());
        assertFalse(SettingsUtils.isVip());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAllow).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/account/subscriptions"));
    }

    @Test
    public void saleStripTwoDaysAfterTheFirstStartOpensThePremiumScreen() {
        MainActivity first = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        assertEquals(View.GONE, first.findViewById(R.id.adPremium).getVisibility());

        // Two days on: the stored first start of the premium-ad event lies two days back.
        RuntimeEnvironment.getApplication().getSharedPreferences(SettingsEvent.class.getName(), Context.MODE_PRIVATE).edit()
                .putLong(SettingsEvent.Key.EVENT_AD_PREMIUM.name() + "_first_start", System.currentTimeMillis() - Duration.ofDays(2).toMillis())
                .commit();
        // The second launch reads that stored timestamp: the strip stays hidden on the first start
        // and shows two days after it.
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        View sale = main.findViewById(R.id.adPremium);
        assertEquals(View.VISIBLE, sale.getVisibility());
        sale.performClick();
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // With no store prices available, the price field shows "Error" and the buy button below
        // does not grant VIP.
        assertEquals("Error", ((TextView) premium.findViewById(R.id.txtPrice)).getText().toString());
        premium.findViewById(R.id.bBuyPremium).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SettingsUtils.isVip());

        main.findViewById(R.id.bCloseAd).performClick();
        assertEquals(View.GONE, sale.getVisibility());
    }

    /** What the store would answer to the subscription query. */
    @SuppressWarnings("unchecked")
    private static void storeReports(List<Purchase> purchases) {
        // Only the response code is set; OK together with the given list stands for a successful
        // query.
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        ((MutableLiveData<PurchaseResultWrapper>) BillingClientManager.getInstance(RuntimeEnvironment.getApplication())
                .getPurchaseResultData()).postValue(new PurchaseResultWrapper(new Purchase.PurchasesResult(ok, purchases), null));
        // postValue hands the value to the main thread, so observers see it only after the looper
        // is idled. The cast above throws ClassCastException if the exposed LiveData is not
        // mutable.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs onPause and then onResume through instrumentation, as when the user leaves and comes
     * back, without recreating the activity.
     */
    private static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }
}
