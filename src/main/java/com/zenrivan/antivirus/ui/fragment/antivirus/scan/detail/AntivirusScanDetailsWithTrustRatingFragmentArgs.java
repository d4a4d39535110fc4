/*
 * Holds the two navigation arguments of the scan details screen, scannedAppCount and packageName,
 * in a map keyed by name, and moves them to and from an Android Bundle. fromBundle reads each key
 * and fills 0 or an empty string when one is missing, and it rejects a packageName that is present
 * but null. toBundle writes both keys back with the same defaults. Builder collects values, and
 * build hands them to the private constructor, which copies them, so later Builder calls do not
 * touch instances already built. equals and hashCode read values through the getters.
 */
package com.zenrivan.antivirus.ui.fragment.antivirus.scan.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AntivirusScanDetailsWithTrustRatingFragmentArgs implements NavArgs {
    /**
     * Keyed by the same names used in the Bundle, with values stored boxed as Integer and String;
     * it is filled only while an instance is being created and is not changed afterwards.
     */
    private final HashMap arguments = new HashMap();

    private AntivirusScanDetailsWithTrustRatingFragmentArgs() {
    }

    /**
     * Copies the entries instead of keeping the caller's map, which is what lets a Builder go on
     * being changed after build without affecting the result.
     */
    private AntivirusScanDetailsWithTrustRatingFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static AntivirusScanDetailsWithTrustRatingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AntivirusScanDetailsWithTrustRatingFragmentArgs __result = new AntivirusScanDetailsWithTrustRatingFragmentArgs();
        // Gives the Bundle this class's loader before any value is read from it.
        bundle.setClassLoader(AntivirusScanDetailsWithTrustRatingFragmentArgs.class.getClassLoader());
        // A missing key falls back to 0, so fromBundle on an empty Bundle yields scannedAppCount 0
        // and packageName "" instead of failing.
        if (bundle.containsKey("scannedAppCount")) {
            int scannedAppCount;
            scannedAppCount = bundle.getInt("scannedAppCount");
            __result.arguments.put("scannedAppCount", scannedAppCount);
        } else {
            __result.arguments.put("scannedAppCount", 0);
        }
        if (bundle.containsKey("packageName")) {
            String packageName;
            packageName = bundle.getString("packageName");
            // The key can be present with a null value, for example after putString(key, null);
            // that case throws instead of taking the empty-string default used for an absent key.
            if (packageName == null) {
                throw new IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("packageName", packageName);
        } else {
            __result.arguments.put("packageName", "");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getScannedAppCount() {
        // An unset value reads as the default that getArguments writes.
        return arguments.containsKey("scannedAppCount") ? (int) arguments.get("scannedAppCount") : 0;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPackageName() {
        // No default is applied here; fromBundle and Builder.setPackageName are the two paths that
        // put a value.
        return (String) arguments.get("packageName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Mirrors fromBundle by writing every key, using 0 or "" when one is absent, so
        // fromBundle(toBundle()) gives back an equal instance for any instance that fromBundle
        // produced.
        Bundle __result = new Bundle();
        if (arguments.containsKey("scannedAppCount")) {
            int scannedAppCount = (int) arguments.get("scannedAppCount");
            __result.putInt("scannedAppCount", scannedAppCount);
        } else {
            __result.putInt("scannedAppCount", 0);
        }
        if (arguments.containsKey("packageName")) {
            String packageName = (String) arguments.get("packageName");
            __result.putString("packageName", packageName);
        } else {
            __result.putString("packageName", "");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AntivirusScanDetailsWithTrustRatingFragmentArgs that = (AntivirusScanDetailsWithTrustRatingFragmentArgs) object;
        // Presence is compared before value, so an instance whose scannedAppCount was set to 0 is
        // not equal to one where it was never set, even though both getters return 0.
        if (arguments.containsKey("scannedAppCount") != that.arguments.containsKey("scannedAppCount")) {
            return false;
        }
        if (getScannedAppCount() != that.getScannedAppCount()) {
            return false;
        }
        if (arguments.containsKey("packageName") != that.arguments.containsKey("packageName")) {
            return false;
        }
        // Null-aware comparison: two instances without a packageName match, and one without it
        // does not match one with it.
        if (getPackageName() != null ? !getPackageName().equals(that.getPackageName()) : that.getPackageName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses only getter values, so the presence check in equals does not affect the hash and
        // equal instances still hash alike; scannedAppCount 3 gives 31 * 1 + 3 = 34, and
        // packageName's hash is then folded in as 31 * 34 + that hash.
        result = 31 * result + getScannedAppCount();
        result = 31 * result + (getPackageName() != null ? getPackageName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AntivirusScanDetailsWithTrustRatingFragmentArgs{"
                + "scannedAppCount=" + getScannedAppCount()
                + ", packageName=" + getPackageName()
                + "}";
    }

    /**
     * Collects values before creating an args instance that does not change; each setter returns
     * this so calls can be chained.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Starts from the entries of an existing instance, so only the values set afterwards
         * differ from it.
         */
        public Builder(@NonNull AntivirusScanDetailsWithTrustRatingFragmentArgs original) {
            arguments.putAll(original.arguments);
        }

        @NonNull
        public AntivirusScanDetailsWithTrustRatingFragmentArgs build() {
            AntivirusScanDetailsWithTrustRatingFragmentArgs result = new AntivirusScanDetailsWithTrustRatingFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setScannedAppCount(int scannedAppCount) {
            arguments.put("scannedAppCount", scannedAppCount);
            return this;
        }

        @NonNull
        public Builder setPackageName(@NonNull String packageName) {
            // Turns a null into an IllegalArgumentException at set time rather than letting a null
            // reach the built args.
            if (packageName == null) {
                throw new IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.");
            }
            arguments.put("packageName", packageName);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getScannedAppCount() {
            return arguments.containsKey("scannedAppCount") ? (int) arguments.get("scannedAppCount") : 0;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPackageName() {
            // Returns null until setPackageName is called, because the map starts empty in the
            // no-argument constructor.
            return (String) arguments.get("packageName");
        }
    }
}
