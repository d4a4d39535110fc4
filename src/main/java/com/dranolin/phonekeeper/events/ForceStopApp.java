/*
 * Event carrying one flag that asks whether the app should force stop.
 */
package com.dranolin.phonekeeper.events;

public class ForceStopApp {
    public  boolean forceStopApp;

    public ForceStopApp(boolean forceStopApp) {
        this.forceStopApp = forceStopApp;
    }

    public boolean isForceStopApp() {
        return forceStopApp;
    }
}
