/*
 * Builds a list row whose whole view is an ad banner. create makes the banner view, sizes it for a
 * RecyclerView and registers it with AdvertingBanner before wrapping it.
 */
package com.dranolin.phonekeeper.models;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.utils.ads.Place;
import com.dranolin.phonekeeper.utils.ads.banner.AdvertingBanner;
import com.dranolin.phonekeeper.utils.ads.banner.AdvertingBannerView;

/**
 * List row holding a Place.BANNER_PROCESS banner. AdvertingBanner hides the row for VIP users.
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Private, so every holder comes from create and its view is already registered.
     */
    private BannerViewHolder(@NonNull AdvertingBannerView itemView) {
        super(itemView);
    }

    public static BannerViewHolder create(Context context, ViewGroup parent) {
        AdvertingBannerView adView = new AdvertingBannerView(context);
        // RecyclerView.LayoutParams because the row is added to a RecyclerView: full width, and
        // the banner's own height.
        adView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AdvertingBanner.create(adView, Place.BANNER_PROCESS, null);
        return new BannerViewHolder(adView);
    }
}
