/*
 * Mutable view state of the native ad block: each field has its own setter and none of them checks
 * or changes another. The enabled flag is therefore set apart from the texts and the icon, and a
 * reader must check isEnabled itself before using the other fields.
 */
package com.dranolin.phonekeeper.domain.data.model.ui.result;

import android.graphics.drawable.Drawable;

import javax.annotation.CheckForNull;

/**
 * View state of the native ad block. Disabled until an ad has been filled in.
 */
public class NativeAdModel {

    /**
     * Starts false, so a new model reads as an empty block until setEnabled(true) is called.
     */
    private boolean enabled = false;
    /**
     * The strings carry no annotation but are null until their setter runs, just like the icon.
     */
    private String title;
    private String description;
    private String clickUrl;
    private String campaignId;
    private String nurl;
    private String cta;
    @CheckForNull
    private Drawable icon;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getNurl() {
        return nurl;
    }

    public void setNurl(String nurl) {
        this.nurl = nurl;
    }

    public String getCta() {
        return cta;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    /**
     * Null until the icon has loaded.
     */
    @CheckForNull
    public Drawable getIcon() {
        return icon;
    }

    /**
     * The parameter has no annotation, yet null is accepted and returns the model to its no-icon
     * state, which getIcon then reports.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
