/*
 * Gate screen shown before MainActivity that sends the user to the system accessibility settings.
 * It moves on once the app's accessibility service is enabled or the user has visited those
 * settings. onResume makes that decision on every display by reading the secure settings, and the
 * back button is disabled so Back does not leave the screen. The screen also opens a one-shot
 * connection to the Play install referrer service, reads the referrer once and closes the
 * connection, logging only the outcome.
 */
package com.dranolin.phonekeeper.ui.permission;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.services.BsAccessibilityService;

import java.util.List;

public class PermissionActivity extends Activity implements InstallReferrerStateListener {

    private Button btnSpec;
    /**
     * Set when the button is tapped; once true, the next onResume moves on even if the service is
     * still off.
     */
    private boolean getPermission = false;
    private InstallReferrerClient mReferrerClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        btnSpec = findViewById(R.id.btn_spec);

        btnSpec.setOnClickListener(v -> {
            getPermission = true;
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // NO_HISTORY finishes the settings screen as soon as the user leaves it, instead of
            // keeping it on a back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        });

        mReferrerClient = InstallReferrerClient.newBuilder(this).build();
        // The connection is asynchronous; its outcome arrives in onInstallReferrerSetupFinished.
        mReferrerClient.startConnection(this);
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerResponse.OK:
                // Connection established
                try {
                    Log.v("REFERRER", "InstallReferrer conneceted");
                    // The returned referrer details are discarded, and endConnection follows at
                    // once, so the client serves a single request.
                    mReferrerClient.getInstallReferrer();
                    mReferrerClient.endConnection();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // API not available on the current Play Store app
                Log.w("REFERRER", "InstallReferrer not supported");
                break;
            case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Connection could not be established
                Log.w("REFERRER", "Unable to connect to the service");
                break;
            default:
                Log.w("REFERRER", "responseCode not found.");
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public void onBackPressed() {
        // ничего не делаем, чтобы запретить возврат на предыд экран
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display as well. If the service is already on, the user goes straight to
        // MainActivity. After the button has been tapped, returning goes on to MainActivity
        // whether or not the service was turned on. This screen then closes, so Back in
        // MainActivity does not come back here.
        if (getPermission || isAccessibilitySettingsOn(this)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
    //CHECK ACCESS ACCESSIBILITY
    private boolean checkAccess() {
        // The enabled service id has the form "package/class", e.g.
        // "com.dranolin.phonekeeper/com.dranolin.phonekeeper.services.BsAccessibilityService".
        String service = getPackageName() + "/" + BsAccessibilityService.class.getCanonicalName();
        AccessibilityManager manager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // FEEDBACK_ALL_MASK asks for enabled services of every feedback type, so a match does not
        // depend on the type the service declares.
        List<AccessibilityServiceInfo> accessibilityServices = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        for (AccessibilityServiceInfo enabledService : accessibilityServices) {
            if (service.equals(enabledService.getId()))
                return true;
        }
        return false;
    }

    /**
     * Returns true only when accessibility is switched on globally and the colon-separated list of
     * enabled services contains this app's service id. A missing ACCESSIBILITY_ENABLED setting
     * leaves the flag at 0 and so yields false.
     */
    private boolean isAccessibilitySettingsOn(Context mContext) {
        int accessibilityEnabled = 0;
        String service = getPackageName() + "/" + BsAccessibilityService.class.getCanonicalName();
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // A null list means no service is enabled, and the method falls through to false.
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();

                    // Each entry is compared, ignoring case, with the package/class id built
                    // above. For example, "a/B:pkg/Svc" is split into "a/B" and "pkg/Svc", and
                    // each part is checked in turn.
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
