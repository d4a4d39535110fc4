/*
 * Mutable row of the app manager list, filled in through setters. Date is the only field with a
 * non-null default.
 */
package com.dranolin.phonekeeper.item;

import android.graphics.drawable.Drawable;

/**
 * One row of the app manager. The date is the "last used" text and stays empty when unknown.
 */
public class Task {

    private String packageName;
    private String name;
    /**
     * Starts false, so a new row is unselected.
     */
    private boolean checked;
    private Drawable icon;
    private String date = "";
    /**
     * A plain long starting at 0, so a row whose size was never set reads as 0.
     */
    private long size;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getDate() {
        return date;
    }

    /**
     * Passing null undoes the empty default that getDate otherwise keeps.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
