/*
 * Gathers installed-app information from the PackageManager in three ways. A background Single
 * collects package names from third-party apps by their stopped flag and recent usage. A static
 * filter keeps user and updated system apps. An instance method builds label, version and icon
 * records for the Activity given to the constructor. The static methods need only a Context. The
 * instance path refills the public res and app_labels fields on every call, so code that reads
 * those fields must call getPackages first.
 */
package com.dranolin.phonekeeper.utils;

import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

import com.dranolin.phonekeeper.utils.permission.Permission;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists installed packages for the activity given to the constructor. getInstalledApps starts a
 * new res list on each call, so each call lists every entry once.
 */
public class AppDetails {
    Activity mActivity;
    public ArrayList<PackageInfoStruct> res = new ArrayList<>();
    public ListView list;
    public String[] app_labels;

    public AppDetails(Activity pActivity) {
        this.mActivity = pActivity;
    }

    /**
     * The body runs when the Single is subscribed, on whatever scheduler the caller picks. Which
     * branch fills the result depends on the usage-stats permission: without it, the first loop
     * adds names and the usage query is skipped; with it, only the usage pass adds names.
     */
    public static Single<List<String>> getApplicationsWhichStopped(Context context, boolean isCheckUsage) {
        return Single.create(emitter -> {
            PackageManager pm = context.getPackageManager();
            List<ApplicationInfo> appsList = pm.getInstalledApplications(0);
            List<String> stoppedApps = new ArrayList<>();
            List<ApplicationInfo> filterAppsList = new ArrayList<>();

            for (ApplicationInfo app : appsList) {
                // Any package with FLAG_SYSTEM set is dropped here, before any other check.
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                    continue;
                }
                // The calling app's own package never appears in the result.
                if (app.packageName.equals(context.getApplicationContext().getPackageName())) {
                    continue;
                }

                // The split is on a literal dot, so "com.android.chrome" gives
                // ["com","android","chrome"] and is skipped. A bare "com.android" has only two
                // parts and passes this test.
                String[] components = app.packageName.split("\\.");
                if ((components.length > 2 && components[0].equals("com") && components[1].equals("android"))
                        || (components.length > 2 && components[0].equals("com") && components[1].equals("example"))) {
                    continue;
                }

                // This applies only without the usage-stats permission and with isCheckUsage true;
                // it then adds every remaining package whose FLAG_STOPPED bit is clear. The single
                // & still evaluates isCheckUsage, but the outcome equals &&.
                if (!PermissionUtils.checkPermission(context, Permission.USAGE_STATS) & isCheckUsage
                        && !isStoppedApplication(app)) {
                    stoppedApps.add(app.packageName);
                }
                // Every package that survives the filters goes into filterAppsList, whether or not
                // it was added above; the usage pass below searches only this list.
                filterAppsList.add(app);
            }

            if (PermissionUtils.checkPermission(context, Permission.USAGE_STATS)) {
                UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                int backwardInMillis = 5 * 60 * 1000; // 5 phút trước
                int stoppedTimeFrameInMillis = 240 * 60 * 1000; // Khoảng thời gian check app killed
                // The query covers only the last 5 minutes, while the test below allows
                // lastTimeUsed up to 240 minutes back. For example, an entry last used 10 minutes
                // ago gives 600000 ms, which is at most 14400000 ms, so it is kept if its stopped
                // flag is clear.
                List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                        System.currentTimeMillis() - backwardInMillis,
                        System.currentTimeMillis());
                if (stats != null && !stats.isEmpty()) {
                    for (UsageStats usageStats : stats) {
                        for (ApplicationInfo app : filterAppsList) {
                            if (app.packageName.equals(usageStats.getPackageName())) {
                                if ((System.currentTimeMillis() - usageStats.getLastTimeUsed()) <= stoppedTimeFrameInMillis) {
                                    if (!isStoppedApplication(app)) {
                                        stoppedApps.add(app.packageName);
                                    }
                                }
                                // Package names identify one installed app each, so the inner
                                // search can stop at the first match.
                                break;
                            }
                        }
                    }
                }
            }
            // An empty list is still emitted as a success; a throwable raised inside create is
            // passed to the subscriber as an error by RxJava.
            emitter.onSuccess(stoppedApps);
        });
    }

    /**
     * Keeps updated system apps as well as apps without FLAG_SYSTEM, which differs from
     * CleanerUtils.isUserApp; that method rejects updated system apps.
     */
    public static List<ApplicationInfo> getApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packageList = pm.getInstalledApplications(0);
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo pi : packageList) {
            if ((pi.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                apps.add(pi);
            } else if ((pi.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(pi);
            }
        }
        return apps;
    }

    public static boolean isStoppedApplication(final ApplicationInfo app) {
        return (app.flags & ApplicationInfo.FLAG_STOPPED) != 0;
    }

    /**
     * Returns getInstalledApps(false), so packages whose versionName is null are left out.
     */
    public ArrayList<PackageInfoStruct> getPackages() {
        ArrayList<PackageInfoStruct> apps = getInstalledApps(false);
        final int max = apps.size();
        for (int i = 0; i < max; i++) {
            PackageInfoStruct pi = apps.get(i);
        }
        return apps;
    }

    private ArrayList<PackageInfoStruct> getInstalledApps(boolean getSysPackages) {
        PackageManager lPm = mActivity.getPackageManager();
        List<PackageInfo> packs = lPm.getInstalledPackages(0);
        // Replacing the list rather than clearing it leaves any list returned by an earlier call
        // untouched.
        res = new ArrayList<>();
        try {
            // app_labels is sized and indexed by position in packs, not in res. With three
            // packages where the middle one has a null versionName, res holds two records and
            // app_labels is [label0, null, label2].
            app_labels = new String[packs.size()];
        } catch (Exception e) {
        }
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if (!getSysPackages && (p.versionName == null)) {
                continue;
            }
            PackageInfoStruct newInfo = new PackageInfoStruct();
            // loadLabel and loadIcon go to the PackageManager once per package, which makes this
            // loop the slow part for many installed apps.
            newInfo.appname = p.applicationInfo.loadLabel(mActivity.getPackageManager()).toString();
            newInfo.pname = p.packageName;
            newInfo.datadir = p.applicationInfo.dataDir;
            newInfo.versionName = p.versionName;
            newInfo.versionCode = p.versionCode;
            newInfo.icon = p.applicationInfo.loadIcon(mActivity.getPackageManager());
            res.add(newInfo);
            app_labels[i] = newInfo.appname;
        }
        return res;
    }

    /**
     * Plain holder for one package; the strings start empty, versionCode starts at 0 and icon is
     * null until getInstalledApps fills them. As an inner class, each instance holds a reference
     * to its AppDetails.
     */
    class PackageInfoStruct {
        String appname = "";
        String pname = "";
        String versionName = "";
        int versionCode = 0;
        Drawable icon;
        String datadir = "";
    }
}
