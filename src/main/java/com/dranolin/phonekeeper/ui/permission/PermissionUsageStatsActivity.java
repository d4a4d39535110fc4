/*
 * Screen that sends the user to the system usage-access settings. It opens PermissionActivity once
 * usage access is granted or the user has visited those settings. onResume checks on every
 * display, including the first, and Back is disabled.
 */
package com.dranolin.phonekeeper.ui.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.dranolin.phonekeeper.R;

public class PermissionUsageStatsActivity extends Activity {

    private Button btnSpec;
    /**
     * Set by the button; afterwards any return to this screen opens PermissionActivity, whether or
     * not access was granted.
     */
    private boolean getPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_usagestats);

        btnSpec = findViewById(R.id.btn_spec);

        btnSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermission = true;
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // ничего не делаем, чтобы запретить возврат на предыд экран
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getPermission || checkUsageStats())
            startActivity(new Intent(this, PermissionActivity.class));
    }

    private boolean checkUsageStats() {
        AppOpsManager usagestats = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // Checks the usage-stats op for this app's own uid and package. Only MODE_ALLOWED counts,
        // so a default or ignored mode reports no access.
        int mode = usagestats.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

}
