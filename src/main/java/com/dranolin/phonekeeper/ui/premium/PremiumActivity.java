/*
 * Standalone screen that sells the "default_premium" subscription through the Checkout library's
 * ActivityCheckout. If the application has a Billing instance, onCreate starts a checkout and
 * registers its purchase flow. The buy button waits until the checkout is ready and then requests
 * the purchase. Activity results are forwarded to the checkout. A PURCHASED result stores the VIP
 * flag, returns RESULT_OK and finishes. The price text comes from the shared SkuCache, and the
 * checkout is stopped in onDestroy.
 */
package com.dranolin.phonekeeper.ui.premium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.models.billing.ApplicationBilling;
import com.dranolin.phonekeeper.models.billing.SkuCache;
import com.dranolin.phonekeeper.models.billing.SkuUtils;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.Sku;

public class PremiumActivity extends AppCompatActivity {

    private final static String TAG = PremiumActivity.class.getSimpleName();
    /**
     * Stays null when the application has no Billing; every use checks for null first.
     */
    @CheckForNull
    ActivityCheckout checkout;
    /**
     * Both fields are set at construction, so the AFApplication instance must already exist when
     * the activity is created.
     */
    private final ApplicationBilling applicationBilling = AFApplication.getInstance().getApplicationBilling();
    private final SkuCache skuCache = applicationBilling.getSkuCache();

    @Override
    public void onCreate(Bundle savedInstanceState) {

            setContentView(R.layout.fragment_premium);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        final ViewGroup mainView = findViewById(R.id.view);

        // With no Billing no checkout is made, and the buy button click then does nothing.
        if (applicationBilling.getBilling() != null) {

            checkout = Checkout.forActivity(this, applicationBilling.getBilling());

            checkout.start();

            checkout.createPurchaseFlow(new RequestListener<Purchase>() {

                @Override
                public void onSuccess(@Nonnull Purchase result) {

                    // Only the PURCHASED state closes the screen; any other state leaves it open
                    // and writes nothing.
                    if (result.state == Purchase.State.PURCHASED) {
                        EventUtils.event("in_app_purchase");
                        SettingsUtils.writeVip(true);
                        // RESULT_OK tells the caller that the subscription was bought.
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onError(int response, @Nonnull Exception e) {
                    // Failures are shown as a long snackbar with the exception message, and the
                    // screen stays open.
                    Snackbar.make(mainView, "Error " + e.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            });
        }

        // The SKU is read from the cache and can be null; in that case the period label is hidden
        // and the price reads "Error".
        Sku sku = skuCache.getSku("default_premium");
        TextView txtPeriod = findViewById(R.id.txtPeriod);
        TextView textView = findViewById(R.id.txtPrice);
        if (sku != null) {
            textView.setText(SkuUtils.getPrice(sku.detailedPrice.amount, sku.detailedPrice.currency));
        } else {
            txtPeriod.setVisibility(View.GONE);
            textView.setText("Error");

            Log.d(TAG, "onCreate: " + getString(R.string.error_buy_activity));
        }

        ((Button) findViewById(R.id.bBuyPremium)).setOnClickListener(v -> {
            if (PremiumActivity.this.checkout != null) {
                // whenReady defers the request until the checkout is connected; the purchase goes
                // through the flow created above, with a null payload.
                PremiumActivity.this.checkout.whenReady(new Checkout.EmptyListener() {

                    @Override
                    public void onReady(@Nonnull BillingRequests requests) {
                        requests.purchase(ProductTypes.SUBSCRIPTION, "default_premium", null, checkout.getPurchaseFlow());
                    }
                });
            }
        });

        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checkout needs this result to finish a purchase that requests.purchase started.
        if (checkout != null)
            checkout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        EventUtils.setCurrentScreen("Subscription", PremiumActivity.class.getName());
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the checkout started in onCreate.
        if (checkout != null) checkout.stop();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Intent to start this activity.
     */
    public static Intent newIntent(final Context context) {
        // Builds an explicit Intent for this activity, with no extras.
        final Intent intent = new Intent(context, PremiumActivity.class);
        return intent;
    }

}
