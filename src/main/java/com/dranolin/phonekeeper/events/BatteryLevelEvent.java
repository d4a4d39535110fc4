/*
 * Event pairing the previous and the current BatteryLevel reading, so a receiver can compare them,
 * for example a level drop or a change in charging state.
 */
package com.dranolin.phonekeeper.events;

import com.dranolin.phonekeeper.item.BatteryLevel;

public class BatteryLevelEvent {
    private BatteryLevel lastBatteryLevel;
    private BatteryLevel currentBatteryLevel;

    public BatteryLevelEvent(BatteryLevel lastBatteryLevel, BatteryLevel currentBatteryLevel) {
        this.lastBatteryLevel = lastBatteryLevel;
        this.currentBatteryLevel = currentBatteryLevel;
    }

    public BatteryLevel getLastBatteryLevel() {
        return lastBatteryLevel;
    }

    public BatteryLevel getCurrentBatteryLevel() {
        return currentBatteryLevel;
    }
}
