/*
 * An Event keyed by the EVENT_RATE setting name; unlike the premium-ad event, it sets no
 * first-start timeout.
 */
package com.dranolin.phonekeeper.models.events.models;

import com.dranolin.phonekeeper.models.events.base.Event;
import com.dranolin.phonekeeper.models.events.base.SettingsEvent;

public class RateEvent extends Event {
    public RateEvent() {
        super(SettingsEvent.Key.EVENT_RATE.name());
    }
}
