package com.dranolin.phonekeeper.models.events.base;

/**
 * Visibility callbacks of an EventView.
 */
public interface ViewListener {
    void onHide();

    void onShow();
}
