package com.dranolin.phonekeeper.item;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;

/**
 * One cleaner entry. Type 1 is app data, 2 app cache, 3 an APK file, 4 a residual folder. The
 * cleaner screen hands the exposed fields on as JSON; the icon is not serialized.
 */
public class ChildItem {

    @Expose
    private final String packageName;
    private final String applicationName;
    private final transient Drawable applicationIcon;
    @Expose
    private final long cacheSize;
    @Expose
    private final int type;
    @Expose
    private final String path;
    @Expose
    private boolean isCheck;

    public ChildItem(String packageName, String applicationName, Drawable applicationIcon, long cacheSize,
                     int type, String path, boolean isCheck) {
        this.packageName = packageName;
        this.applicationName = applicationName;
        this.applicationIcon = applicationIcon;
        this.cacheSize = cacheSize;
        this.type = type;
        this.path = path;
        this.isCheck = isCheck;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public Drawable getApplicationIcon() {
        return applicationIcon;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
