package com.dranolin.phonekeeper.domain.data.model.response.ad;

/**
 * One ad of the JSON array the ad server returns; Gson fills the fields by name.
 */
public class NativeAdResponse {

    private String iconUrl;
    private String title;
    private String text;
    private String clickUrl;
    private String campaignId;
    private String nurl;
    private String cta;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getCampaignId() {
        return campaignId;
    }

    /**
     * Impression address, called once the ad is shown.
     */
    public String getNurl() {
        return nurl;
    }

    public String getCta() {
        return cta;
    }
}
