package com.dranolin.phonekeeper.models.events.base;

/**
 * What Event.start shows when the event may run.
 */
public interface EventView {
    void show();

    void setViewListener(ViewListener listener);

    void cancelViewListener();
}
