package com.dranolin.phonekeeper.models.events.base;

import javax.annotation.CheckForNull;

/**
 * Keeps the view listener for subclasses, which only implement show().
 */
public abstract class BaseEventView implements EventView {

    @CheckForNull
    protected ViewListener viewListener;

    @Override
    public void setViewListener(ViewListener listener) {
        viewListener = listener;
    }

    @Override
    public void cancelViewListener() {
        viewListener = null;
    }
}
