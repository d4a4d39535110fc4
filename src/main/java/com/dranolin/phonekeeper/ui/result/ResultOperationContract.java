/*
 * Declares the result screen's view-model calls: storing ad request parameters and starting the
 * configuration fetch.
 */
package com.dranolin.phonekeeper.ui.result;

import android.app.Activity;

public class ResultOperationContract {

    interface IViewModel {
        void fetchData(Activity activity);

        void prefetch(String subage, String keywords);
    }
}
