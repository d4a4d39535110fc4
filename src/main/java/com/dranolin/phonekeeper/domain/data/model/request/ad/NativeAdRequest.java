/*
 * Immutable set of values for loading a native ad, passed to INativeAd.load. Its fields have the
 * same names as the aid, uid, language, subage and keywords query keys in NetworkConstants.
 */
package com.dranolin.phonekeeper.domain.data.model.request.ad;

public class NativeAdRequest {

    private final String aid;
    private final String uid;
    private final String language;
    private final String subage;
    private final String keywords;


    /**
     * No value is checked, so any of them may be null or empty.
     */
    public NativeAdRequest(String aid, String uid, String language, String subage, String keywords) {
        this.aid = aid;
        this.uid = uid;
        this.language = language;
        this.subage = subage;
        this.keywords = keywords;
    }

    public String getAid() {
        return aid;
    }

    public String getUid() {
        return uid;
    }

    public String getLanguage() {
        return language;
    }

    public String getSubage() {
        return subage;
    }

    public String getKeywords() {
        return keywords;
    }
}
