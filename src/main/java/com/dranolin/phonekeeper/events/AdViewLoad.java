/*
 * Event carrying one flag that tells whether an ad view loaded.
 */
package com.dranolin.phonekeeper.events;

public class AdViewLoad {

    private boolean isLoad;

    public AdViewLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    public boolean isLoad() {
        return isLoad;
    }
}
