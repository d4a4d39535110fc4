package com.dranolin.phonekeeper.ui.permission;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.utils.permission.Permission;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;

/**
 * Asks for write access to the system settings, which the brightness modes need, and returns to
 * the caller afterwards.
 */
public class PermissionBrightnessActivity extends Activity {

    private Button btnSpec;
    private boolean getPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_brightness);

        btnSpec = findViewById(R.id.btn_spec);

        btnSpec.setOnClickListener(v -> {
            getPermission = true;
            PermissionUtils.requirePermission(this, Permission.WRITE_SETTINGS);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As in PermissionUsageStatsActivity, coming back from the settings screen moves on even
        // if access was not granted.
        if (getPermission || PermissionUtils.checkPermission(this, Permission.WRITE_SETTINGS))
            finish();
    }
}
