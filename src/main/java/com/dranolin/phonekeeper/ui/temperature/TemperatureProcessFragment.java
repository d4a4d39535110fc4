/*
 * Builds a screen that lists running or installed apps from a passed-in package set, shows
 * device-setting toggles with live status ticks, and shows a native ad block and battery tip.
 * onCreate reads the arguments, registers a battery receiver and hides the host activity's action
 * bar. onCreateView binds the views, starts a 500 ms polling loop that refreshes the ticks, wires
 * the toggle and shortcut buttons, fills the app list, and then connects the ad observers. onStart
 * asks the view model for ad data. onActivityResult removes apps from the list after the user
 * returns from their settings or uninstall screens, and onDestroyView and onDestroy undo the
 * polling, receiver and action bar changes.
 */
package com.dranolin.phonekeeper.ui.temperature;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.domain.data.model.ui.result.NativeAdModel;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.ui.result.ResultOperationViewModel;
import com.dranolin.phonekeeper.ui.temperature.models.AppSettingsDeleter;
import com.dranolin.phonekeeper.ui.temperature.models.AppSettingsOpener;
import com.dranolin.phonekeeper.ui.temperature.models.TemperaturePackage;
import com.dranolin.phonekeeper.ui.temperature.models.TemperaturePackageAdapter;
import com.dranolin.phonekeeper.ui.temperature.models.TemperaturePackageViewHolder;
import com.dranolin.phonekeeper.utils.AppDetails;
import com.dranolin.phonekeeper.utils.SystemUtils;
import com.dranolin.phonekeeper.utils.permission.Permission;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;

import java.util.Arrays;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Receives close requests from list rows through TemperaturePackageListener. It chooses between
 * opening an app's settings page and deleting the app, depending on usage-stats access.
 */
