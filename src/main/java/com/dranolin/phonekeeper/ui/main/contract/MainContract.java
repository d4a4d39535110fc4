package com.dranolin.phonekeeper.ui.main.contract;

import androidx.lifecycle.LiveData;

import com.dranolin.phonekeeper.ui.main.navigation.Navigation;

public interface MainContract {

    /**
     * Emits SUBSCRIPTION_DIALOG when a bought subscription has disappeared.
     */
    LiveData<Navigation> getNavigationData();

    /**
     * Checks subscription purchase flow. Could decide where to go next if subscription is not bought
     */
    void checkPurchases();
}
