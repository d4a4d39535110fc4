/*
 * Decides whether the result screen shows a native ad and, if it does, loads the ad and publishes
 * it through LiveData. The caller stores request parameters with prefetch and then calls
 * fetchData, which fetches Firebase Remote Config; the "native_banner" flag either starts a
 * network request or hides the ad. A successful response fills one shared NativeAdModel from the
 * first list entry, publishes it, logs an event and reports its nurl. The icon arrives later
 * through a Picasso target that republishes the same model, and a click publishes the stored click
 * URL as a Uri.
 */
package com.dranolin.phonekeeper.ui.result;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.domain.data.model.request.ad.NativeAdRequest;
import com.dranolin.phonekeeper.domain.data.model.response.ad.NativeAdResponse;
import com.dranolin.phonekeeper.domain.data.model.response.ad.Nurl;
import com.dranolin.phonekeeper.domain.data.model.ui.result.NativeAdModel;
import com.dranolin.phonekeeper.domain.data.source.remote.NetworkManager;
import com.dranolin.phonekeeper.domain.data.source.remote.contract.NetworkContract;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.utils.FirebaseConfigUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultOperationViewModel extends AndroidViewModel implements ResultOperationContract.IViewModel {

    private static final String TAG = ResultOperationViewModel.class.getSimpleName();

    /**
     * Created by getNativeAdData; refreshNativeModel posts to this field directly, so an observer
     * must have called the getter before the config or ad result arrives.
     */
    private MutableLiveData<NativeAdModel> nativeAdData;

    /**
     * Created by getUriData, which must run before performNativeAdClick posts to it.
     */
    private MutableLiveData<Uri> uriData;

    /**
     * Set by prefetch; loadAd sends no request while this or keywords is null or empty.
     */
    private String subage;

    private String keywords;

    private final NetworkContract.INativeAd network = NetworkManager.getInstance();

    /**
     * A single instance that is changed in place and re-posted, so the icon set later by the
     * Picasso target lands in the same object the text fields were written to.
     */
    private final NativeAdModel model = new NativeAdModel();

    public ResultOperationViewModel(Application application) {
        super(application);
    }

    private NativeAdModel getNativeAdModel() {
        return model;
    }

    public LiveData<NativeAdModel> getNativeAdData() {
        if (nativeAdData == null) {
            nativeAdData = new MutableLiveData<>();
        }
        return nativeAdData;
    }

    public LiveData<Uri> getUriData() {
        if (uriData == null) {
            uriData = new MutableLiveData<>();
        }
        return uriData;
    }

    @Override
    public void fetchData(Activity activity) {
        fetchFirebaseRemoteConfig(activity);
    }

    @Override
    public void prefetch(String subage, String keywords) {
        this.subage = subage;
        this.keywords = keywords;
    }

    private void fetchFirebaseRemoteConfig(Activity activity) {
        FirebaseRemoteConfig firebaseConfig = FirebaseRemoteConfig.getInstance();
        // The same config instance is captured in the callback, so handleConfigFetching reads
        // values from the instance that was fetched.
        FirebaseConfigUtils.fetchConfig(firebaseConfig, activity, task -> handleConfigFetching(firebaseConfig, task));
    }

    private void handleConfigFetching(FirebaseRemoteConfig config, Task<Boolean> task) {
        if (task.isSuccessful()) {
            handleConfig(config);
        } else {
            Log.d(TAG, "handleConfigFetching: Firebase Remote Config fetching is failed");
            // Disable ad
            hideNativeAd();
        }
    }

    private void handleConfig(FirebaseRemoteConfig config) {
        // Remote Config returns false for a key that has no value, so a missing "native_banner"
        // key disables the ad.
        boolean isNativeAdEnabled = config.getBoolean("native_banner");
        Log.d(TAG, "handleConfig: isNativeAdEnabled: " + isNativeAdEnabled);
        if (isNativeAdEnabled) {
            // Enable
            loadAd();
        } else {
            // Disable
            hideNativeAd();
        }
    }

    private void hideNativeAd() {
        // Marks the model disabled and posts it, so observers can hide the ad view.
        getNativeAdModel().setEnabled(false);
        refreshNativeModel();
    }

    private void loadAd() {
        if (subage == null || subage.isEmpty() || keywords == null || keywords.isEmpty()) {
            Log.d(TAG, "loadAd: You should call prefetch() first");
            return;
        }

        // The request carries the fixed "10001", the device's Android id, the language code of the
        // default locale (for example "en"), and the stored subage and keywords.
        NativeAdRequest request = new NativeAdRequest(
                "10001",
                AFApplication.getAndroidId(getApplication().getContentResolver()),
                Locale.getDefault().getLanguage(),
                subage,
                keywords);

        Log.d(TAG, "loadAd: language: " + Locale.getDefault().getLanguage());

        network.load(request, new Callback<List<NativeAdResponse>>() {
            @Override
            public void onResponse(Call<List<NativeAdResponse>> call, Response<List<NativeAdResponse>> response) {
                int code = response.code();
                Log.d(TAG, "load(): onResponse: code: " + code);
                // 200 goes to handleSuccess; 204 and every other code only log through
                // handleError, so the model is neither changed nor re-posted and the view keeps
                // its previous state.
                switch (code) {
                    case 200:
                        handleSuccess(response.body());
                        break;
                    case 204:
                        handleError("204", new Throwable("null"));
                        break;
                    default:
                        handleError(String.valueOf(code), new Throwable("default"));
                }
            }

            @Override
            public void onFailure(Call<List<NativeAdResponse>> call, Throwable t) {
                Log.d(TAG, "load(): onFailure: ");
                handleError("", t);
            }
        });
        // Sent right after the call is enqueued, before its outcome is known, so it counts
        // requests rather than successes.
        sendRequestNativeBannerEvent();
    }

    private void handleError(String message, Throwable throwable) {
        Log.d(TAG, "handleError: message: " + message + ", error: " + throwable.getMessage());
    }

    private void handleSuccess(List<NativeAdResponse> responseBody) {
        Log.d(TAG, "handleSuccess: start");
        // A null or empty body is treated like an error: it is logged and the model is left
        // untouched.
        if (responseBody != null && !responseBody.isEmpty()) {
            fillNativeAdModel(responseBody);
        } else {
            handleError("", new NullPointerException("Response is null :("));
        }
    }

    private void fillNativeAdModel(List<NativeAdResponse> responseBody) {
        Log.d(TAG, "fillNativeAdModel: start");
        // Only the first element is used; any further ads in the list are ignored.
        NativeAdResponse response = responseBody.get(0);
        // The icon loads asynchronously into the target field. The text fields are posted below
        // first, and the model is posted again once the bitmap arrives.
        Picasso.get()
                .load(response.getIconUrl())
                .into(target);
        getNativeAdModel().setEnabled(true);
        getNativeAdModel().setTitle(response.getTitle());
        getNativeAdModel().setDescription(response.getText());
        getNativeAdModel().setClickUrl(response.getClickUrl());
        getNativeAdModel().setCampaignId(response.getCampaignId());
        getNativeAdModel().setNurl(response.getNurl());
        getNativeAdModel().setCta(response.getCta());
        refreshNativeModel();
        sendNativeBannerEvent();
        // The nurl is read back from the model after it has been set from this same response, and
        // is reported only after the ad was published and its event sent.
        sendNurl(getNativeAdModel().getNurl());
    }

    private void sendNurl(String url) {
        Nurl nurl = new Nurl(url);
        // Results are only logged; a failed report is not retried and does not change the model.
        network.sendNurl(nurl, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.d(TAG, "sendNurl(): onResponse: " + response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.d(TAG, "sendNurl(): onFailure: " + t.getMessage());
            }
        });
    }

    public void performNativeAdClick() {
        // Uses the click URL from the last successful response; the observer of getUriData
        // receives the parsed Uri, and the click event follows.
        uriData.postValue(Uri.parse(getNativeAdModel().getClickUrl()));
        sendClickNativeBannerEvent();
    }

    /**
     * Kept in a field because Picasso holds targets only weakly; a local target could be collected
     * before onBitmapLoaded runs.
     */
    private final Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Log.d(TAG, "onBitmapLoaded: start");
            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getApplication().getResources(), bitmap);
            circularBitmapDrawable.setCircular(true);
            // The radius is half the larger side, so a 96x64 bitmap gets 48, which with
            // setCircular gives a round icon.
            circularBitmapDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
            getNativeAdModel().setIcon(circularBitmapDrawable);
            refreshNativeModel();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // A failed icon only logs, and the ad stays published without an icon.
            Log.d(TAG, "onBitmapFailed: start");
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            Log.d(TAG, "onPrepareLoad: start");
        }
    };

    private void sendRequestNativeBannerEvent() {
        sendEvent("request_native_banner");
    }

    private void sendNativeBannerEvent() {
        sendEvent("native_banner");
    }

    private void sendClickNativeBannerEvent() {
        sendEvent("click_native_banner");
    }

    private void sendEvent(String event) {
        EventUtils.event(event);
    }

    /**
     * Posts the shared model; postValue lets this run from the network and Picasso callbacks on
     * any thread.
     */
    private void refreshNativeModel() {
        nativeAdData.postValue(model);
    }
}
