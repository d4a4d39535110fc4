/*
 * Shows four switches that reflect whether the app has accessibility-service, usage-stats,
 * write-settings and notification-policy access. Flipping a switch opens the matching system
 * settings screen. onResume re-reads every permission and sets the switches, so when the user
 * comes back from settings the switches match what was granted. While onResume sets the switches,
 * initSwitch is raised so the observers do not launch settings; each observer still logs its
 * analytics event whatever the flag is.
 */
package com.dranolin.phonekeeper.ui.permissionlist;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toolbar;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.services.BsAccessibilityService;
import com.rm.rmswitch.RMSwitch;

public class PermissionListActivity extends Activity {

	private static final String TAG = PermissionListActivity.class.getSimpleName();
	private Toolbar toolbar;
	private RMSwitch swAccessibility;
	private RMSwitch swUsageStats;
	private RMSwitch swBrightness;
	private RMSwitch swMute;
	/**
	 * True only while onResume sets the switch states from code; observers read it to tell those
	 * changes apart from user taps.
	 */
	private boolean initSwitch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_permissionlist);


		swAccessibility = findViewById(R.id.switch_accessibility);
		swUsageStats = findViewById(R.id.switch_usagestat);
		swBrightness = findViewById(R.id.switch_brightness);
		swMute = findViewById(R.id.switch_mute);
		
		toolbar = findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.back_arrow);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		// The event is logged before the flag check, so the setChecked calls in onResume also log
		// spec_access events.
		swAccessibility.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
			@Override
			public void onCheckStateChange(RMSwitch rms, boolean isChecked) {
				EventUtils.event("spec_access");
				if (initSwitch == false) {
					Log.d(TAG, "onCheckStateChange: "+getString(R.string.app_details_info));
					Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
					// NO_HISTORY drops the accessibility settings screen from history once the
					// user leaves it, so Back does not return to it.
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
					PermissionListActivity.this.startActivity(intent);
				}
			}
		});

		swUsageStats.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
			@Override
			public void onCheckStateChange(RMSwitch rms, boolean isChecked) {
				EventUtils.event("stat_access");
				if (initSwitch == false) {
					// No package data is attached, so this opens the system list of apps with
					// usage access, not this app's own entry.
					PermissionListActivity.this.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
				}
			}
		});

		swBrightness.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
			@Override
			public void onCheckStateChange(RMSwitch rms, boolean isChecked) {
				EventUtils.event("settings_access");
				if (initSwitch == false) {
					Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
					// The package: URI opens the write-settings page for this app only.
					intent.setData(Uri.parse("package:" + getPackageName()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					PermissionListActivity.this.startActivity(intent);
				}
			}
		});
		swMute.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
			@Override
			public void onCheckStateChange(RMSwitch rms, boolean isChecked) {
				EventUtils.event("sound_access");
				// The braceless outer if guards only the inner if, so below API 23 the observer
				// just logs the event.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
					if (initSwitch == false) {
						Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
						PermissionListActivity.this.startActivity(intent);
					}
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		// Suppress the switch observers while the states are set from code
		initSwitch = true;

		// Each of the four blocks maps one permission check straight onto its switch.
		if (isAccessibilitySettingsOn(this))
			swAccessibility.setChecked(true);
		else
			swAccessibility.setChecked(false);

		if (checkUsageStats()) {
			swUsageStats.setChecked(true);
		} else
			swUsageStats.setChecked(false);

		if (checkPermissionWriteSettings()) {
			swBrightness.setChecked(true);
		} else
			swBrightness.setChecked(false);

		if (checkPermissionMute()) {
			swMute.setChecked(true);
		} else {
			swMute.setChecked(false);
		}
		
		// Must be reset after all four setChecked calls; if it stayed true, user taps would never
		// open settings again.
		initSwitch = false;
	}


	/**
	 * Asks AppOpsManager about the usage-stats op for this process's uid and package; only
	 * MODE_ALLOWED counts, and any other mode returns false.
	 */
	private boolean checkUsageStats() {
		AppOpsManager appOps = (AppOpsManager)
				getSystemService(Context.APP_OPS_SERVICE);

		int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
				android.os.Process.myUid(), getPackageName());

		return (mode == AppOpsManager.MODE_ALLOWED);
	}


	/**
	 * Builds the component string "package/canonical class name" of BsAccessibilityService. It
	 * requires ACCESSIBILITY_ENABLED to equal 1, then scans the colon-separated
	 * ENABLED_ACCESSIBILITY_SERVICES list, ignoring case. For example, the list "a/a.X:p/c.Y" is
	 * split into "a/a.X" and "p/c.Y", and it returns true only if one of them equals the built
	 * string.
	 */
	private boolean isAccessibilitySettingsOn(Context mContext) {
		int accessibilityEnabled = 0;
		final String service = getPackageName() + "/" + BsAccessibilityService.class.getCanonicalName();
		try {
			accessibilityEnabled = Settings.Secure.getInt(
					mContext.getApplicationContext().getContentResolver(),
					Settings.Secure.ACCESSIBILITY_ENABLED);
		} catch (Settings.SettingNotFoundException e) {
			// A missing setting leaves accessibilityEnabled at 0, so the method returns false.
			e.printStackTrace();
		}
		TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

		if (accessibilityEnabled == 1) {

			String settingValue = Settings.Secure.getString(
					mContext.getApplicationContext().getContentResolver(),
					Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
			// A null list means no services are enabled, which falls through to false.
			if (settingValue != null) {
				mStringColonSplitter.setString(settingValue);
				while (mStringColonSplitter.hasNext()) {
					String accessibilityService = mStringColonSplitter.next();
					if (accessibilityService.equalsIgnoreCase(service)) {
						return true;
					}
				}
			}
		}

		return false;
	}


	/**
	 * Before API 23 there is no runtime check for this permission, so it is reported as granted.
	 */
	private boolean checkPermissionWriteSettings() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			return Settings.System.canWrite(this);
		}
		return true;
	}

	/**
	 * Notification-policy access also exists only from API 23 on; older releases are reported as
	 * granted.
	 */
	private boolean checkPermissionMute() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			NotificationManager notificationManager =
					(NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			return notificationManager.isNotificationPolicyAccessGranted();
		}
		return true;
	}


}
