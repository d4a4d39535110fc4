package com.dranolin.phonekeeper.models.events.base;

/**
 * Result of one Event.start call: exactly one of the two methods is called.
 */
public interface EventListener {
    /**
     * The event is disabled or its demands are not met, so nothing is shown.
     */
    void onImpossible();

    /**
     * The event passed its demands; its view is shown right after this call.
     */
    void onStart();
}
