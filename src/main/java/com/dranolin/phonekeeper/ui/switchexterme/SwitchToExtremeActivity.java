/*
 * Screen for switching into a chosen usage mode: it shows a header from the launch extras and a
 * list of applications loaded in the background. It also shows toggles for auto-rotate, vibration,
 * Bluetooth, Wi-Fi, GPS and screen timeout, plus shortcuts back into MainActivity and a native ad
 * block. onCreate wires the views, starts the asynchronous app load and a 500 ms status poll, and
 * creates the ResultOperationViewModel; onStart then asks that view model for data. Ad content and
 * links come back through LiveData observers. Package rows call onClosePackage, which hands off to
 * AppSettingsOpener or AppSettingsDeleter; onActivityResult removes the package from the list when
 * the returned result shows it was handled. onDestroy disposes both Rx subscriptions.
 */
package com.dranolin.phonekeeper.ui.switchexterme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.domain.data.model.ui.result.NativeAdModel;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.ui.addon.CustomLinearLayoutManager;
import com.dranolin.phonekeeper.ui.dashboard.models.RegimeOptions;
import com.dranolin.phonekeeper.ui.result.ResultOperationViewModel;
import com.dranolin.phonekeeper.ui.temperature.models.AppSettingsDeleter;
import com.dranolin.phonekeeper.ui.temperature.models.AppSettingsOpener;
import com.dranolin.phonekeeper.ui.temperature.models.TemperaturePackageAdapter;
import com.dranolin.phonekeeper.ui.temperature.models.TemperaturePackageViewHolder;
import com.dranolin.phonekeeper.utils.AppDetails;
import com.dranolin.phonekeeper.utils.SystemUtils;
import com.dranolin.phonekeeper.utils.permission.Permission;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Rows of temperaturePackageAdapter report taps through the TemperaturePackageListener callback,
 * which this activity implements as onClosePackage.
 */
public class SwitchToExtremeActivity extends AppCompatActivity implements TemperaturePackageViewHolder.TemperaturePackageListener {

    private Button bAppsMore;

    private TextView txtCountApps;

    private Button btn_temp_cool;
    private WifiManager wifiManager;
    /**
     * Both subscriptions start as empty disposables, so the dispose calls in onDestroy never act
     * on null.
     */
    private Disposable disposable = Disposables.empty();

    private FrameLayout frameApps;

    private RecyclerView appsList;

    /**
     * Its listener is set to this activity in onCreate, before it is attached to appsList.
     */
    private final TemperaturePackageAdapter temperaturePackageAdapter = new TemperaturePackageAdapter();

    private ProgressBar progressApplications;

    /**
     * Screen timeout steps in milliseconds, from 15 s up to 30 min. The waiting-time button moves
     * one step forward each tap and wraps to the first step after the last.
     */
    private List<Integer> timeouts = Arrays.asList(15000, 30000, 60000, 120000, 300000, 600000, 1800000);
    private ImageView autoRotateStatus;
    private ImageView vibration;
    private ImageView bluetoothStatus;
    private ImageView wifiStatus;
    private ImageView gpsStatus;
    private Button btn_ram_clean;
    private Button btn_mem_clean;

    private ViewGroup containerPermission;

    /**
     * Both helpers get this activity in onCreate and remember the last package they handled, which
     * onActivityResult reads back.
     */
    private final AppSettingsOpener appSettingsOpener = new AppSettingsOpener();
    private final AppSettingsDeleter appSettingsDeleter = new AppSettingsDeleter();
    private Disposable disposableStatus = Disposables.empty();
    private ViewGroup btnRotation;
    private ViewGroup btnBluetooth;
    private ViewGroup btnGps;
    private ViewGroup btnWifi;
    private ViewGroup btnWaitingTime;
    private TextView txtBrightness;
    private TextView txtWaitingTime;
    TextView rotation_txt;

    TextView wifi_txt;
    TextView gps_txt;
    TextView waiting_txt;
    LinearLayout vibration_l;
    TextView txt_vibration;
    TextView textViewAdaptive;
    TextView bluetooth_txt;


