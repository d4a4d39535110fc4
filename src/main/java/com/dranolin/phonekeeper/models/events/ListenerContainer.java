/*
 * Immutable pair of optional listeners, made with newBuilder, any of the setters, then build.
 * build copies the builder's current fields, so changing the builder later does not reach a
 * container that is already built.
 */
package com.dranolin.phonekeeper.models.events;

import com.dranolin.phonekeeper.models.events.base.EventListener;
import com.dranolin.phonekeeper.models.events.base.ViewListener;

import javax.annotation.CheckForNull;

/**
 * The two optional listeners handed to one start of an event.
 */
public class ListenerContainer {

    @CheckForNull
    private final EventListener eventListener;
    @CheckForNull
    private final ViewListener viewListener;

    /**
     * The fields are copied here, at build time.
     */
    private ListenerContainer(Builder builder) {
        eventListener = builder.eventListener;
        viewListener = builder.viewListener;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @CheckForNull
    public EventListener getEventListener() {
        return eventListener;
    }

    @CheckForNull
    public ViewListener getViewListener() {
        return viewListener;
    }

    public static final class Builder {
        private EventListener eventListener;
        private ViewListener viewListener;

        private Builder() {
        }

        /**
         * A second call keeps the last value. Null is accepted and is the same as never calling
         * the setter.
         */
        public Builder setEventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public Builder setViewListener(ViewListener viewListener) {
            this.viewListener = viewListener;
            return this;
        }

        /**
         * Each call returns a new container. If no setter was called, both getters of the result
         * return null.
         */
        public ListenerContainer build() {
            return new ListenerContainer(this);
        }
    }
}
