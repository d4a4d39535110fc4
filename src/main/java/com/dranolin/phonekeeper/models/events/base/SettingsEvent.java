package com.dranolin.phonekeeper.models.events.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Registry of the app's events by key. The events themselves are rebuilt on every start; their
 * state is kept in this class's preferences file.
 */
public class SettingsEvent {
    public enum Key {
        EVENT_RATE,
        EVENT_AD_PREMIUM
    }

    private final SharedPreferences preferences;
    private final Map<Key, Event> events = new EnumMap<>(Key.class);

    public SettingsEvent(Context context) {
        preferences = context.getSharedPreferences(SettingsEvent.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * Replaces the event held under the key but keeps the stored state of that event.
     */
    public void writeEvent(Key key, Event event) {
        event.setPreferences(preferences);
        events.put(key, event);
    }

    /**
     * Null for a key that was never written.
     */
    @CheckForNull
    public Event getEvent(Key key) {
        return events.get(key);
    }
}
