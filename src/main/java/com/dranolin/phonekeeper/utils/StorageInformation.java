/*
 * Reports device storage and RAM usage, and writes a bundled drawable to a shareable cache file.
 * The no-argument getMemoryStats returns a (total, used) byte pair that the Pair overload of
 * memoryStatsToPercent turns into a whole percent. The Context overload reads RAM figures that its
 * own percent helper converts the same way. getUriFile decodes a resource, writes it to one fixed
 * cache path and returns a FileProvider content URI for it.
 */
package com.dranolin.phonekeeper.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class StorageInformation {

    private static final String TAG = "StorageInformation";

    /**
     * The total comes from the external storage volume; the used figure is that total minus the
     * free bytes of the data partition. Example: a 64 GB total with 20 GB available gives (64 GB,
     * 44 GB).
     */
    public static Pair<Long, Long> getMemoryStats() {
        long iTotalBlocksSDCard = 0;
        try {
            StatFs sdcardStatFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long sdBlockSize = sdcardStatFs.getBlockSize();
            long sdTotalBlocks = sdcardStatFs.getBlockCount();

            // If the external storage is available
            final long sdTotalSpace = sdTotalBlocks * sdBlockSize;

            if (sdTotalSpace > 0) {
                iTotalBlocksSDCard = sdTotalSpace;
            }
        } catch (Throwable e) {
            Log.d(TAG, "getMemoryStats: error: " + e.getMessage());
        }

        File file = new File(Environment.getDataDirectory().getAbsolutePath());
        StatFs stat2 = new StatFs(file.getPath());

        // Both StatFs getters return int, so the casts keep the product from overflowing int on
        // large partitions.
        long bytesAvailable = (long) stat2.getBlockSize() * (long) stat2.getAvailableBlocks();
        return new Pair<>(iTotalBlocksSDCard, iTotalBlocksSDCard - bytesAvailable);
    }

    /**
     * Multiplying by 100 before the long division keeps precision, and the result is truncated:
     * (64, 44) gives 4400 / 64 = 68. A zero total throws ArithmeticException.
     */
    public static int memoryStatsToPercent(Pair<Long, Long> pair){
        return  (int)(100 * pair.second / pair.first);
    }

    /**
     * RAM figures, as opposed to the storage figures of getMemoryStats().
     */
    public static ActivityManager.MemoryInfo getMemoryStats(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        return mi;
    }

    public static int memoryStatsToPercent(ActivityManager.MemoryInfo mi) {
        // Returns the used share: 1.5 GB free of 4 GB is 37.5, rounded to 38, giving 62.
        return (int) (100 - Math.round(((double) mi.availMem / (double) mi.totalMem) * 100));
    }

    public static String ACTION_RAM = "com.dranolin.phonekeeper.ACTION_RAM";


    /**
     * Each call overwrites the same temp/share_image.jpg. The authority must match a FileProvider
     * declared by the app, or getUriForFile throws.
     */
    public static Uri getUriFile(Context context, int resId) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
        File share = new File(context.getExternalCacheDir(), "temp");
        if (!share.exists()) {
            share.mkdir();
        }
        File shareImage = new File(share, "share_image.jpg");
        if (shareImage.exists()) {
            shareImage.delete();
        }
        try (OutputStream outputStream = new FileOutputStream(shareImage)) {
            // Quality is ignored for PNG. On a write error the trace is printed and a URI is still
            // returned.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider",
                shareImage);
    }


}
