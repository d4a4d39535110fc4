/*
 * Frees app cache space and scans shared storage for leftovers. The constructor stores the
 * context, the completion listener and a reflected freeStorageAndNotify handle in static fields
 * that the static cleaning method reads. So an instance must be constructed before cleaning is
 * called, and a later construction replaces these values for all callers. cleaning waits on a
 * latch for the system storage callback, then deletes each app's cache folder under Android/data.
 * The size helpers share one base-1024 unit scheme, and the two AsyncTask scanners report file
 * lists to optional listeners on the main thread.
 */
package com.dranolin.phonekeeper.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

@SuppressWarnings("deprecation")
public class CleanerUtils {
    private static final String TAG = "TaskClean";
    private static Context mContext;
    private static OnTaskCleanListener mOnTaskCleanListener;
    /**
     * Stays null when the lookup fails; cleaning then skips the system call and counts the latch
     * down itself.
     */
    private static Method mFreeStorageAndNotifyMethod;

    public CleanerUtils(Context context, @Nullable OnTaskCleanListener onTaskCleanListener) {
        mContext = context;
        mOnTaskCleanListener = onTaskCleanListener;
        try {
            // The lookup uses the runtime class of the context's PackageManager; a missing method
            // is only printed.
            mFreeStorageAndNotifyMethod = context.getPackageManager().getClass().getMethod(
                    "freeStorageAndNotify", long.class, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread until the internal-cache step reports back, so it belongs on a
     * worker thread.
     */
    public static void cleaning() {
        // The count is 1 because exactly one path counts down: the observer's onRemoveCompleted,
        // or the else branch when the reflective call is not made.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());

        try {
            if (canCleanInternalCache(mContext) && mFreeStorageAndNotifyMethod != null) {
                // The requested byte count is the data partition's total size, block count times
                // block size. Both are widened to long first: 2,000,000 blocks of 4096 bytes is
                // 8,192,000,000, beyond the int range.
                mFreeStorageAndNotifyMethod.invoke(mContext.getPackageManager(),
                        ((long) stat.getBlockCount() * (long) stat.getBlockSize()), new IPackageDataObserver.Stub() {
                            @Override
                            public void onRemoveCompleted(String s, boolean b) {
                                countDownLatch.countDown();
                            }
                        });
            } else {
                countDownLatch.countDown();
            }
            if (isExternalStorageWritable()) {
                File externalDataDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data");
                // The %s placeholder takes each child folder name, so "com.foo" gives
                // ".../Android/data/com.foo/cache".
                final String externalCacheDirPath = externalDataDir.getAbsolutePath() + "/%s/cache";
                File[] childDirs = externalDataDir.listFiles();
                if (externalDataDir.isDirectory() && childDirs != null) {
                    for (File childDir : childDirs) {
                        File cacheDir = new File(String.format(externalCacheDirPath, childDir.getName()));
                        // deleteDirectory returns false only when external storage is not mounted,
                        // which is why the log reports storage becoming unavailable.
                        if (!deleteDirectory(cacheDir, true)) {
                            Log.e(TAG, "External storage suddenly becomes unavailable");
                        }
                    }
                } else {
                    Log.e(TAG, "External data directory is not a directory!");
                }
            } else {
                Log.d(TAG, "External storage is unavailable");
            }
            // This line is reached only when invoke did not throw; if invoke throws, both the
            // external cache pass and this wait are skipped and control goes to the catches.
            countDownLatch.await();
        } catch (InterruptedException | IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException ignored) {
        }

        // The listener gets true on every path, including after a caught exception.
        if (null != mOnTaskCleanListener) {
            mOnTaskCleanListener.onCleanCompleted(true);
        }
    }

    /**
     * Returns false only when external storage is not mounted at some level of the recursion. A
     * null or missing dir returns true, and the result of dir.delete() does not affect the return
     * value.
     */
    public static boolean deleteDirectory(File dir, boolean ignoreContent) {
        if (!isExternalStorageWritable()) {
            return false;
        }
        // With ignoreContent true, a path that is a plain file is left alone; the recursive calls
        // pass false so nested files are removed.
        if (dir != null && dir.exists() && (!ignoreContent || dir.isDirectory())) {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    if (files.length > 0) {
                        for (File file : files) {
                            if (!deleteDirectory(file, false)) {
                                // Stops at the first child that reports false, so the remaining
                                // siblings and this dir are not deleted.
                                return false;
                            }
                        }
                    }
                }
            }
            // A directory is only removed once its children are gone, which is why the contents
            // are deleted first.
            dir.delete();
        }
        return true;
    }

    /**
     * digitGroups is the whole number of base-1024 steps. For 1536, log10(1536)/log10(1024) is
     * about 1.06, giving 1, and 1536/1024 formats as "1.5 KB" with at most one decimal.
     */
    public static String formatSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Same scaling as formatSize but returns the number alone, for example "1.5" for 1536.
     */
    public static String formatOnlySize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups));
    }

    /**
     * Returns the unit alone, for example "KB" for 1536, and an empty string when size is 0 or
     * less.
     */
    public static String formatTypeSize(long size) {
        if (size <= 0) return "";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return (units[digitGroups]);
    }

    /**
     * For size 0 or less the fields show "0.0" and "MB"; otherwise they use the formatSize split,
     * so 1536 gives "1.5" and "KB".
     */
    public static void setTextFromSize(long size, TextView txtSize, TextView txtUnit) {
        if (size <= 0) {
            txtSize.setText(String.valueOf(0.0));
            txtUnit.setText("MB");
            return;
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        txtSize.setText(String.valueOf(new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups))));
        txtUnit.setText(units[digitGroups]);
    }

    /**
     * Rejects both system and updated system apps, unlike AppDetails.getApps, which keeps updated
     * system apps.
     */
    public static boolean isUserApp(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0;
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * cleaning calls the reflected freeStorageAndNotify only when this returns true.
     */
    public static boolean canCleanInternalCache(Context context) {
        return hasPermission(context, Manifest.permission.CLEAR_APP_CACHE);
    }

    /**
     * A missing path counts as 0 and a plain file returns its own length; directories are walked
     * without recursion.
     */
    public static long getFileSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return dir.length();
        }
        long result = 0;
        List<File> dirList = new LinkedList<>();
        dirList.add(dir);
        while (!dirList.isEmpty()) {
            // Taking from the head of the list makes the walk breadth-first.
            File dirCurrent = dirList.remove(0);
            if (!dirCurrent.exists()) {
                continue;
            }
            File[] files = dirCurrent.listFiles();
            if (files == null || files.length == 0) {
                continue;
            }
            for (File child : files) {
                // Every entry's length() is added, including the value reported for directory
                // entries.
                result += child.length();
                if (child.isDirectory()) {
                    dirList.add(child);
                }
            }
        }
        return result;
    }

    public interface OnTaskCleanListener {
        void onCleanCompleted(boolean state);
    }

    public interface OnScanResidualFilesListener {
        void onScanCompleted(List<File> junkReport);
    }

    /**
     * Runs on AsyncTask's background executor and hands the result to the listener on the main
     * thread.
     */
    public static class ScanResidualFiles extends AsyncTask<Void, Integer, List<File>> {

        private OnScanResidualFilesListener mOnScanResidualFilesListener;

        public ScanResidualFiles(@Nullable OnScanResidualFilesListener onScanResidualFilesListener) {
            mOnScanResidualFilesListener = onScanResidualFilesListener;
        }

        @Override
        protected List<File> doInBackground(Void... voids) {
            List<File> residualFiles = new ArrayList<>();
            File dataDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/");
            File[] listDataDir = dataDir.listFiles();
            if (listDataDir != null) {
                for (File f : listDataDir) {
                    // A folder counts as residual when getFileSize adds up to 0, for example when
                    // it has no entries.
                    if (f.isDirectory() && getFileSize(f) == 0L) {
                        residualFiles.add(f);
                    }
                }
            }
            return residualFiles;
        }

        @Override
        protected void onPostExecute(List<File> residualFiles) {
            if (null != mOnScanResidualFilesListener) {
                mOnScanResidualFilesListener.onScanCompleted(residualFiles);
            }
        }
    }

    public interface OnScanApkFilesListener {
        void onScanCompleted(List<File> listFileApk);
    }

    /**
     * Looks only at the top level of the Downloads folder and of the external storage root;
     * subfolders are not searched.
     */
    public static class ScanApkFiles extends AsyncTask<Void, Integer, List<File>> {
        private OnScanApkFilesListener mOnScanLargeFilesListener;

        public ScanApkFiles(@Nullable OnScanApkFilesListener onScanLargeFilesListener) {
            mOnScanLargeFilesListener = onScanLargeFilesListener;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<File> doInBackground(Void... voids) {
            List<File> listFileApk = new ArrayList<>();
            File dataDir = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)));
            File internalDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (dataDir.listFiles() != null) {
                for (File f : Objects.requireNonNull(dataDir.listFiles())) {
                    // The ".apk" suffix test is case-sensitive, so a name ending in ".APK" is not
                    // listed.
                    if (f.getName().endsWith(".apk")) {
                        listFileApk.add(f);
                    }
                }
            }
            if (internalDir.listFiles() != null) {
                for (File f : Objects.requireNonNull(internalDir.listFiles())) {
                    if (f.getName().endsWith(".apk")) {
                        listFileApk.add(f);
                    }
                }
            }
            return listFileApk;
        }

        @Override
        protected void onPostExecute(List<File> listFileApk) {
            if (null != mOnScanLargeFilesListener) {
                mOnScanLargeFilesListener.onScanCompleted(listFileApk);
            }
        }
    }

}
