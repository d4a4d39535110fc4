// Stand-in for com.google.android.gms.ads.doubleclick.PublisherAdRequest (Google Ad Manager, Mobile Ads 19.x): an ad request with custom targeting; no ad host is reached here.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

public class PublisherAdRequest extends AdRequest {

    private PublisherAdRequest() {
    }

    public static class Builder {

        /**
         * No request goes out here, so the targeting has nowhere to go.
         */
        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
