/*
 * Immutable holder of memory figures for a graph. Used memory is computed once in the constructor
 * as total minus free, and the max and min values are stored exactly as passed.
 */
package com.dranolin.phonekeeper.ui.rocket.models;

public class GraphData {

    private final long fullRam;
    private final long freeRam;
    private final long usedRam;
    private final int usedRamMax;
    private final int usedRamMin;

    public GraphData(long fullRam, long freeRam, int usedRamMax, int usedRamMin) {
        this.fullRam = fullRam;
        this.freeRam = freeRam;
        // No range check is made: fullRam 4000 with freeRam 1500 gives 2500, and free above full
        // gives a negative value.
        this.usedRam = fullRam - freeRam;
        this.usedRamMax = usedRamMax;
        this.usedRamMin = usedRamMin;
    }

    public long getFullRam() {
        return fullRam;
    }

    public long getFreeRam() {
        return freeRam;
    }

    public long getUsedRam() {
        return usedRam;
    }

    public int getUsedRamMax() {
        return usedRamMax;
    }

    public int getUsedRamMin() {
        return usedRamMin;
    }
}