    private Observer<NativeAdModel> nativeAdObserver;
    private Observer<Uri> uriObserver;
    private ConstraintLayout clContainerNativeAd;
    private ImageView ivIconNativeAd;
    private TextView tvLabelAdTitle;
    private TextView tvLabelAdDescription;
    private TextView tvButtonAd;
    private ResultOperationViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_to_exterme);

        txtBrightness = findViewById(R.id.txtBrightness);
        txtWaitingTime = findViewById(R.id.txtWaitintTime);

        // If the brightness setting is missing, the exception is only printed and the label keeps
        // its layout text.
        try {
            txtBrightness.setText(SystemUtils.getBrightnessInPercent(SwitchToExtremeActivity.this) + "%");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        temperaturePackageAdapter.setPackageListener(this);
        containerPermission = findViewById(R.id.container_permission);
        autoRotateStatus = findViewById(R.id.auto_rotate_status);

        bluetoothStatus = findViewById(R.id.bluetooth_status);
        wifiStatus = findViewById(R.id.wifi_status);
        gpsStatus = findViewById(R.id.gps_status);
        frameApps = findViewById(R.id.frameApps);
        bluetooth_txt = findViewById(R.id.bluetooth_txt);
        wifi_txt = findViewById(R.id.wifi_txt);
        gps_txt = findViewById(R.id.gps_txt);
        rotation_txt = findViewById(R.id.rotaton_txt);
        waiting_txt = findViewById(R.id.waiting_txt);
        vibration_l = findViewById(R.id.vibration_l);
        txt_vibration = findViewById(R.id.txt_vibration);
        vibration = findViewById(R.id.vibration_tick);
        btn_mem_clean = findViewById(R.id.btn_mem_clean);
        textViewAdaptive = findViewById(R.id.textViewadaptive);

        SpannableString content1 = new SpannableString(getString(R.string.rotation));
        content1.setSpan(new UnderlineSpan(), 0, getString(R.string.rotation).length(), 0);
        rotation_txt.setText(content1);

        SpannableString content = new SpannableString(getString(R.string.waiting_time));
        content.setSpan(new UnderlineSpan(), 0, getString(R.string.waiting_time).length(), 0);
        waiting_txt.setText(content);

        SpannableString contentGhs = new SpannableString(getString(R.string.gps));
        contentGhs.setSpan(new UnderlineSpan(), 0, getString(R.string.gps).length(), 0);
        gps_txt.setText(contentGhs);

        SpannableString contentWifi = new SpannableString(getString(R.string.wi_fi));
        contentWifi.setSpan(new UnderlineSpan(), 0, getString(R.string.wi_fi).length(), 0);
        wifi_txt.setText(contentWifi);

        SpannableString contentBluetooth = new SpannableString(getString(R.string.bluetooth));
        contentBluetooth.setSpan(new UnderlineSpan(), 0, getString(R.string.bluetooth).length(), 0);
        bluetooth_txt.setText(contentBluetooth);

        SpannableString contentVibration = new SpannableString(getString(R.string.vibration));
        contentVibration.setSpan(new UnderlineSpan(), 0, getString(R.string.vibration).length(), 0);
        txt_vibration.setText(contentVibration);


        appSettingsOpener.setActivity(this);
        appSettingsDeleter.setActivity(this);

        // The permission prompt stays visible until WRITE_SETTINGS has been granted. The check
        // runs only in onCreate, so a later grant hides it only when the activity is recreated.
        if (PermissionUtils.checkPermission(this, Permission.WRITE_SETTINGS)) {
            containerPermission.setVisibility(View.GONE);
        }

        btnRotation = findViewById(R.id.btn_rotation);
        btnBluetooth = findViewById(R.id.btn_bluetooth);
        btnGps = findViewById(R.id.btn_gps);
        btnWaitingTime = findViewById(R.id.btn_waiting_time);
        btnWifi = findViewById(R.id.btn_wifi);
        progressApplications = findViewById(R.id.apps_loading);
        appsList = findViewById(R.id.idWorksApplications);
        // The adapter is attached here, before the asynchronous load starts, so the package list
        // arriving later fills this RecyclerView.
        appsList.setLayoutManager(new CustomLinearLayoutManager(this));
        appsList.setAdapter(temperaturePackageAdapter);


        ImageView ivLogoItem = findViewById(R.id.id_logo_item);
        txtCountApps = findViewById(R.id.txtCountApps);
        TextView tvTitleOptimization = findViewById(R.id.idTitleOptimization);
        Button btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(v -> onBackPressed());
        String data = getIntent().getStringExtra("data");
        // The "type" extra chooses the header icon through icon(); with no extra the default 0 is
        // passed in.
        ivLogoItem.setImageResource(icon(getIntent().getIntExtra("type", 0)));

        // newIntent sets from_regime to true for types above 2. In that case the title goes into
        // the switch_to_mode format string; otherwise the raw title is shown.
        if (getIntent().getBooleanExtra("from_regime", false)) {
            tvTitleOptimization.setText(getString(R.string.switch_to_mode, data));
        } else {
            tvTitleOptimization.setText(data);
        }

        btn_ram_clean = findViewById(R.id.btn_ram_clean);
        btn_temp_cool = findViewById(R.id.btn_temp_cool);

        // The three shortcut buttons open MainActivity with different "type" codes (1, 3, 4). Only
        // the first and third also set "run" to true.
        btn_ram_clean.setOnClickListener(v -> {
            EventUtils.event("recommended_optimize");
            Intent intent = MainActivity.newIntent(getBaseContext());
            intent.putExtra("run", true);
            intent.putExtra("type", 1);
            startActivity(intent);
        });

        btn_mem_clean.setOnClickListener(v -> {
            EventUtils.event("recommended_app_delete");
            Log.i("123", "mem_clean");

            Intent intent = MainActivity.newIntent(getBaseContext());
            intent.putExtra("type", 4);
            startActivity(intent);
        });

        btn_temp_cool.setOnClickListener(v -> {
            EventUtils.event("recommended_cool_cpu");
            Intent intent = MainActivity.newIntent(getBaseContext());
            intent.putExtra("run", true);
            intent.putExtra("type", 3);
            startActivity(intent);
        });

        bAppsMore = findViewById(R.id.btn_apps_more);
        // Tapping doubles the list height once and hides the button, so it cannot double the
        // height again. The cast requires appsList to sit in a FrameLayout.
        bAppsMore.setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) appsList.getLayoutParams();
            layoutParams.height = layoutParams.height * 2;
            appsList.setLayoutParams(layoutParams);
        });

        // This first call sets the count and visibility from the adapter's contents before the
        // asynchronous load finishes. The success callback recounts once the packages arrive.
        setCountApps();
        // The list is built on the io scheduler and delivered on the main thread, because the
        // adapter and views must only be touched there. On error the spinner is still hidden and
        // the count recomputed, so the screen is not left loading.
        disposable = AppDetails.getApplicationsWhichStopped(this, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packageInfoList -> {
                    progressApplications.setVisibility(View.GONE);
                    temperaturePackageAdapter.setPackages(packageInfoList);
                    progressApplications.setVisibility(View.GONE);
                    setCountApps();
                }, throwable -> {
                    Log.e("SwitchToExtreme", "Loading applications failed", throwable);
                    progressApplications.setVisibility(View.GONE);
                    setCountApps();
                });


        // The first tick fires at once and then every 500 ms; each tick is moved to the main
        // thread, where checkStatus redraws every status tick and the timeout label. This is how
        // changes made in system screens opened from here show up without a callback.
        disposableStatus = Observable.interval(0, 500, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> checkStatus());


        btnGps.setOnClickListener(v -> {
            EventUtils.event("gps_set_mode");
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        });

        btnWifi.setOnClickListener(v -> {
            EventUtils.event("wifi_set_mode");

            // Below Android Q the current state is read and the opposite value passed to
            // WifiManager. From Q on, setWifiEnabled no longer toggles Wi-Fi for ordinary apps, so
            // the system Wi-Fi panel is opened instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                wifiManager.setWifiEnabled(!SystemUtils.isWifiEnabled(getBaseContext()));
            } else {
                startActivity(new Intent(Settings.Panel.ACTION_WIFI));
            }

        });

        btnWaitingTime.setOnClickListener(v -> {
            EventUtils.event("time_set_mode");
            // The timeout is cast to int so it can be matched against the Integer list. Example:
            // 30000 is at index 1, so 60000 is written. 1800000 is at index 6, so it wraps to
            // 15000. An unlisted value such as 45000 also resets to 15000.
            int timeout = (int) SystemUtils.getTimeout(getBaseContext());
            if (PermissionUtils.checkPermission(getApplicationContext(), Permission.WRITE_SETTINGS)) {
                if (!timeouts.contains(timeout) || timeouts.indexOf(timeout) >= 6) {
                    SystemUtils.setTimeout(getBaseContext(), timeouts.get(0));
                } else {
                    SystemUtils.setTimeout(getBaseContext(), timeouts.get(timeouts.indexOf(timeout) + 1));
                }
            } else {
                // Without write-settings access, the system page for granting it to this package
                // is opened instead of changing the timeout.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        btnBluetooth.setOnClickListener(v -> {
            EventUtils.event("bluetooth_set_mode");
            SystemUtils.turnBluetooth(SwitchToExtremeActivity.this);
        });

        btnRotation.setOnClickListener(v -> {
            EventUtils.event("rotate_set_mode");
            Log.i("ROTATION", "ROTATION");
            // Settings.System.canWrite is checked on every tap, so a grant made in the meantime
            // takes effect at once. Without it, display settings are opened.
            if (Settings.System.canWrite(getApplicationContext())) {
                SystemUtils.turnAutoRotate(getBaseContext());
            } else {
                startActivityForResult(new Intent(Settings.ACTION_DISPLAY_SETTINGS), 0);
            }
        });

        try {
            // canWrite exists from API 23, so API 23 and above get a vibration listener. The
            // choice between toggling and opening sound settings is made once here, so granting
            // write access later takes effect only after the activity is recreated.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getApplicationContext())) {
                    vibration_l.setOnClickListener(v -> {
                        EventUtils.event("vibro_set_mode");
                        // The tick image is updated right away; the next poll of checkStatus reads
                        // the written value back and agrees with it.
                        if (checkVibrationIsOn(getApplicationContext())) {
                            vibration.setImageResource(R.drawable.tick_grey);
                            android.provider.Settings.System.putInt(getContentResolver(), "vibrate_when_ringing", 0);
                        } else {
                            vibration.setImageResource(R.drawable.tick_green);
                            Settings.System.putInt(getContentResolver(), "vibrate_when_ringing", 1);
                        }
                    });
                } else {
                    vibration_l.setOnClickListener(v -> {
                        EventUtils.event("vibro_set_mode");

                        startActivityForResult(new Intent(Settings.ACTION_SOUND_SETTINGS), 0);
                    });
                }


            }

        } catch (Exception e) {

        }

        // initViews must run before initComponents, because the ad observers registered there
        // write into the views that initViews looks up.
        initViews();
        initComponents();
    }

    private void initComponents() {
        initViewModelComponents();
    }

    private void initViewModelComponents() {
        // The view model is created here so it exists before onStart calls prefetch and fetchData
        // on it.
        viewModel = new ViewModelProvider(this).get(ResultOperationViewModel.class);

        nativeAdObserver = this::handleNativeAdModel;
        uriObserver = this::handleUri;

        viewModel.getNativeAdData().observe(this, nativeAdObserver);
        viewModel.getUriData().observe(this, uriObserver);
    }

    private void handleUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * The icon is replaced only when the model supplies one, so a null icon leaves the previously
     * shown drawable in place.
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

    private void initViews() {
        clContainerNativeAd = findViewById(R.id.activitySwitchToExtremeContainerNativeAd);
        ivIconNativeAd = clContainerNativeAd.findViewById(R.id.viewNativeAdBlockIvNativeAdLogo);
        tvLabelAdTitle = clContainerNativeAd.findViewById(R.id.viewNativeAdBlockTvNativeAdTitle);
        tvLabelAdDescription = clContainerNativeAd.findViewById(R.id.viewNativeAdBlockTvNativeAdDescription);
        tvButtonAd = clContainerNativeAd.findViewById(R.id.viewNativeAdBlockTvNativeAdButton);
        // Tapping the button or anywhere on the ad container gives the same performNativeAdClick
        // call.
        tvButtonAd.setOnClickListener(this::handleNativeAdButtonClick);
        clContainerNativeAd.setOnClickListener(this::handleNativeAdClick);
    }

    private void handleNativeAdButtonClick(View view) {
        viewModel.performNativeAdClick();
    }

    private void handleNativeAdClick(View view) {
        viewModel.performNativeAdClick();
    }

    /**
     * Runs on the main thread on each poll tick. Each indicator is set to the green or grey tick
     * from its current system state. Failures while reading the timeout text are swallowed, so one
     * bad read does not stop the polling.
     */
    private void checkStatus() {
        if (SystemUtils.isAutoRotateEnabled(this)) {
            autoRotateStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick_green));
        } else {
            autoRotateStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick_grey));
        }


        if (checkVibrationIsOn(getApplicationContext())) {
            vibration.setImageResource(R.drawable.tick_green);
        } else {
            vibration.setImageResource(R.drawable.tick_grey);
        }

        if (SystemUtils.isBluetoothEnabled()) {
            bluetoothStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick_green));
        } else {
            bluetoothStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick_grey));
        }

        if (SystemUtils.isWifiEnabled(this)) {
            wifiStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick_green));
        } else {
            wifiStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick_grey));
        }

        if (SystemUtils.isGpsEnabled(this)) {
            gpsStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick_green));
        } else {
            gpsStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tick_grey));
        }
        try {
            txtWaitingTime.setText(SystemUtils.getTimeoutString(this));
        } catch (Exception exception) {
        }
    }

    /**
     * The label wording depends on the USAGE_STATS permission, matching the two ways
     * onClosePackage handles a package. Example: with 1 item the "more" button is hidden but the
     * list stays visible; with 0 items the count, list frame and adaptive text are all hidden.
     */
    private void setCountApps() {
        if (PermissionUtils.checkPermission(getBaseContext(), Permission.USAGE_STATS)) {
            txtCountApps.setText(getString(R.string.count_app_process, String.valueOf(temperaturePackageAdapter.getItemCount())));
        } else {
            txtCountApps.setText(getString(R.string.count_app_installed, String.valueOf(temperaturePackageAdapter.getItemCount())));
        }

        if (temperaturePackageAdapter.getItemCount() < 2) {
            bAppsMore.setVisibility(View.GONE);
        } else {
            bAppsMore.setVisibility(View.VISIBLE);
        }

        if (temperaturePackageAdapter.getItemCount() == 0) {
            txtCountApps.setVisibility(View.GONE);
            frameApps.setVisibility(View.GONE);
            textViewAdaptive.setVisibility(View.GONE);
        } else {
            txtCountApps.setVisibility(View.VISIBLE);
            frameApps.setVisibility(View.VISIBLE);
            textViewAdaptive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the six regime IDs to their drawables; any other type gets the rocket drawable.
     */
    public int icon(int type) {
        if (type == RegimeOptions.ID_REGIME_INTERNET) {
            return R.drawable.icon_social_networks_green;
        } else if (type == RegimeOptions.ID_REGIME_COMMENT) {
            return R.drawable.icon_messaging_green;
        } else if (type == RegimeOptions.ID_REGIME_GAME) {
            return R.drawable.icon_games_green;
        } else if (type == RegimeOptions.ID_REGIME_SHOPPING) {
            return R.drawable.icon_shopping_green;
        } else if (type == RegimeOptions.ID_REGIME_EDUCATION) {
            return R.drawable.icon_student_green;
        } else if (type == RegimeOptions.ID_REGIME_SLEEP) {
            return R.drawable.icon_sleep_green;
        } else {
            return R.drawable.rocket_result_ic;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the ad data is requested again each time the
        // screen returns to view. Results arrive through the observers registered in onCreate.
        viewModel.prefetch("0", "battery");
        viewModel.fetchData(this);
    }

    /**
     * Types 0 to 2 mark the launch as not from a regime, and larger types mark it as from one.
     * Example: type 5 gives from_regime true, so onCreate formats the title with switch_to_mode.
     */
    public static Intent newIntent(Context context, String title, int type) {
        Intent intent = new Intent(context, SwitchToExtremeActivity.class);
        intent.putExtra("data", title);
        intent.putExtra("type", type);
        if (type <= 2) {
            intent.putExtra("from_regime", false);
        } else {
            intent.putExtra("from_regime", true);
        }
        return intent;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the status poll and any pending load, so neither callback touches views
        // after the activity is destroyed.
        disposable.dispose();
        disposableStatus.dispose();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For code 22 the last package opened through AppSettingsOpener is looked up again. It is
        // removed from the list if AppDetails reports it stopped, or if it is no longer installed
        // (NameNotFoundException).
        if (requestCode == 22) {
            try {
                if (AppDetails.isStoppedApplication(getPackageManager().getApplicationInfo(appSettingsOpener.getLatestPackageOpen(), 0))) {
                    temperaturePackageAdapter.removeItem(appSettingsOpener.getLatestPackageOpen());
                    setCountApps();
                }
            } catch (PackageManager.NameNotFoundException e) {
                temperaturePackageAdapter.removeItem(appSettingsOpener.getLatestPackageOpen());
                setCountApps();
                e.printStackTrace();
            }
        } else if (requestCode == 24) {
            if (resultCode == RESULT_OK) {
                temperaturePackageAdapter.removeItem(appSettingsDeleter.getLatestPackageDelete());
                setCountApps();
            }
        }
    }

    @Override
    public void onClosePackage(String packageName) {
        Log.i("123", "onClosePackage");
        // With usage-stats access the package is sent to AppSettingsOpener, otherwise to
        // AppSettingsDeleter. onActivityResult then handles the result using the package each
        // helper remembered.
        if (PermissionUtils.checkPermission(getBaseContext(), Permission.USAGE_STATS)) {
            appSettingsOpener.open(packageName);
        } else {
            appSettingsDeleter.delete(packageName);
        }
    }

    private static boolean checkVibrationIsOn(Context context) {
        // A missing setting counts as 0, and only the exact value 1 counts as on.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.VIBRATE_WHEN_RINGING, 0) == 1;
    }

}
