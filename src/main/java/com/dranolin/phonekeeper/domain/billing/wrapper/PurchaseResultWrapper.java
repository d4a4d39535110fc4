/*
 * Immutable pair of a subscription purchases result and an error. Every shown caller fills one of
 * the two and passes null for the other.
 */
package com.dranolin.phonekeeper.domain.billing.wrapper;

import com.android.billingclient.api.Purchase;

public class PurchaseResultWrapper {
    private final Purchase.PurchasesResult result;
    private final Throwable error;
    public PurchaseResultWrapper(Purchase.PurchasesResult result, Throwable error) {
        this.result = result;
        this.error = error;
    }
    public Purchase.PurchasesResult getResult() {
        return result;
    }
    public Throwable getError() {
        return error;
    }
}
