/*
 * Contracts for the remote ad layer. INativeAd loads native ads for a NativeAdRequest and sends an
 * Nurl, and each call answers asynchronously through a Retrofit Callback. IManager adds nothing to
 * INativeAd.
 */
package com.dranolin.phonekeeper.domain.data.source.remote.contract;

import com.dranolin.phonekeeper.domain.data.model.request.ad.NativeAdRequest;
import com.dranolin.phonekeeper.domain.data.model.response.ad.NativeAdResponse;
import com.dranolin.phonekeeper.domain.data.model.response.ad.Nurl;

import java.util.List;

import retrofit2.Callback;

public interface NetworkContract {
    interface IManager extends INativeAd{

    }

    interface INativeAd{
        void load(final NativeAdRequest request,final Callback<List<NativeAdResponse>> callback);
        void sendNurl(final Nurl request,final Callback<Void> callback);
    }
}
