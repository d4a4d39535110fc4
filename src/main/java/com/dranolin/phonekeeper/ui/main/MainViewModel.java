/*
 * Keeps the stored premium and subscription flags in line with the purchases that
 * BillingClientManager reports. When a previously bought subscription is gone, it asks the UI to
 * open the subscription dialog. The constructor subscribes a forever observer to the manager's
 * purchase LiveData, and checkPurchases starts a query. Each result goes to the enabled or
 * disabled branch, both of which write through SettingsUtils. onCleared removes the observer, and
 * navigation requests reach the UI through a LiveData created on first use.
 */
package com.dranolin.phonekeeper.ui.main;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.dranolin.phonekeeper.domain.billing.BillingClientManager;
import com.dranolin.phonekeeper.domain.billing.wrapper.PurchaseResultWrapper;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.ui.main.contract.MainContract;
import com.dranolin.phonekeeper.ui.main.navigation.Navigation;

import java.util.Arrays;
import java.util.List;

public class MainViewModel extends AndroidViewModel implements MainContract {

    private static final String TAG = MainViewModel.class.getSimpleName();

    /**
     * Assigned only inside getNavigationData, on its first call.
     */
    private MutableLiveData<Navigation> navigationData;
    @Override
    public LiveData<Navigation> getNavigationData() {
        if (navigationData == null) {
            navigationData = new MutableLiveData<>();
        }
        return navigationData;
    }

    private Observer<PurchaseResultWrapper> purchaseObserver;
    private final BillingClientManager billingClientManager;

    public MainViewModel(@NonNull Application application) {
        super(application);

        Log.d(TAG, "MainViewModel: start");
        billingClientManager = BillingClientManager.getInstance(application.getApplicationContext());
        // The observer must exist before startObserve subscribes it, so these two calls keep this
        // order.
        initObservers();
        startObserve();
    }

    //region observers' stuff

    private void initObservers() {
        // Null values from the LiveData are ignored, so no branch runs and no flag changes.
        purchaseObserver = purchaseResultWrapper -> {
            if (purchaseResultWrapper != null) {
                handleBillingWrapper(purchaseResultWrapper);
            }
        };
    }

    //endregion

    // region Public methods

    @Override
    public void checkPurchases() {
        Log.d(TAG, "checkPurchases: start");
        billingClientManager.queryPurchases();
    }

    //endregion

    //region observing methods

    private void startObserve() {
        Log.d(TAG, "startObserve: start");
        // observeForever has no lifecycle owner, so this subscription lasts until onCleared
        // removes it.
        billingClientManager
                .getPurchaseResultData()
                .observeForever(purchaseObserver);
    }

    private void handleBillingWrapper(PurchaseResultWrapper wrapper) {
        Log.d(TAG, "handleBillingWrapper: fired");
        // A wrapper that holds a result is treated as success. Otherwise the error is only logged,
        // and the stored flags stay as they were.
        if (wrapper.getResult() != null) {
            handlePurchaseResult(wrapper.getResult());
        } else {
            handleError(wrapper.getError());
        }
    }

    private void handleError(final Throwable e) {
        Log.d(TAG, "handleError: error: " + e.getMessage());
    }

    private void handlePurchaseResult(Purchase.PurchasesResult result) {
        Log.d(TAG, "handlePurchaseResult: result: " + result);
        List<Purchase> purchases = result.getPurchasesList();
        // A null or empty purchase list counts as no subscription; for example, a list with one
        // purchase turns premium mode on.
        boolean isDisabledSubscription = purchases == null || purchases.isEmpty();

        if (isDisabledSubscription) {
            handleDisabledSubscription();
        } else {
            handleEnabledSubscription(purchases);
        }
    }

    private void handleEnabledSubscription(List<Purchase> purchases) {
        Log.d(TAG, "handleEnabledSubscription: purchases: " + Arrays.toString(purchases.toArray()));
        setIsPremiumMode(true);
        setIsSubscriptionBought(true);
    }

    private void handleDisabledSubscription() {
        Log.d(TAG, "handleDisabledSubscription: start");
        setIsPremiumMode(false);

        // Only the change from bought to not bought opens the dialog. The flag is cleared first,
        // so a second empty result in a row only turns premium off and does not navigate again.
        if (isSubscriptionBought()) {
            setIsSubscriptionBought(false);
            navigateToSubscriptionDialog();
        }
    }

    //endregion

    // region Cleaning stuff and utils

    @Override
    protected void onCleared() {
        Log.d(TAG, "onCleared: start");
        super.onCleared();
        // Without this, the forever observer would keep receiving purchase results after the
        // ViewModel is gone.
        billingClientManager.getPurchaseResultData().removeObserver(purchaseObserver);
    }

    private void setIsPremiumMode(boolean value) {
        SettingsUtils.writeVip(value);
    }

    private boolean isPremiumMode() {
        return SettingsUtils.isVip();
    }

    private void setIsSubscriptionBought(boolean value) {
        SettingsUtils.setIsSubscriptionBought(value);
    }

    private boolean isSubscriptionBought() {
        return SettingsUtils.isSubscriptionBought();
    }

    //endregion

    //region navigation methods

    private void navigateToSubscriptionDialog() {
        navigate(Navigation.SUBSCRIPTION_DIALOG);
    }

    private void navigate(Navigation value) {
        // a purchase result may arrive before anyone asked for the navigation data
        getNavigationData();
        // postValue lets results that arrive off the main thread update the LiveData. Several
        // posts made before the main thread runs keep only the last value.
        navigationData.postValue(value);
    }

    //endregion
}
