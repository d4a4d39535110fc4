// Stand-in for com.yandex.metrica.profile.Attribute (AppMetrica SDK, legacy package): a named user profile attribute; withValue gives the update that UserProfile.Builder.apply takes.
package com.yandex.metrica.profile;

public class Attribute {
    private final String name;
    private final String value;

    private Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static Attribute customString(String name) {
        return new Attribute(name, null);
    }

    public Attribute withValue(String value) {
        return new Attribute(name, value);
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
