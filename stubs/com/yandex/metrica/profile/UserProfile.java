// Stand-in for com.yandex.metrica.profile.UserProfile (AppMetrica SDK, legacy package): the attribute updates sent with YandexMetrica.reportUserProfile.
package com.yandex.metrica.profile;

import java.util.ArrayList;
import java.util.List;

public class UserProfile {
    private final List<Attribute> updates;

    private UserProfile(List<Attribute> updates) {
        this.updates = updates;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return updates.toString();
    }

    public static class Builder {
        private final List<Attribute> updates = new ArrayList<>();

        private Builder() {
        }

        public Builder apply(Attribute update) {
            updates.add(update);
            return this;
        }

        public UserProfile build() {
            return new UserProfile(new ArrayList<>(updates));
        }
    }
}
