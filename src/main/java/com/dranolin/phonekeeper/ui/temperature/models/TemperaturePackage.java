/*
 * Parcelable value holding a list of package names, a temperature, a cooler target derived from
 * it, and a unit sign. The public constructor computes the derived value, and the parcel
 * constructor reads the fields in the same order writeToParcel writes them.
 */
package com.dranolin.phonekeeper.ui.temperature.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TemperaturePackage implements Parcelable {

    private final int temperature;
    private final int chillTemperature;
    /**
     * Filled by copying in both constructors, but getPackages hands out this same list, so caller
     * edits change this object.
     */
    private final List<String> packages = new ArrayList<>();
    private String signTemp;

    protected TemperaturePackage(Parcel in) {
        // Same order as writeToParcel
        temperature = in.readInt();
        chillTemperature = in.readInt();
        // Rebuilds the list written by writeStringList.
        packages.addAll(in.createStringArrayList());
        signTemp = in.readString();
    }

    public TemperaturePackage(List<String> packages, int temperature, String signTemp) {
        this.packages.addAll(packages);
        this.temperature = temperature;
        this.signTemp = signTemp;
        // Defaults to "°C" when no sign is given.
        if (this.signTemp == null) this.signTemp = "°C";
        // Lowers the temperature by 20 percent, rounded: 43 gives 8.6, rounded to 9, so
        // chillTemperature is 34.
        this.chillTemperature = temperature - Math.round((((float)temperature)/100) * 20);
    }

    /**
     * Lets Android rebuild instances from a Parcel.
     */
    public static final Creator<TemperaturePackage> CREATOR = new Creator<TemperaturePackage>() {
        @Override
        public TemperaturePackage createFromParcel(Parcel in) {
            return new TemperaturePackage(in);
        }

        @Override
        public TemperaturePackage[] newArray(int size) {
            return new TemperaturePackage[size];
        }
    };

    public int getChillTemperature() {
        return chillTemperature;
    }

    public int getTemperature() {
        return temperature;
    }

    public List<String> getPackages() {
        return packages;
    }

    public String getSignTemp() {
        return signTemp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(temperature);
        dest.writeInt(chillTemperature);
        dest.writeStringList(packages);
        dest.writeString(signTemp);
    }
}
