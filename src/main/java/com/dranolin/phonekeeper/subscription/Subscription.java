package com.dranolin.phonekeeper.subscription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.models.billing.ApplicationBilling;
import com.dranolin.phonekeeper.models.billing.SkuCache;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.Sku;

/**
 * Subscription screen. It offers yearly and monthly plans and, after 3 seconds, a way to skip to
 * MainActivity.
 */
public class Subscription extends AppCompatActivity {

    private Button btn_year;
    private Button btn_month;
    private Button btn_free;
    private ImageButton close_btn;
    /**
     * Field initializers run when the activity is constructed, so the application instance and its
     * billing must already exist.
     */
    private final ApplicationBilling applicationBilling = AFApplication.getInstance().getApplicationBilling();
    private final SkuCache skuCache = applicationBilling.getSkuCache();
    @CheckForNull
    ActivityCheckout checkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventUtils.event("subs_show_window");

        setContentView(R.layout.activity_subscription);
        // Without a billing object, checkout stays null and both buy buttons only log their event.
        if (applicationBilling.getBilling() != null) {
            checkout = Checkout.forActivity(this, applicationBilling.getBilling());
            checkout.start();
            // Only a PURCHASED result marks the user VIP and closes with RESULT_OK. Other states
            // and errors leave the screen open.
            checkout.createPurchaseFlow(new RequestListener<Purchase>() {
                @Override
                public void onSuccess(@Nonnull Purchase purchase) {
                    if (purchase.state == Purchase.State.PURCHASED) {
                        EventUtils.event("in_app_purchase");
                        SettingsUtils.writeVip(true);
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onError(int response, @Nonnull Exception e) {

                }
            });

        }

        btn_year = findViewById(R.id.btn_year);
        btn_month = findViewById(R.id.btn_month);
        btn_free = findViewById(R.id.btn_free);
        close_btn = findViewById(R.id.close_btn);
        setText();


        // The close options only show up after a delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            close_btn.setVisibility(View.VISIBLE);
            btn_free.setVisibility(View.VISIBLE);
        }, 3000);

        btn_year.setOnClickListener(v -> {
            EventUtils.event("subs_year");
            if (checkout != null) {
                // whenReady defers the purchase until the billing connection is ready.
                checkout.whenReady(new Checkout.EmptyListener() {
                    @Override
                    public void onReady(@Nonnull BillingRequests requests) {
                        // "year" and "month" are the same SKU ids that setText looks up for
                        // prices.
                        requests.purchase(ProductTypes.SUBSCRIPTION, "year", null, checkout.getPurchaseFlow());
                    }
                });
            }
        });

        btn_month.setOnClickListener(v -> {
            EventUtils.event("subs_month");
            if (checkout != null) {
                checkout.whenReady(new Checkout.EmptyListener() {
                    @Override
                    public void onReady(@Nonnull BillingRequests requests) {
                        requests.purchase(ProductTypes.SUBSCRIPTION, "month", null, checkout.getPurchaseFlow());
                    }
                });
            }
        });

        btn_free.setOnClickListener(view -> {
            openMain();
            EventUtils.event("subs_close_window");
        });

        close_btn.setOnClickListener(view -> {
            openMain();
            EventUtils.event("subs_close_window");
        });
    }


    public void openMain() {
        Intent intent = MainActivity.newIntent(this);
        // Forwards this activity's extras so MainActivity receives the same launch data.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, Subscription.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Purchase results arrive here and must be passed to checkout for the purchase flow to
        // complete.
        if (checkout != null) {
            checkout.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Prices come from the SKU cache. If a SKU is not cached, that button keeps its layout text.
     */
    private void setText() {
        SpannableString spannableString;
        Sku sku = skuCache.getSku("year");
        if (sku != null) {
            spannableString = new SpannableString(getString(R.string.sub_btn_year) + getString(R.string.sub_btn_trial) + " " + sku.price + getString(R.string.annualy));
            // Only the plan title, the first part of the string, is enlarged to 1.7 times the
            // size.
            spannableString.setSpan(new RelativeSizeSpan(1.7f), 0, getString(R.string.sub_btn_year).length(), 0);
            btn_year.setText(spannableString);
        }
        sku = skuCache.getSku("month");
        if (sku != null) {
            spannableString = new SpannableString(getString(R.string.sub_btn_month) + " " + sku.price + getString(R.string.monthly));
            spannableString.setSpan(new RelativeSizeSpan(1.7f), 0, getString(R.string.sub_btn_month).length(), 0);
            btn_month.setText(spannableString);
        }
        spannableString = new SpannableString(getString(R.string.sub_btn_free));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        btn_free.setText(spannableString);
    }
}
