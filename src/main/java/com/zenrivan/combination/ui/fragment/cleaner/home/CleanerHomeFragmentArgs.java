/*
 * Turns a navigation argument Bundle into three boolean flags and back, filling in a default for
 * any flag the Bundle lacks. fromBundle reads the Bundle into the private map, the getters read
 * from that map, and toBundle writes it out again. A round trip therefore keeps explicit values
 * and makes the defaults explicit. The nested Builder keeps its own map and hands a copy of it to
 * a new instance in build(). Equality, hashing and the text form all go through the getters, so
 * they expect every key to be present in the map.
 */
package com.zenrivan.combination.ui.fragment.cleaner.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CleanerHomeFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to boxed Boolean; instances made by fromBundle hold all three
     * keys, while those from a Builder hold only the keys it set or copied.
     */
    private final HashMap arguments = new HashMap();

    private CleanerHomeFragmentArgs() {
    }

    /**
     * Copies the entries, so later Builder setter calls do not change an instance that was already
     * built.
     */
    private CleanerHomeFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * The containsKey checks matter most for isGuru: Bundle.getBoolean would give false for a
     * missing key, but here an absent isGuru becomes true, while isAutoRunning and
     * isReturnFromDialog fall back to false.
     */
    public static CleanerHomeFragmentArgs fromBundle(Bundle bundle) {
        CleanerHomeFragmentArgs __result = new CleanerHomeFragmentArgs();
        bundle.setClassLoader(CleanerHomeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isAutoRunning")) {
            boolean isAutoRunning = bundle.getBoolean("isAutoRunning");
            __result.arguments.put("isAutoRunning", isAutoRunning);
        } else {
            __result.arguments.put("isAutoRunning", false);
        }
        if (bundle.containsKey("isGuru")) {
            boolean isGuru = bundle.getBoolean("isGuru");
            __result.arguments.put("isGuru", isGuru);
        } else {
            // Default is true, unlike the other two flags.
            __result.arguments.put("isGuru", true);
        }
        if (bundle.containsKey("isReturnFromDialog")) {
            boolean isReturnFromDialog = bundle.getBoolean("isReturnFromDialog");
            __result.arguments.put("isReturnFromDialog", isReturnFromDialog);
        } else {
            __result.arguments.put("isReturnFromDialog", false);
        }
        return __result;
    }

    /**
     * Unboxes the stored value, so the key must already be in the map; fromBundle always puts it
     * there.
     */
    public boolean getIsAutoRunning() {
        return (boolean) this.arguments.get("isAutoRunning");
    }

    public boolean getIsGuru() {
        return (boolean) this.arguments.get("isGuru");
    }

    public boolean getIsReturnFromDialog() {
        return (boolean) this.arguments.get("isReturnFromDialog");
    }

    /**
     * Writes the same defaults as fromBundle for any key missing from the map, so a Builder-made
     * instance with unset flags still yields a complete Bundle.
     */
    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("isAutoRunning")) {
            boolean isAutoRunning = (boolean) this.arguments.get("isAutoRunning");
            __result.putBoolean("isAutoRunning", isAutoRunning);
        } else {
            __result.putBoolean("isAutoRunning", false);
        }
        if (this.arguments.containsKey("isGuru")) {
            boolean isGuru = (boolean) this.arguments.get("isGuru");
            __result.putBoolean("isGuru", isGuru);
        } else {
            __result.putBoolean("isGuru", true);
        }
        if (this.arguments.containsKey("isReturnFromDialog")) {
            boolean isReturnFromDialog = (boolean) this.arguments.get("isReturnFromDialog");
            __result.putBoolean("isReturnFromDialog", isReturnFromDialog);
        } else {
            __result.putBoolean("isReturnFromDialog", false);
        }
        return __result;
    }

    /**
     * For each flag, key presence is compared before the value, so two instances are unequal if
     * only one of them holds a given key.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CleanerHomeFragmentArgs that = (CleanerHomeFragmentArgs) object;
        if (this.arguments.containsKey("isAutoRunning") != that.arguments.containsKey("isAutoRunning")) {
            return false;
        }
        if (getIsAutoRunning() != that.getIsAutoRunning()) {
            return false;
        }
        if (this.arguments.containsKey("isGuru") != that.arguments.containsKey("isGuru")) {
            return false;
        }
        if (getIsGuru() != that.getIsGuru()) {
            return false;
        }
        if (this.arguments.containsKey("isReturnFromDialog") != that.arguments.containsKey("isReturnFromDialog")) {
            return false;
        }
        return getIsReturnFromDialog() == that.getIsReturnFromDialog();
    }

    /**
     * Folds the flags as 0 or 1 with multiplier 31; for example false, true, false gives 31, then
     * 962, then 29822.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getIsAutoRunning() ? 1 : 0);
        result = 31 * result + (getIsGuru() ? 1 : 0);
        result = 31 * result + (getIsReturnFromDialog() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CleanerHomeFragmentArgs{"
                + "isAutoRunning=" + getIsAutoRunning()
                + ", isGuru=" + getIsGuru()
                + ", isReturnFromDialog=" + getIsReturnFromDialog()
                + "}";
    }

    /**
     * Starts empty or from a copy of an existing instance's map; the setters chain, and build()
     * copies the current map into a new instance.
     */
    @SuppressWarnings("unused")
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(CleanerHomeFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public CleanerHomeFragmentArgs build() {
            CleanerHomeFragmentArgs result = new CleanerHomeFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setIsAutoRunning(boolean isAutoRunning) {
            this.arguments.put("isAutoRunning", isAutoRunning);
            return this;
        }

        @NonNull
        public Builder setIsGuru(boolean isGuru) {
            this.arguments.put("isGuru", isGuru);
            return this;
        }

        @NonNull
        public Builder setIsReturnFromDialog(boolean isReturnFromDialog) {
            this.arguments.put("isReturnFromDialog", isReturnFromDialog);
            return this;
        }

        /**
         * Like the outer getters, these need the matching setter or the copy constructor to have
         * put the key in first.
         */
        public boolean getIsAutoRunning() {
            return (boolean) this.arguments.get("isAutoRunning");
        }

        public boolean getIsGuru() {
            return (boolean) this.arguments.get("isGuru");
        }

        public boolean getIsReturnFromDialog() {
            return (boolean) this.arguments.get("isReturnFromDialog");
        }
    }
}
