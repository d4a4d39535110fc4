// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads): an ad request; no ad host is reached here, so every load ends in no fill.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    public static class Builder {

        /**
         * No request goes out here, so the timeout has nothing to limit.
         */
        public Builder setHttpTimeoutMillis(int millis) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
