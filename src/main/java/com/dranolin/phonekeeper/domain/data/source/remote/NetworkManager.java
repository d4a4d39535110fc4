/*
 * Singleton Retrofit client for the ad server. getInstance works out the base address on every
 * call and reuses the cached instance only while that address is unchanged. load and sendNurl turn
 * request objects into queued calls, and each result goes to the caller's Callback. An instance
 * never changes its address, so a new address replaces the whole instance.
 */
package com.dranolin.phonekeeper.domain.data.source.remote;

import android.os.Handler;
import android.os.Looper;

import com.dranolin.phonekeeper.domain.data.model.request.ad.NativeAdRequest;
import com.dranolin.phonekeeper.domain.data.model.response.ad.NativeAdResponse;
import com.dranolin.phonekeeper.domain.data.model.response.ad.Nurl;
import com.dranolin.phonekeeper.domain.data.source.remote.contract.NetworkContract;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit client of the ad server. The server address is the system property
 * BASE_URL_PROPERTY when set, else NetworkConstants.BASE_URL; the client is built again when that
 * address changes. Callbacks run on the main thread, as Retrofit runs them on Android.
 */
public class NetworkManager implements NetworkContract.IManager {

    /**
     * Read on every getInstance call, so setting it at runtime sends the next request elsewhere.
     * Retrofit rejects a base address that does not end with a slash.
     */
    public static final String BASE_URL_PROPERTY = "phonekeeper.ads.base_url";

    private static NetworkManager instance;

    private final String baseUrl;

    private final AdService adService;

    private NetworkManager(String baseUrl) {
        this.baseUrl = baseUrl;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        adService = retrofit.create(AdService.class);
    }

    public static synchronized NetworkManager getInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, NetworkConstants.BASE_URL);
        // Compared with equals: if the property switches from A to B and back to A, a new instance
        // is built each time rather than the first one being reused.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new NetworkManager(baseUrl);
        }
        return instance;
    }

    @Override
    public void load(final NativeAdRequest request, final Callback<List<NativeAdResponse>> callback) {
        // Each request field becomes one query parameter, and Retrofit leaves out any parameter
        // whose value is null.
        adService.load(request.getAid(), request.getUid(), request.getLanguage(),
                request.getSubage(), request.getKeywords()).enqueue(callback);
    }

    @Override
    public void sendNurl(final Nurl request, final Callback<Void> callback) {
        adService.sendNurl(request.getData()).enqueue(callback);
    }

    private interface AdService {
        /**
         * "./" resolves to the base address itself, so the ad list comes from that path with only
         * the query added.
         */
        @GET("./")
        Call<List<NativeAdResponse>> load(@Query(NetworkConstants.QUERY_KEY_AID) String aid,
                                          @Query(NetworkConstants.QUERY_KEY_UID) String uid,
                                          @Query(NetworkConstants.QUERY_KEY_LANGUAGE) String language,
                                          @Query(NetworkConstants.QUERY_KEY_SUBAGE) String subage,
                                          @Query(NetworkConstants.QUERY_KEY_KEYWORDS) String keywords);

        /**
         * The impression address is absolute and may name another host.
         */
        @GET
        Call<Void> sendNurl(@Url String url);
    }
}