public class TemperatureProcessFragment extends Fragment
		implements TemperaturePackageViewHolder.TemperaturePackageListener
{


	private ConstraintLayout clContainerNativeAd;
	private ImageView ivIconNativeAd;
	private TextView tvLabelAdTitle;
	private TextView tvLabelAdDescription;
	private TextView tvButtonAd;
	private Observer<NativeAdModel> nativeAdObserver;

	private ResultOperationViewModel viewModel;


	WifiManager wifiManager;
	LinearLayout perm_lin;
	/**
	 * Screen-off timeouts in milliseconds, in ascending order from 15 s to 30 min. The timeout row
	 * steps through them one at a time and wraps back to the first after the last.
	 */
	private List<Integer> timeouts = Arrays.asList(15000, 30000, 60000, 120000, 300000, 600000, 1800000);
	int optimizeType;
	TextView waitng_time;
	LinearLayout vibration_l, rotation_l, wifi_l, bluetooth_l, timeout_l, gps_l;
	TextView txt_vibration, txt_timeout, txt_bluetooth, txt_wifi, txt_gps, txt_rotation;
	TextView textViewAdaptive;
	ImageView vibration, rotation, bluetooth, wifi, gps;
	TextView brightness;
	/**
	 * Set only by mBatInfoReceiver from the battery level, and passed as the "optimize" extra when
	 * the battery button is tapped. It stays 0 until the first broadcast arrives.
	 */
	private int typeOptimization = 0;

	LinearLayout lin_tip;
	LinearLayout lin_tip_ram, lin_tip_battery, lin_tip_memory, lin_tip_optimization;
	TextView txt_perm;
	@CheckForNull
	MainActivity appCompatActivity;
	@CheckForNull
	private TemperaturePackage temperaturePackage;
	private TextView txtCountApps;
	private RecyclerView listApps;
	/**
	 * The same adapter instance serves the list, the installed-app count, and the removals in
	 * onActivityResult.
	 */
	private final TemperaturePackageAdapter adapter = new TemperaturePackageAdapter();
	private final AppSettingsOpener appSettingsOpener = new AppSettingsOpener();
	private final AppSettingsDeleter appSettingsDeleter = new AppSettingsDeleter();
	Button btn_mem_clean, btn_optimize, btn_ram_clean, btn_Bback, btn_apps_more;
	Button btn_battery;
	FloatingActionButton btn_energy;
	TextView txt_battery;
	/**
	 * Kept so onDestroyView can cancel the self-reposting refresh runnable.
	 */
	private Handler pollHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
		if (getArguments() != null) {
			// The parcelable is stored under the TemperaturePackage class name, so any caller must
			// use that same key.
			temperaturePackage = getArguments().getParcelable(TemperaturePackage.class.getName());
		}
		try {
			// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
			// level right after it registers. The registration is undone in onDestroy.
			requireContext().registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		} catch (Exception ignored) {
		}
		// Both helpers need the fragment so they can start activities for results that come back
		// to onActivityResult.
		appSettingsOpener.setFragment(this);
		appSettingsDeleter.setFragment(this);
		// The cast assumes the host is MainActivity. The action bar and menu changes made here are
		// reversed in onDestroy.
		appCompatActivity = (MainActivity) getActivity();
		if (appCompatActivity != null) {
			if (appCompatActivity.getActionBar() != null) {
				appCompatActivity.getActionBar().setDisplayHomeAsUpEnabled(true);
				appCompatActivity.getActionBar().setDisplayShowHomeEnabled(true);
				appCompatActivity.getActionBar().hide();
			}
			appCompatActivity.invisibleMenu();
		}


		super.onCreate(savedInstanceState);
	}
	private void initComponents() {
		initViewModelComponents();
	}

	private void initViewModelComponents() {
		// This is scoped to the fragment. It is created in onCreateView through initComponents,
		// before onStart uses it.
		viewModel = new ViewModelProvider(this).get(ResultOperationViewModel.class);

		nativeAdObserver = model -> handleNativeAdModel(model);
		uriObserver = uri -> handleUri(uri);

		// The observers are tied to the view lifecycle, so they stop when the view is destroyed
		// and are added again with each new view.
		viewModel.getNativeAdData().observe(getViewLifecycleOwner(), nativeAdObserver);
		viewModel.getUriData().observe(getViewLifecycleOwner(), uriObserver);
	}

	private View clAdContainer;

	private Observer<Uri> uriObserver;

	/**
	 * Any URI the view model emits, such as one from a native ad click, opens in whatever app
	 * handles ACTION_VIEW.
	 */
	private void handleUri(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * When the ad is disabled, the whole container is hidden. When the model has no icon, the
	 * previous or layout-default icon is left in place.
	 */
	private void handleNativeAdModel(NativeAdModel nativeAdModel) {
		if (nativeAdModel.isEnabled()) {
			clContainerNativeAd.setVisibility(View.VISIBLE);
			if (nativeAdModel.getIcon() != null) {
				ivIconNativeAd.setImageDrawable(nativeAdModel.getIcon());
			}
			tvLabelAdTitle.setText(nativeAdModel.getTitle());
			tvLabelAdDescription.setText(nativeAdModel.getDescription());
			tvButtonAd.setText(nativeAdModel.getCta());
		} else {
			clContainerNativeAd.setVisibility(View.GONE);
		}
	}
	/**
	 * This must run before initComponents, because the ad observer writes into these views as soon
	 * as data arrives.
	 */
	private void initViews(View view) {
		clContainerNativeAd = view.findViewById(R.id.fragmentTemperatureProcessContainerNativeAd);

		ivIconNativeAd = clContainerNativeAd.findViewById(R.id.viewNativeAdBlockIvNativeAdLogo);
		tvLabelAdTitle = clContainerNativeAd.findViewById(R.id.viewNativeAdBlockTvNativeAdTitle);
		tvLabelAdDescription = clContainerNativeAd.findViewById(R.id.viewNativeAdBlockTvNativeAdDescription);
		tvButtonAd = clContainerNativeAd.findViewById(R.id.viewNativeAdBlockTvNativeAdButton);
		// Tapping the call-to-action and tapping the container both lead to the same view model
		// click.
		tvButtonAd.setOnClickListener(v -> handleNativeAdButtonClick(v));

		clContainerNativeAd.setOnClickListener(v -> handleNativeAdClick(v));
	}

	private void handleNativeAdButtonClick(View v) {
		viewModel.performNativeAdClick();
	}

	private void handleNativeAdClick(View v) {
		viewModel.performNativeAdClick();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_temperature_process, container, false);
		txtCountApps = root.findViewById(R.id.count_apps);

		listApps = root.findViewById(R.id.listApps);

		btn_optimize = root.findViewById(R.id.btn_optimize);
		btn_battery = root.findViewById(R.id.btn_battery);
		btn_mem_clean = root.findViewById(R.id.btn_mem_clean);
		btn_ram_clean = root.findViewById(R.id.btn_ram_clean);
		txt_battery = root.findViewById(R.id.txt_battery);
		btn_energy = root.findViewById(R.id.btn_icn_battery);
		lin_tip_ram = root.findViewById(R.id.lin_tip_ram);
		lin_tip_battery = root.findViewById(R.id.lin_tip_battery_save);
		lin_tip_optimization = root.findViewById(R.id.lin_tip_smart_optimize);
		lin_tip_memory = root.findViewById(R.id.lin_tip_memory);
		txt_perm = root.findViewById(R.id.txt_perm);
		btn_Bback = root.findViewById(R.id.bBack);
		btn_apps_more = root.findViewById(R.id.btn_apps_more);
		lin_tip = root.findViewById(R.id.lin_tip);
		perm_lin = root.findViewById(R.id.perm_liner);
		wifiManager = (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// The dialog is only inflated here. Its ButtonFunc label is set below according to
		// usage-stats access.
		final Dialog EnableGPSDialog = new Dialog(requireContext());
		EnableGPSDialog.setContentView(R.layout.recycle_bad_apps_row);
		textViewAdaptive = root.findViewById(R.id.textViewadaptive);

		Button ButtonFunc = EnableGPSDialog.findViewById(R.id.ButtonFunc);
		vibration_l = root.findViewById(R.id.vibration_l);
		rotation_l = root.findViewById(R.id.rotation_l);
		bluetooth_l = root.findViewById(R.id.bluetooth_l);
		gps_l = root.findViewById(R.id.gps_l);
		wifi_l = root.findViewById(R.id.wifi_l);
		timeout_l = root.findViewById(R.id.timeout_l);

		txt_timeout = root.findViewById(R.id.txt_timeout);
		txt_rotation = root.findViewById(R.id.txt_rotation);
		txt_vibration = root.findViewById(R.id.txt_vibration);
		txt_wifi = root.findViewById(R.id.txt_wifi);
		txt_gps = root.findViewById(R.id.txt_gps);
		txt_bluetooth = root.findViewById(R.id.txt_bluetooth);

		vibration = root.findViewById(R.id.vibration_tick);
		brightness = root.findViewById(R.id.brightness_txt);

		rotation = root.findViewById(R.id.rotation_tick);
		bluetooth = root.findViewById(R.id.bluetooth_tick);

		wifi = root.findViewById(R.id.WIFI_tick);
		gps = root.findViewById(R.id.GPS_tick);
		waitng_time = root.findViewById(R.id.waiting_time_txt);
		try {
			// The permission row shows only while the app cannot write system settings. It is not
			// hidden again from this method.
			if (!Settings.System.canWrite(getContext())) {
				perm_lin.setVisibility(View.VISIBLE);
			}
		} catch (Exception ignored) {
		}
		// Each settings label is underlined over its whole string length.
		SpannableString rot = new SpannableString(getString(R.string.rotation));
		rot.setSpan(new UnderlineSpan(), 0, getString(R.string.rotation).length(), 0);
		txt_rotation.setText(rot);

		rot = new SpannableString(getString(R.string.vibration));
		rot.setSpan(new UnderlineSpan(), 0, getString(R.string.vibration).length(), 0);
		txt_vibration.setText(rot);

		rot = new SpannableString(getString(R.string.gps));
		rot.setSpan(new UnderlineSpan(), 0, getString(R.string.gps).length(), 0);
		txt_gps.setText(rot);

		rot = new SpannableString(getString(R.string.wi_fi));
		rot.setSpan(new UnderlineSpan(), 0, getString(R.string.wi_fi).length(), 0);
		txt_wifi.setText(rot);

		rot = new SpannableString(getString(R.string.bluetooth));
		rot.setSpan(new UnderlineSpan(), 0, getString(R.string.bluetooth).length(), 0);
		txt_bluetooth.setText(rot);

		rot = new SpannableString(getString(R.string.waiting_time));
		rot.setSpan(new UnderlineSpan(), 0, getString(R.string.waiting_time).length(), 0);
		txt_timeout.setText(rot);

		// The runnable reposts itself every 500 ms until onDestroyView clears the handler, so the
		// ticks follow changes made outside the app.
		final Handler handler = pollHandler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Exceptions are swallowed inside the loop, for example when getContext is null
				// after detach, so the repost below still runs and polling continues.
				try {
					if (checkVibrationIsOn(getContext())) {
						vibration.setImageResource(R.drawable.tick_green);
					} else {
						vibration.setImageResource(R.drawable.tick_grey);
					}
					if (checkRorationIsOn(getContext())) {
						rotation.setImageResource(R.drawable.tick_green);
					} else {
						rotation.setImageResource(R.drawable.tick_grey);
					}
					if (checkBluetoothIsOn()) {
						bluetooth.setImageResource(R.drawable.tick_green);
					} else {
						bluetooth.setImageResource(R.drawable.tick_grey);
					}
					if (checkWifiIsOn(getContext())) {
						wifi.setImageResource(R.drawable.tick_green);
					} else {
						wifi.setImageResource(R.drawable.tick_grey);
					}
					if (checkGPSIsOn(getContext())) {
						gps.setImageResource(R.drawable.tick_green);
					} else {
						gps.setImageResource(R.drawable.tick_grey);
					}
					// Converts the 0–255 system brightness to a percentage. For example, 128
					// becomes 128/255*100 ≈ 50.2, shown as "50%". The default of -1 gives about
					// -0.39, which int truncation shows as "0%".
					float f = (Settings.System.getInt(getContext().getContentResolver(), "screen_brightness", -1) / 255.0f) * 100.0f;
					Log.i("BRIGHTNESS", String.valueOf(Settings.System.getInt(getContext().getContentResolver(), "screen_brightness", -1)));
					// Values reported above 255 would exceed 100%, so they are clamped.
					if (f > 100.0f) {
						f = 100.0f;
					}
					brightness.setText(String.valueOf((int) f) + "%");
					waitng_time.setText(SystemUtils.getTimeoutString(getContext()));
				} catch (Exception ignored) {
				}
				handler.postDelayed(this, 500);
			}
		}, 500);
		try {
			// Below API M none of these rows get a click listener, so tapping them does nothing.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// The choice is made once, when the view is built. With write access the row flips
				// vibrate_when_ringing directly; without it, the row opens the sound settings.
				if (Settings.System.canWrite(getContext())) {
					vibration_l.setOnClickListener(view -> {
						EventUtils.event("vibro_set_mode");
						if (checkVibrationIsOn(requireContext())) {
							vibration.setImageResource(R.drawable.tick_grey);
							Settings.System.putInt(requireActivity().getContentResolver(), "vibrate_when_ringing", 0);
						} else {
							vibration.setImageResource(R.drawable.tick_green);
							Settings.System.putInt(requireActivity().getContentResolver(), "vibrate_when_ringing", 1);
						}
					});
				} else {
					vibration_l.setOnClickListener(view -> {
						EventUtils.event("vibro_set_mode");
						startActivityForResult(new Intent(Settings.ACTION_SOUND_SETTINGS), 0);
					});
				}
			}
		} catch (Exception ignored) {
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (Settings.System.canWrite(getContext())) {
					rotation_l.setOnClickListener(view -> {
						EventUtils.event("rotate_set_mode");
						if (checkRorationIsOn(requireContext())) {
							rotation.setImageResource(R.drawable.tick_grey);
							Settings.System.putInt(requireActivity().getContentResolver(), "accelerometer_rotation", 0);
						} else {
							rotation.setImageResource(R.drawable.tick_green);
							Settings.System.putInt(requireActivity().getContentResolver(), "accelerometer_rotation", 1);
						}
					});
				} else {
					rotation_l.setOnClickListener(view -> {
						EventUtils.event("rotate_set_mode");
						startActivityForResult(new Intent(Settings.ACTION_DISPLAY_SETTINGS), 0);
					});
				}
			}
		} catch (Exception ignored) {
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Wi-Fi does not depend on write-settings access. It toggles through WifiManager
				// before Android Q and opens the system Wi-Fi panel from Q onward.
				wifi_l.setOnClickListener(view ->
				{
					EventUtils.event("wifi_set_mode");
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
						wifiManager.setWifiEnabled(!SystemUtils.isWifiEnabled(requireContext()));
					} else {
						startActivity(new Intent(Settings.Panel.ACTION_WIFI));
					}
				});
			}
		} catch (Exception ignored) {
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				gps_l.setOnClickListener(view -> {
					EventUtils.event("gps_set_mode");
					startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
				});
			}
		} catch (Exception ignored) {
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// With write access, the row flips the Bluetooth adapter and updates the tick at
				// once. Without it, the row opens the Bluetooth settings screen.
				if (Settings.System.canWrite(getContext())) {
					bluetooth_l.setOnClickListener(view -> {
						EventUtils.event("bluetooth_set_mode");
						if (checkBluetoothIsOn()) {
							bluetooth.setImageResource(R.drawable.tick_grey);
							// In this branch checkBluetoothIsOn returned true, which requires a
							// non-null default adapter.
							BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
							if (defaultAdapter.isEnabled()) {
								defaultAdapter.disable();
							}
						} else {
							bluetooth.setImageResource(R.drawable.tick_green);
							BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
							if (defaultAdapter != null && !defaultAdapter.isEnabled()) {
								defaultAdapter.enable();
							}
						}
					});
				} else {
					bluetooth_l.setOnClickListener(view -> {
						EventUtils.event("bluetooth_set_mode");
						startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), 0);
					});
				}
			}
		} catch (Exception ignored) {
		}
		timeout_l.setOnClickListener(view -> {
			EventUtils.event("time_set_mode");
			// Reads the current timeout and moves to the next list entry. For example, 30000 is
			// index 1, so 60000 is set. 1800000 is index 6, so it wraps to 15000. Any value not in
			// the list, such as 45000, resets to 15000.
			int timeout = (int) SystemUtils.getTimeout(requireContext());
			if (PermissionUtils.checkPermission(getContext(), Permission.WRITE_SETTINGS)) {
				if (!timeouts.contains(timeout) || timeouts.indexOf(timeout) >= 6) {
					SystemUtils.setTimeout(requireContext(), timeouts.get(0));
				} else {
					SystemUtils.setTimeout(requireContext(), timeouts.get(1 + timeouts.indexOf(timeout)));
				}
			} else {
				// Without WRITE_SETTINGS, the tap sends the user to this app's system page for
				// granting that permission.
				Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
				intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
				intent.addFlags(268435456);
				startActivity(intent);
			}
		});
		// With usage-stats access, the tip text and dialog button refer to closing apps. Without
		// it, they refer to deleting apps.
		if (isAccessGranted()) {
			textViewAdaptive.setText(getString(R.string.result_tip));
			setCountApps();
			ButtonFunc.setText(getString(R.string.close_app));
		} else {
			textViewAdaptive.setText(getString(R.string.result_tip_no_perm));
			setCountApps();
			ButtonFunc.setText(getString(R.string.apps_btn_delete));
		}
		txt_perm.setText(Html.fromHtml(getString(R.string.result_give_perm)));
		initializeListApps();
		btn_apps_more.setOnClickListener(view -> {
			btn_apps_more.setVisibility(View.GONE);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listApps.getLayoutParams();
			// Doubles the list height once. The button hides itself first, so it cannot be tapped
			// again.
			params.height = params.height * 2;
			listApps.setLayoutParams(params);
		});


		btn_battery.setOnClickListener(view12 -> {
			Intent type = MainActivity.newIntent(getContext());
			type.putExtra("type", 2);
			type.putExtra("run", true);
			// typeOptimization reflects the latest battery broadcast at the moment of the tap.
			type.putExtra("optimize", typeOptimization);
			startActivity(type);
		});

		btn_ram_clean.setOnClickListener(view1 -> {
			EventUtils.event("recommended_optimize");
			Intent type = MainActivity.newIntent(getContext());
			type.putExtra("run", true);
			type.putExtra("type", 1);
			startActivity(type);

		});

		btn_mem_clean.setOnClickListener(view14 -> {
			Log.i("123", "mem_clean");
			Intent type = MainActivity.newIntent(getContext());
			type.putExtra("run", true);
			type.putExtra("type", 4);
			startActivity(type);

		});

		btn_optimize.setOnClickListener(view16 -> {
			EventUtils.event("recommended_smart_optimize");
			Intent type = MainActivity.newIntent(getContext());
			type.putExtra("run", true);
			type.putExtra("type", 6);
			startActivity(type);
		});
		// appCompatActivity was set in onCreate and may be null if the host is not a MainActivity.
		root.findViewById(R.id.bBack).setOnClickListener(v -> appCompatActivity.onBackPressed());
		// These run last so that the ad views are bound before the observers are attached.
		initViews(root);
		initComponents();

		return root;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the ad data is fetched again each time the fragment becomes
		// visible.
		viewModel.prefetch("0", "COOL");
		viewModel.fetchData(requireActivity());
	}

	/**
	 * Updates the count label and the "more" button visibility. The button shows only when there
	 * are at least two entries.
	 */
	private void setCountApps()
	{
		if (temperaturePackage != null)
		{
			// With usage-stats access, the count comes from the passed package set. Otherwise it
			// comes from the adapter, which shrinks as onActivityResult removes items.
			if (PermissionUtils.checkPermission(getContext(), Permission.USAGE_STATS))
			{
				txtCountApps.setText(getString(R.string.count_app_process, String.valueOf(temperaturePackage.getPackages().size())));
				if (temperaturePackage.getPackages().size() < 2)
				{
					btn_apps_more.setVisibility(View.GONE);
				}
				else
				{
					btn_apps_more.setVisibility(View.VISIBLE);
				}

			} else
			{
				txtCountApps.setText(getString(R.string.count_app_installed, String.valueOf(adapter.getItemCount())));
				if (adapter.getItemCount() < 2)
				{
					btn_apps_more.setVisibility(View.GONE);
				}
				else
				{
					btn_apps_more.setVisibility(View.VISIBLE);
				}
			}

		}
	}

	private void initializeListApps()
	{
		if (temperaturePackage != null)
		{

			// The adapter and listener are attached only for a non-empty set. An empty set hides
			// the count, the list and the tip text instead.
			if (!temperaturePackage.getPackages().isEmpty())
			{
				listApps.setAdapter(adapter);
				adapter.setPackageListener(this);
				adapter.setPackages(temperaturePackage.getPackages());
			} else
			{
				//init for empty list.
				txtCountApps.setVisibility(View.GONE);
				listApps.setVisibility(View.GONE);
				textViewAdaptive.setVisibility(View.GONE);
			}
		}
		setCountApps();
	}

	/**
	 * Called by a list row. With usage-stats access the app's settings open, presumably so it can
	 * be stopped; otherwise the app is offered for deletion.
	 */
	@Override
	public void onClosePackage(String packageName)
	{
		if (PermissionUtils.checkUsageStats(requireContext()))
		{
			appSettingsOpener.open(packageName);
		} else {
			appSettingsDeleter.delete(packageName);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results are matched against appSettingsOpener and appSettingsDeleter, which remember the
		// last package each one handled.
		if (requestCode == 22)
		{
			try
			{
				// The row is removed only if the app is now stopped. If it is still running, it
				// stays listed.
				if (AppDetails.isStoppedApplication(getContext().getPackageManager().getApplicationInfo(appSettingsOpener.getLatestPackageOpen(), 0)))
				{
					adapter.removeItem(appSettingsOpener.getLatestPackageOpen());
					setCountApps();

				}
			} catch (PackageManager.NameNotFoundException e)
			{
				// The package no longer exists, for example because it was uninstalled from its
				// settings page, so its row is removed as well.
				adapter.removeItem(appSettingsOpener.getLatestPackageOpen());
				setCountApps();
				e.printStackTrace();

			}
		} else if (requestCode == 24)
		{
			// For the delete flow, the row is removed only when the result is RESULT_OK.
			if (resultCode == Activity.RESULT_OK)
			{
				adapter.removeItem(appSettingsDeleter.getLatestPackageDelete());
				setCountApps();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public FirebaseAnalytics mFirebaseAnalytics;

	@Override
	public void onResume() {
		EventUtils.setCurrentScreen("CoolCPUApps",TemperatureProcessFragment.class.getName());
		super.onResume();
	}

	@Override
	public void onDestroyView()
	{
		// Stops the brightness and tick polling so it does not keep touching views that no longer
		// exist.
		if (pollHandler != null)
		{
			pollHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		// Pairs with the registration in onCreate. The try block covers the case where
		// registration failed and there is nothing to unregister.
		try {
			Context context = getContext();
			if (context != null) {
				context.unregisterReceiver(this.mBatInfoReceiver);
			}
		} catch (Exception ignored) {
		}
		// Reverses the action bar and menu changes made in onCreate.
		if (appCompatActivity != null)
		{
			if (appCompatActivity.getActionBar() != null)
			{
				appCompatActivity.getActionBar().setDisplayHomeAsUpEnabled(false);
				appCompatActivity.getActionBar().setDisplayShowHomeEnabled(false);
				appCompatActivity.getActionBar().show();

			}
			appCompatActivity.visibleMenu();
		}
		super.onDestroy();
	}

	/**
	 * Asks AppOpsManager for this app's GET_USAGE_STATS mode. Only MODE_ALLOWED counts as granted,
	 * so MODE_DEFAULT and any other mode return false.
	 */
	private boolean isAccessGranted() {
		boolean granted = false;
		try {
			PackageManager packageManager = requireActivity().getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(requireActivity().getPackageName(), 0);
			AppOpsManager appOpsManager = (AppOpsManager) requireActivity().getSystemService(Context.APP_OPS_SERVICE);
			int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
			if (mode == AppOpsManager.MODE_ALLOWED) {
				granted = true;
			}

		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return granted;
	}
	/**
	 * Missing settings default to 0, so an absent key reads as off.
	 */
	private static boolean checkVibrationIsOn(Context context) {
		return Settings.System.getInt(context.getContentResolver(), "vibrate_when_ringing", 0) == 1;
	}

	private static boolean checkRorationIsOn(Context context) {
		return Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation", 0) == 1;
	}

	/**
	 * Devices without a Bluetooth adapter report Bluetooth as off instead of failing.
	 */
	private static boolean checkBluetoothIsOn() {
		BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
		if (defaultAdapter == null) {
			return false;
		}
		return defaultAdapter.isEnabled();
	}

	/**
	 * Uses the application context to get WifiManager, as onCreateView does.
	 */
	private static boolean checkWifiIsOn(Context context) {
		return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
	}

	/**
	 * Checks only the "gps" provider, so network-only location counts as off.
	 */
	private static boolean checkGPSIsOn(Context context) {
		return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled("gps");
	}

	/**
	 * Maps the battery level to a tip text, an icon and typeOptimization. For example, level 80
	 * gives 2, level 35 gives 0, and level 15 gives 1.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// A missing or unreadable level stays 0, which falls into the lowest band.
			int i = 0;
			try {
				i = intent.getIntExtra("level", 0);

			} catch (Exception ignored) {
			}
			// If this runs before onCreateView has bound the views, the UI updates throw and are
			// swallowed. typeOptimization is still set either way.
			if (i > 49) {
				typeOptimization = 2;
				try {
					txt_battery.setText(String.format(getString(R.string.result_tip_battery), getString(R.string.dashboard_state_high)));
					btn_energy.setImageResource(R.drawable.ic_flash_regime);
				} catch (Exception ignored) {
				}
			} else if (i > 20) {
				typeOptimization = 0;
				try {
					txt_battery.setText(String.format(getString(R.string.result_tip_battery), getString(R.string.save_energy1)));
					btn_energy.setImageResource(R.drawable.ic_result_optimize);
				} catch (Exception ignored) {
				}
			} else {
				typeOptimization = 1;
				try {
					txt_battery.setText(String.format(getString(R.string.result_tip_battery), getString(R.string.save_energy2)));
					btn_energy.setImageResource(R.drawable.ic_result_optimize2);
				} catch (Exception ignored) {
				}
			}
		}
	};
}
