package com.dranolin.phonekeeper.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed apps that can be launched.
 */
public class ManagerConnect {

    private List<ApplicationInfo> mDatas = new ArrayList<>();

    /**
     * Stores the filtered list in mDatas and hands it to the listener on the same thread. A null
     * listener skips the callback.
     */
    public void getListManager(Context context, OnManagerConnectListener listener) {
        PackageManager packageManager = context.getPackageManager();
        mDatas = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        mDatas = checkForLaunchIntent(context, mDatas);
        if (listener != null) {
            listener.OnResultManager(mDatas);
        }
    }

    /**
     * Keeps only apps that have a launch intent. A lookup that throws drops that app and the loop
     * goes on.
     */
    private List<ApplicationInfo> checkForLaunchIntent(Context context, List<ApplicationInfo> list) {
        ArrayList<ApplicationInfo> applist = new ArrayList<>();
        for (ApplicationInfo info : list) {
            try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(info.packageName);
                if (intent != null) {
                    applist.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return applist;
    }

    public interface OnManagerConnectListener {
        void OnResultManager(List<ApplicationInfo> list);
    }
}
