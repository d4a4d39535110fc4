package com.dranolin.phonekeeper.models.billing;

import android.content.Context;

import com.dranolin.phonekeeper.AFApplication;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.PurchaseVerifier;

import java.util.ArrayList;

import javax.annotation.CheckForNull;

/**
 * Holds the application's Checkout billing and the SKU prices it loads. The object is built with
 * AFApplication, before any Context exists; initialize connects it once.
 */
public class ApplicationBilling {
    /**
     * The store key is not part of this build: Billing wants a non-empty key, and the purchase
     * verifier below accepts no purchase, as none can be verified without the key.
     */
    private static final String PUBLIC_KEY = "YOUR_PLAY_LICENSE_KEY";

    private final SkuCache skuCache = new SkuCache();

    @CheckForNull
    private Billing billing;

    /**
     * Idempotent. AFApplication calls it before AFApplication.getInstance() is set, so the
     * instance is reached through the application context.
     */
    public static void initialize(Context context) {
        AFApplication application = (AFApplication) context.getApplicationContext();
        application.getApplicationBilling().connect(application);
    }

    private synchronized void connect(Context context) {
        if (billing != null) {
            return;
        }
        billing = new Billing(context, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                return PUBLIC_KEY;
            }

            @Override
            public PurchaseVerifier getPurchaseVerifier() {
                return (purchases, listener) -> listener.onSuccess(new ArrayList<>());
            }
        });

        Checkout checkout = Checkout.forApplication(billing);
        checkout.start();
        checkout.loadInventory(Inventory.Request.create()
                        .loadSkus(ProductTypes.SUBSCRIPTION, "year", "month", "default_premium"),
                products -> skuCache.putSkus(products.get(ProductTypes.SUBSCRIPTION).getSkus()));
    }

    /**
     * Null until initialize has run.
     */
    @CheckForNull
    public Billing getBilling() {
        return billing;
    }

    public SkuCache getSkuCache() {
        return skuCache;
    }
}
