/*
 * A FrameLayout that hosts the banner and holds the ad size AdvertingBanner reads when it builds
 * its ad view, defaulting to the smart banner size. All four constructors pass straight to
 * FrameLayout.
 */
package com.dranolin.phonekeeper.utils.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class AdvertingBannerView extends FrameLayout {
    private AdSize adSize = AdSize.SMART_BANNER;

    public AdvertingBannerView(Context context) {
        super(context);
    }

    public AdvertingBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertingBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdvertingBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The size is read once during AdvertingBanner's init, so it must be set before the banner is
     * created.
     */
    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public AdSize getAdSize() {
        return adSize;
    }
}
