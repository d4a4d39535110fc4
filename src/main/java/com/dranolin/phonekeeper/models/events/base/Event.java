package com.dranolin.phonekeeper.models.events.base;

import android.content.SharedPreferences;

import javax.annotation.CheckForNull;

/**
 * A prompt that may run once its demands are met: it is not disabled, and the first-start timeout
 * has passed since the event was first registered. AFApplication builds the events again on every
 * start, so the first-start time and the disabled flag live in the preferences that
 * SettingsEvent.writeEvent hands over.
 */
public abstract class Event {
    private static final String FIRST_START_SUFFIX = "_first_start";
    private static final String DISABLED_SUFFIX = "_disabled";

    private final String key;
    private long firstStartTimeout = 0L;
    @CheckForNull
    private EventListener eventListener;
    private SharedPreferences preferences;

    protected Event(String key) {
        this.key = key;
    }

    public void setFirstStartTimeout(long firstStartTimeout) {
        this.firstStartTimeout = firstStartTimeout;
    }

    /**
     * Serves the next start only. Events are shared, so start drops the listener and a later start
     * without a listener cannot reach it.
     */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        // Written on the first registration only, so later app starts do not move it.
        if (!preferences.contains(key + FIRST_START_SUFFIX)) {
            preferences.edit().putLong(key + FIRST_START_SUFFIX, System.currentTimeMillis()).apply();
        }
    }

    public void start(EventView eventView) {
        start(eventView, false);
    }

    /**
     * With ignoreDemands the view is shown even when the event is disabled or too early.
     */
    public void start(EventView eventView, boolean ignoreDemands) {
        EventListener listener = eventListener;
        eventListener = null;

        if (ignoreDemands || areDemandsMet()) {
            if (listener != null) {
                listener.onStart();
            }
            eventView.show();
        } else if (listener != null) {
            listener.onImpossible();
        }
    }

    /**
     * For good: the flag is stored and only start with ignoreDemands shows the event again.
     */
    public void disable() {
        preferences.edit().putBoolean(key + DISABLED_SUFFIX, true).apply();
    }

    private boolean areDemandsMet() {
        long now = System.currentTimeMillis();
        long firstStart = preferences.getLong(key + FIRST_START_SUFFIX, now);
        return !preferences.getBoolean(key + DISABLED_SUFFIX, false)
                && now - firstStart >= firstStartTimeout;
    }
}
