/*
 * Checks and requests BLUETOOTH_CONNECT, which is a runtime permission only from API 31 (S); on
 * older versions it counts as granted.
 */
package com.zenrivan.combination.domain.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.zenrivan.base.domain.permission.Permission

class BluetoothPermission(
    private val context: Context,
) : Permission {

    /**
     * On S and later, builds the RequestMultiplePermissions intent with BLUETOOTH_CONNECT as its
     * single permission; older versions get an empty Intent.
     */
    override fun intent(): Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS).apply {
        val permissions = arrayOf(android.Manifest.permission.BLUETOOTH_CONNECT)
        putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
    } else Intent()

    /**
     * Returns true below S, so callers have nothing to request there.
     */
    override fun granted(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    } else true
}
