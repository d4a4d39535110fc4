package com.zenrivan.base.util

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.zenrivan.base.domain.data.enums.Permission

object PermissionUtils {

    /**
     * Whether the special access is granted now. NONE needs nothing, so it always is.
     */
    fun checkPermission(context: Context, permission: Permission): Boolean {
        return when (permission) {
            Permission.NONE -> true
            // Only MODE_ALLOWED counts as granted.
            Permission.USAGE_STATS -> {
                val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
            }
            Permission.OVERLAY_DRAWING -> Settings.canDrawOverlays(context)
            // From Android 11 whole storage is the "all files" access; before it, the storage
            // permissions.
            Permission.WHOLE_STORAGE -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            }
            // A folder picked through the storage access framework keeps a persisted grant.
            Permission.SAF -> context.contentResolver.persistedUriPermissions.isNotEmpty()
        }
    }
}
