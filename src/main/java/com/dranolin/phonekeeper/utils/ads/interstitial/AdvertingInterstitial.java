/*
 * Shows an interstitial for one Place around a user action and then runs a callback.
 * load(runnable) either shows an already loaded ad or requests one while a LoadDialog is shown;
 * the runnable runs when the ad closes, is clicked, fails to load, or is still loading after 15
 * seconds. VIP users skip straight to the runnable. Timers live in a CompositeDisposable that is
 * cleared whenever the runnable is released, and load() without a runnable only preloads.
 */
package com.dranolin.phonekeeper.utils.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.ui.load.LoadDialog;
import com.dranolin.phonekeeper.utils.ReferrerUtils;
import com.dranolin.phonekeeper.utils.ads.AdvertingSettings;
import com.dranolin.phonekeeper.utils.ads.Place;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;

public class AdvertingInterstitial {
    private final Place place;
    private final String keyAdUnit;
    private final PublisherInterstitialAd interstitialAd;
    private final CompositeDisposable disposableBag = new CompositeDisposable();
    /**
     * True from onAdOpened until the ad closes, is clicked or fails; both timers check it.
     */
    private boolean showingAd = false;
    /**
     * Set by load(runnable) so onAdLoaded shows the ad as soon as it arrives; cleared after
     * showing, on failure and on timeout.
     */
    private boolean showIfLoaded = false;
    /**
     * When set, the dialog stays up for two seconds after the ad opens and is also closed whenever
     * the runnable is released.
     */
    private boolean longPause = false;
    /**
     * When set, closing an ad starts preloading the next one.
     */
    private boolean needRestart = false;
    private boolean init = false;
    /**
     * load(runnable), the failure callback and the long-pause paths call this without a null
     * check, so it must be non-null when they run.
     */
    private LoadDialog loadDialog;

    @CheckForNull
    private AdvertingRunnable advertingRunnable = null;

    private boolean isInit() {
        return init;
    }

    private void setInit(boolean init) {
        this.init = init;
    }

    public boolean isShowingAd() {
        return showingAd;
    }

    private void setShowingAd(boolean showingAd) {
        this.showingAd = showingAd;
    }

    public void setLongPause(boolean longPause) {
        this.longPause = longPause;
    }

    public void setNeedRestart(boolean needRestart) {
        this.needRestart = needRestart;
    }

    public AdvertingInterstitial(Context context, Place place, LoadDialog dialog) {
        this.place = place;
        AdvertingSettings advertingSettings = AFApplication.getInstance().getAdvertingSettings();
        keyAdUnit = advertingSettings.getKeyAd(place);
        interstitialAd = new PublisherInterstitialAd(context);
        this.loadDialog = dialog;
        // The listener is attached only for non-VIP users; otherwise a later load call for a
        // non-VIP user attaches it then.
        initInterstitial();
    }

    private void initInterstitial() {
        // Runs at most once per instance, since init is only ever set to true.
        if (!isInit() & SettingsUtils.isNotVip()) {
            interstitialAd.setAdUnitId(keyAdUnit);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // A plain preload leaves the ad cached; only a pending load(runnable) shows it
                    // here.
                    if (showIfLoaded) {
                        interstitialAd.show();
                        setShowIfLoaded(false);
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    runnableResponseAndClear();
                    setShowingAd(false);
                    // Release the waiting action first, then optionally preload the next ad.
                    if (needRestart) load();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A click releases the waiting action the same way a close does.
                    setShowingAd(false);
                    runnableResponseAndClear();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Failure cancels the pending show, releases the action and closes the dialog.
                    setShowIfLoaded(false);
                    runnableResponseAndClear();
                    setShowingAd(false);
                    loadDialog.close();
                    super.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    EventUtils.event(place.event());
                    setShowingAd(true);
                    // With longPause the dialog closes two seconds after opening, on the main
                    // thread, and only if the ad is still showing; the timer sits in
                    // disposableBag, so an earlier close clears it.
                    if (longPause) {
                        disposableBag.add(Observable.timer(2, TimeUnit.SECONDS, Schedulers.newThread())
                                .filter(s -> isShowingAd())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s -> {
                                    loadDialog.close();
                                }));
                    } else if (loadDialog != null)
                        loadDialog.close();
                }
            });
            setInit(true);
        }
    }

    public void setShowIfLoaded(boolean showIfLoaded) {
        this.showIfLoaded = showIfLoaded;
    }

    public void load(AdvertingRunnable runnable) {
        // Example: an ad is already loaded and no show is pending, so it is shown now and the
        // runnable waits for close or click. If a show is already pending, this falls through and
        // sends a new request.
        if (interstitialAd.isLoaded() & !showIfLoaded) {
            advertingRunnable = runnable;
            interstitialAd.show();
        } else if (SettingsUtils.isNotVip()) {
            // Ensures the listener is attached for a user who was VIP when this object was built.
            initInterstitial();
            setShowIfLoaded(true);
            advertingRunnable = runnable;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .addCustomTargeting("install_source", ReferrerUtils.getSourceFromDb(AFApplication.getInstance()))
                    .build();
            interstitialAd.loadAd(adRequest);
            loadDialog.show();
            // After 15 seconds, if the ad is still loading and nothing is showing, give up: cancel
            // the pending show, close the dialog and run the action. An ad arriving later is only
            // cached, because showIfLoaded is then false.
            disposableBag.add(Observable.timer(15, TimeUnit.SECONDS, Schedulers.newThread())
                    .filter(s -> interstitialAd.isLoading() & !isShowingAd())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        setShowIfLoaded(false);
                        loadDialog.close();
                        runnableResponseAndClear();
                    }));
        } else {
            // VIP users get the action at once and synchronously, with no request.
            runnable.afterAdverting();
        }
    }

    /**
     * Preload only: no dialog, no timeout and no pending show, so the ad stays cached for the next
     * load(runnable).
     */
    public void load() {
        if (SettingsUtils.isNotVip()) {
            initInterstitial();
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .addCustomTargeting("install_source", ReferrerUtils.getSourceFromDb(AFApplication.getInstance()))
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }

    public Boolean isAdLoaded() {
        return interstitialAd.isLoaded();
    }

    /**
     * Clearing the timers first stops the 15-second timeout from running the action again after a
     * close, click or failure.
     */
    private void runnableResponseAndClear() {
        if (longPause)
            loadDialog.close();
        clear();
        if (advertingRunnable != null) {
            advertingRunnable.afterAdverting();
            // Nulling the action makes further calls no-ops for the callback, so each runnable
            // runs only once through this method.
            advertingRunnable = null;
        }
    }

    public void clear() {
        // Cancels pending timers but leaves the bag usable for later loads.
        disposableBag.clear();
    }

    public void dispose() {
        if (!disposableBag.isDisposed()) {
            // After dispose, RxJava disposes anything added to the bag at once, so later load
            // timers never fire.
            disposableBag.dispose();
        }
    }

    public void clearAndDispose() {
        clear();
        dispose();
    }

    /**
     * The action the caller resumes with once the interstitial has ended, failed or been skipped.
     */
    public interface AdvertingRunnable {
        void afterAdverting();
    }
}
