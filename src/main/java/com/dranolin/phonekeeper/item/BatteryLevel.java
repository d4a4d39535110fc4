/*
 * Immutable battery reading: the level, the timestamp it was taken and whether the device was
 * charging. BatteryLevelEvent pairs two of these.
 */
package com.dranolin.phonekeeper.item;

public class BatteryLevel {

    private long batteryLevel;
    private long timestamp;
    private boolean charging;

    public BatteryLevel(long batteryLevel, long timestamp, boolean charging) {
        this.batteryLevel = batteryLevel;
        this.timestamp = timestamp;
        this.charging = charging;
    }

    public long getBatteryLevel() {
        return batteryLevel;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isCharging() {
        return charging;
    }
}
