/*
 * Connects once per process to the Play Billing service and publishes subscription purchases
 * through a LiveData of PurchaseResultWrapper. start opens the connection, onBillingSetupFinished
 * calls queryPurchases on success, and queryPurchases posts the subscription purchases. A failed
 * setup or a disconnect posts an error wrapper instead. A caller must observe
 * getPurchaseResultData before a query runs, or it receives an error wrapper rather than
 * purchases. The purchases-updated listener given to the builder does nothing, so purchases reach
 * observers only through queryPurchases.
 */
package com.dranolin.phonekeeper.domain.billing;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dranolin.phonekeeper.domain.billing.wrapper.PurchaseResultWrapper;

public class BillingClientManager implements BillingClientStateListener  {
    private static final String TAG = "BillingClientManager";
    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance published by
     * another thread.
     */
    private static volatile BillingClientManager INSTANCE;

    private final BillingClient billingClient;
    /**
     * Created lazily and shared by getPurchaseResultData and sendResult, so observers and posted
     * results always use the same object.
     */
    private MutableLiveData<PurchaseResultWrapper> purchaseResultData;

    public LiveData<PurchaseResultWrapper> getPurchaseResultData() {
        if (purchaseResultData == null) {
            purchaseResultData = new MutableLiveData<>();
        }
        return purchaseResultData;
    }

    private BillingClientManager(Context context) {
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, purchases) -> {}
                )
                .build();
    }

    public void start() {
        Log.d(TAG, "start: billingClient.isReady(): " + billingClient.isReady());
        // A ready client is left alone, so repeated start calls do not reconnect; the outcome
        // arrives later in onBillingSetupFinished or onBillingServiceDisconnected.
        if (!billingClient.isReady()){
            billingClient.startConnection(this);
        }
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore their
     * argument and return the existing manager.
     */
    public static BillingClientManager getInstance(Context context) {
          if (INSTANCE == null) {
              synchronized (BillingClientManager.class) {
                  if (INSTANCE == null) {
                      INSTANCE = new BillingClientManager(context);
                  }
              }
          }
          return INSTANCE;
      }


    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d(TAG, "onBillingSetupFinished: start: " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryPurchases();
        } else {
            sendResult(
                    null,
                    new IllegalStateException(
                            "Invalid response code: " + billingResult.getResponseCode()));
        }


    }
    /**
     * Reads subscriptions (SkuType.SUBS) synchronously with the client's queryPurchases. If the
     * client is not ready, it only calls start, and a successful setup comes back here through
     * onBillingSetupFinished.
     */
    public void queryPurchases() {
        Log.d(TAG, "queryPurchases: start");
        if (billingClient.isReady()) {
            if (getPurchaseResultData().hasActiveObservers()) {
                sendResult(billingClient.queryPurchases(BillingClient.SkuType.SUBS), null);
            } else {
                sendResult(null, new IllegalStateException("You should observe purchase data first."));
            }
        } else {
            start();
        }
    }

    /**
     * postValue may be called from any thread; if several values are posted before the main thread
     * runs, observers see only the last one.
     */
    private void sendResult(Purchase.PurchasesResult result, Throwable e) {
        PurchaseResultWrapper wrapper = new PurchaseResultWrapper(result, e);
        // creates the live data if nobody has asked for it yet
        getPurchaseResultData();
        purchaseResultData.postValue(wrapper);
    }

    @Override
    public void onBillingServiceDisconnected() {

        Log.d(TAG, "onBillingServiceDisconnected: start");
        sendResult(null, new InterruptedException("Billing service disconnected"));
    }
}
