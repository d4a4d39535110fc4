/*
 * Launches the system uninstall screen for a package through whichever host is set, preferring the
 * fragment over the activity. It records the package name so the host's result callback can tell
 * which app the returned result is about. If neither host is set, delete does nothing and the
 * recorded name stays as it was.
 */
package com.dranolin.phonekeeper.ui.temperature.models;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import javax.annotation.CheckForNull;

public class AppSettingsDeleter {
    @CheckForNull
    private Fragment fragment;
    @CheckForNull
    private Activity activity;
    /**
     * Request code handed to startActivityForResult; the host's onActivityResult gets it back to
     * recognise an uninstall result.
     */
    public static final int REQUEST_FROM_APP_DELETE = 24;
    private String latestPackageOpen = "";


    public void setFragment(@CheckForNull Fragment fragment) {
        this.fragment = fragment;
    }
    public void setActivity(@CheckForNull Activity activity) {
        this.activity = activity;
    }

    public void delete(String packageName) {
        if (fragment != null) {
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            intent.setData(Uri.parse("package:" + packageName));
            // Asks the uninstaller to report its outcome back to the result callback instead of
            // finishing silently.
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            fragment.startActivityForResult(intent, REQUEST_FROM_APP_DELETE);
            // Set only after a launch; a second delete before the first result arrives overwrites
            // it.
            latestPackageOpen = packageName;
        } else if (activity != null){
            Log.i("123", "delete..");
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            intent.setData(Uri.parse("package:" + packageName));
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            activity.startActivityForResult(intent, REQUEST_FROM_APP_DELETE);
            latestPackageOpen = packageName;
        }
    }

    /**
     * Returns "" until the first launch.
     */
    public String getLatestPackageDelete() {
        return latestPackageOpen;
    }
}
