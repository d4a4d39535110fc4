/*
 * Names the ad placements; each carries the analytics event name sent when an ad at that placement
 * loads or opens.
 */
package com.dranolin.phonekeeper.utils.ads;

public enum Place {
    INTERSTITIAL_PROCESS          ("Interstitial_Process"),
    INTERSTITIAL_LAUNCH           ("Interstitial_Launch"),
    BANNER_PROCESS                ("Banner_Process"),
    BANNER_BOTTOM                 ("Banner_Bottom");

    private final String event;

    Place(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }
}
