/*
 * An Event keyed by the EVENT_AD_PREMIUM setting name, whose constructor sets a first-start
 * timeout of 172,800,000 ms.
 */
package com.dranolin.phonekeeper.models.events.models;

import com.dranolin.phonekeeper.models.events.base.Event;
import com.dranolin.phonekeeper.models.events.base.SettingsEvent;

public class PremiumAdEvent extends Event {
    public PremiumAdEvent() {
        super(SettingsEvent.Key.EVENT_AD_PREMIUM.name());
        // two days
        setFirstStartTimeout(172800000L);
    }
}
