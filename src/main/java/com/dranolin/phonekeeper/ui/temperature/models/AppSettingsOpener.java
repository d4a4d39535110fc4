/*
 * Opens the system app-details settings page for a package through the set host, preferring the
 * fragment over the activity. It remembers the last package opened so the host can match the
 * result. When no host is set, open does nothing.
 */
package com.dranolin.phonekeeper.ui.temperature.models;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import javax.annotation.CheckForNull;

public class AppSettingsOpener {
    @CheckForNull
    private Fragment fragment;
    @CheckForNull
    private Activity activity;
    /**
     * Request code that comes back in the host's onActivityResult for this settings flow.
     */
    public static final int REQUEST_FROM_APP_SETTINGS = 22;
    private String latestPackageOpen = "";


    public void setFragment(@CheckForNull Fragment fragment) {
        this.fragment = fragment;
    }
    public void setActivity(@CheckForNull Activity activity) {
        this.activity = activity;
    }

    public void open(String packageName) {
        if (fragment != null) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The details screen takes the target app from a "package:" URI, not from an extra.
            intent.setData(Uri.parse("package:" + packageName));
            fragment.startActivityForResult(intent, REQUEST_FROM_APP_SETTINGS);
            latestPackageOpen = packageName;
        } else if (activity != null){
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + packageName));
            activity.startActivityForResult(intent, REQUEST_FROM_APP_SETTINGS);
            latestPackageOpen = packageName;
        }
    }

    public String getLatestPackageOpen() {
        return latestPackageOpen;
    }
}
