/*
 * Fragment form of the premium screen, hosted in MainActivity. It uses a UiCheckout and passes
 * itself as the IntentStarter, so the checkout launches billing intents through startForResult.
 * onCreate starts the checkout and its purchase flow. onCreateView fills in the cached price and
 * wires the buy button to a subscription request for "default_premium". A PURCHASED result sets
 * the VIP flag and calls MainActivity's disableAdd, success snackbar and goMainMenu; any other
 * state clears the flag. onStop stops the checkout and onDestroy destroys the purchase flow.
 */
package com.dranolin.phonekeeper.ui.premium;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.models.billing.ApplicationBilling;
import com.dranolin.phonekeeper.models.billing.SkuCache;
import com.dranolin.phonekeeper.models.billing.SkuUtils;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.IntentStarter;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.Sku;
import org.solovyev.android.checkout.UiCheckout;

/**
 * Premium screen allows user to buy the premium subscription.
 */
public class PremiumFragment extends Fragment implements IntentStarter {

    /**
     * Stays null when the application has no Billing, so both the purchase flow and the buy button
     * do nothing.
     */
    @CheckForNull
    UiCheckout checkout;
    private final ApplicationBilling applicationBilling = AFApplication.getInstance().getApplicationBilling();
    private final SkuCache skuCache = applicationBilling.getSkuCache();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (applicationBilling.getBilling() != null) {

            // This fragment serves as the IntentStarter, and "Premium" is the tag passed to the
            // checkout.
            checkout = Checkout.forUi(this, "Premium", applicationBilling.getBilling());

            checkout.start();

            checkout.createPurchaseFlow(new RequestListener<Purchase>() {

                @Override
                public void onSuccess(@Nonnull final Purchase result) {


                    if (result.state == Purchase.State.PURCHASED) {
                        // The casts below require the host activity to be a MainActivity.
                        SettingsUtils.writeVip(true);
                        ((MainActivity) getActivity()).disableAdd();
                        ((MainActivity) getActivity()).showSnackAboveNavigation(getString(R.string.success_buy));
                        ((MainActivity) getActivity()).goMainMenu();
                    }else SettingsUtils.writeVip(false);
                }

                @Override
                public void onError(int response, @Nonnull Exception e) {
                    // The snackbar is attached to the fragment's root view and shows the exception
                    // message.
                    Snackbar.make(getView(), "Error " + e.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            });
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setToolbarTitle(R.string.title_premium);
        final View view = inflater.inflate(R.layout.fragment_premium, container, false);
        // Uses the same SKU id that the buy button requests; if the cache has no entry, the price
        // reads "Error".
        Sku sku = skuCache.getSku("default_premium");

        TextView textView = view.findViewById(R.id.txtPrice);
        if (sku != null){
        textView.setText(SkuUtils.getPrice(sku.detailedPrice.amount, sku.detailedPrice.currency));} else {
            textView.setText("Error");
        }

        ((Button) view.findViewById(R.id.bBuyPremium)).setOnClickListener(v -> {
            if (PremiumFragment.this.checkout != null) {
                PremiumFragment.this.checkout.whenReady(new Checkout.EmptyListener() {

                    @Override
                    public void onReady(@Nonnull BillingRequests requests) {
                        // whenReady waits until the checkout is connected before sending the
                        // subscription purchase through this checkout's flow.
                        requests.purchase(ProductTypes.SUBSCRIPTION, "default_premium", null, PremiumFragment.this.checkout.getPurchaseFlow());
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void startForResult(@Nonnull IntentSender intentSender, int requestCode, @Nonnull Intent fillInIntent) throws IntentSender.SendIntentException {
        // Called by the UiCheckout to launch the billing IntentSender, with no flag changes and
        // null options.
        startIntentSenderForResult(intentSender, requestCode, fillInIntent, 0, 0, 0, null);
    }

    @Override
    public void onStop() {
        // The checkout is stopped on every onStop, while it is started only in onCreate.
        if (checkout != null) checkout.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removes the purchase flow created in onCreate.
        if (checkout != null) checkout.destroyPurchaseFlow();
        super.onDestroy();
    }
}
