/*
 * Puts one banner ad for a Place into an AdvertingBannerView. The constructor reads the
 * placement's key from the application's advertising settings and runs init. For non-VIP users
 * init builds a PublisherAdView with the container's ad size and that key, records the placement
 * event on each load and loads at once unless lazy. For VIP users it hides the container and shows
 * the optional plug view instead, and load then does nothing.
 */
package com.dranolin.phonekeeper.utils.ads.banner;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.utils.ReferrerUtils;
import com.dranolin.phonekeeper.utils.ads.AdvertingSettings;
import com.dranolin.phonekeeper.utils.ads.Place;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

public class AdvertingBanner {
    private final Place place;
    private final String keyAdUnit;
    private final AdvertingBannerView adView;

    /**
     * Stays null when init took the VIP path.
     */
    @CheckForNull
    private PublisherAdView adverting;

    @CheckForNull
    private final View plug;

    private boolean isInit = false;

    /**
     * lazy defers the first request until the caller invokes load.
     */
    private AdvertingBanner(AdvertingBannerView adView, Place place, @Nullable View plug, boolean lazy) {
        AdvertingSettings advertingSettings = AFApplication.getInstance().getAdvertingSettings();
        this.plug = plug;
        this.place = place;
        keyAdUnit = advertingSettings.getKeyAd(place);
        this.adView = adView;
        init(lazy);
    }

    public static AdvertingBanner create(AdvertingBannerView adView, Place place, @Nullable View plug) {
        return new AdvertingBanner(adView, place, plug, false);
    }

    public static AdvertingBanner createLazy(AdvertingBannerView adView, Place place, @Nullable View plug) {
        return new AdvertingBanner(adView, place, plug, true);
    }

    private void init(boolean lazy) {
        // init runs only from the constructor, so isInit() is still false here and only the VIP
        // check picks the path.
        if (!isInit() && SettingsUtils.isNotVip()) {
            adverting = new PublisherAdView(adView.getContext());
            adverting.setAdSizes(adView.getAdSize());
            // keyAdUnit is null when no key was stored for this placement.
            adverting.setAdUnitId(keyAdUnit);
            adverting.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Fires on every successful load, including refreshes of the same view.
                    EventUtils.event(place.event());
                    super.onAdLoaded();
                }
            });
            adView.addView(adverting);
            if (!lazy)
                load();
        } else {
            adView.setVisibility(View.GONE);
            if (plug != null)
                plug.setVisibility(View.VISIBLE);
        }
        // Set on both paths, so isInit means setup has run, not that an ad view exists.
        isInit = true;
    }

    public void load() {
        // Requests carry the install source as custom targeting; with no ad view built the call is
        // a no-op.
        if (adverting != null) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .addCustomTargeting("install_source", ReferrerUtils.getSourceFromDb(adView.getContext()))
                    .build();
            adverting.loadAd(adRequest);
        }
    }

    public boolean isInit() {
        return isInit;
    }
}
