/*
 * Shows a battery dashboard whose gauges, ring colours and two time estimates (standby and active)
 * follow the battery level. The battery broadcast receiver, the BatteryLevelEvent subscriber and a
 * three-second countdown all write the shared fields rawlevel, currentBrightness and
 * brighnessCoef. They turn level, screen brightness and SDK level into millisecond estimates that
 * calculateTime formats. The three mode buttons, the "optimize" argument and the ad callbacks set
 * buttonClick and call brightnessProceed, which starts BrightnessActivity for a result; an OK
 * result opens SwitchToExtremeActivity. EventBus and the receiver are registered in onCreateView
 * and onViewCreated and removed in onDestroyView, so the view must exist whenever either delivers.
 */
package com.dranolin.phonekeeper.ui.dashboard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.Data;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.dialogs.DialogUtil;
import com.dranolin.phonekeeper.events.BatteryLevelEvent;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.ui.permission.PermissionBrightnessActivity;
import com.dranolin.phonekeeper.ui.switchexterme.SwitchToExtremeActivity;
import com.dranolin.phonekeeper.utils.permission.Permission;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;
import com.yangp.ypwaveview.YPWaveView;

import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DashboardFragment extends Fragment {

    private Button bSmartOptimize;
    private TextView tvBatteryTime;
    private TextView tvBatteryTimeActive;
    private TextView tvType;
    private TextView tvCapacity;
    private View tvTextProblem;

    private LinearLayout btnHigh;
    private LinearLayout btnMid;
    private LinearLayout btnLow;

    private ImageView arrow_anim;

    private ProgressBar pbTemperature;
    private ProgressBar pbVolt;
    private ProgressBar pbCapacity;
    private ImageView halfRing;
    private YPWaveView ypWaveView;

    private TextView tvCapacityRing;
    private TextView tvTemperature;
    private TextView tvVolt;

    private Timer timer;

    private NavController navController;
    /**
     * Screen brightness read when the view was created; set only when the system value was
     * non-zero.
     */
    private int normal;
    /**
     * Key under which the starting brightness is saved through Data.
     */
    private final String BRIGHTNESS = "brightness";
    private Data data;
    /**
     * Request code shared by setScreenBrightness and onActivityResult; a result with any other
     * code is ignored.
     */
    private int REQUEST_CODE = 122;
    /**
     * Selected mode: 0 normal, 1 ultra, 2 extreme. brightnessProceed maps it to a brightness
     * percent and type; any other value launches nothing.
     */
    private int buttonClick = 0;
    private boolean getPermission = false;
    /**
     * Base span of 82,800,000 ms (23 hours) for a full battery; the estimates take timeX / 100 per
     * percent of level.
     */
    long timeX = 82800000;
    /**
     * Multiplier from screen brightness, recomputed by the receiver and by the countdown; stays
     * 1.00 until one of them runs.
     */
    double brighnessCoef = 1.00;
    private CountDownTimer countDownTimer;
    private InterstitialAd mInterstitialAd;

    /**
     * Battery percent used by every estimate and gauge; 50 until the first broadcast or event
     * replaces it.
     */
    int rawlevel = 50;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so onEvent can reach view fields only
        // while the view exists.
        EventBus.getDefault().register(this);

        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without WRITE_SETTINGS a snackbar hint is shown whose action asks for the permission;
        // the rest of setup continues either way.
        if (!PermissionUtils.checkPermission(requireContext(), Permission.WRITE_SETTINGS)) {
            PermissionUtils.showHint((CoordinatorLayout) view.findViewById(R.id.snackField), R.string.write_settings_hint_battery, v ->
                    PermissionUtils.requirePermission(requireContext(), Permission.WRITE_SETTINGS)
            );
        }
        navController = Navigation.findNavController(view);
        ((MainActivity) getActivity()).setToolbarTitle(R.string.dashboard_tv_boost);
        data = new Data(getContext());
        timer = new Timer();
        bSmartOptimize = view.findViewById(R.id.bSmartOptimize);
        tvBatteryTime = view.findViewById(R.id.title_dashboard_time);
        tvType = view.findViewById(R.id.tv_type);
        tvCapacity = view.findViewById(R.id.tv_capacity);
        btnHigh = view.findViewById(R.id.button_high);
        btnMid = view.findViewById(R.id.button_mid);
        btnLow = view.findViewById(R.id.button_low);
        pbTemperature = view.findViewById(R.id.pb_temperature);
        pbVolt = view.findViewById(R.id.pb_volt);
        pbCapacity = view.findViewById(R.id.pb_capacity);
        tvTemperature = view.findViewById(R.id.tv_temperature);
        tvVolt = view.findViewById(R.id.tv_volt);
        tvBatteryTimeActive = view.findViewById(R.id.title_dashboard_time_active);
        tvTextProblem = view.findViewById(R.id.text_problem);
        arrow_anim = view.findViewById(R.id.arrow_anim);
        halfRing = view.findViewById(R.id.half_ring);
        ypWaveView = view.findViewById(R.id.progress_circle);
        tvCapacityRing = view.findViewById(R.id.tv_capacity_ring);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.arrow_anim); // загружаем нашу анимацию
        arrow_anim.setAnimation(anim);



        // For these three locale strings the temperature is shown in Fahrenheit, so the gauge
        // maximum is raised to 212 to fit values such as 88 F.
        if (Locale.getDefault().toString().equals("en_US") || Locale.getDefault().toString().equals("es_BZ") || Locale.getDefault().toString().equals("en_PW"))
        {
            pbTemperature.setMax(212);
        }

        // The interstitial is only created for non-VIP users. Its listener shows the ad as soon as
        // it loads, and the close and failure callbacks continue with the chosen mode.
        if (SettingsUtils.isNotVip()) {
            Log.i("123", "NotVip");
            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdUnitId(MainActivity.KEY_ADS);
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.i("123", "onAdLooadeddd");
                    mInterstitialAd.show();
                    ((MainActivity) getActivity()).closeLoader();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.i("123", "onAdClosed");
                    if (checkPermissionWriteSettings()) {
                        brightnessProceed();
                    }else {
                        startActivity(new Intent(getContext(), PermissionBrightnessActivity.class));
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    ((MainActivity) getActivity()).closeLoader();
                    Log.i("123", "Failed "+i);
                    if (checkPermissionWriteSettings()) {
                        brightnessProceed();
                    }else {
                        startActivity(new Intent(getContext(), PermissionBrightnessActivity.class));
                    }
                }
            });

        }

        // getScreenBrightness returns 0 when the setting cannot be read, so 0 is not stored as the
        // user's brightness.
        if (getScreenBrightness() != 0) {
            data.saveText(BRIGHTNESS, String.valueOf(getScreenBrightness()));
            normal = getScreenBrightness();
        }


        // Navigation happens only from the battery destination; navigate throws
        // IllegalArgumentException when the action is unknown from the current destination, which
        // is caught and logged.
        bSmartOptimize.setOnClickListener(v ->
        {
            try {
                if (navController.getCurrentDestination().getId() == R.id.navigation_battery) {
                    EventUtils.event("smart_optimize");
                    navController.navigate(R.id.action_navigation_battery_to_navigation_dashboard_regime);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        });

        // Each mode button sets buttonClick before brightnessProceed, since that method reads the
        // field to choose percent and type.
        btnHigh.setOnClickListener(v -> {
            EventUtils.event("normal_mode");
            buttonClick = 0;
            brightnessProceed();
        });

        btnMid.setOnClickListener(v -> {
            EventUtils.event("ultra_mode");
            buttonClick = 1;
            brightnessProceed();
        });

        btnLow.setOnClickListener(v -> {
            EventUtils.event("extreme_mode");
            buttonClick = 2;
            brightnessProceed();
        });

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last battery
        // state at once and the gauges fill without waiting for a change.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        iFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        iFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        getActivity().registerReceiver(mBatInfoReceiver, iFilter);


        ((MainActivity) getActivity()).mFirebaseAnalytics.setCurrentScreen(getActivity(), "Battery", null /* class override */);
        ((MainActivity)getActivity()).reloadAdView();
        ypWaveView.setAnimationSpeed(100);

        // Sizes the wave circle and half ring from the screen width in dp. For example, 1080 px at
        // density 3 gives 360 dp; 360 / 1.95 * 3 + 0.5 rounds to 554 px for the wave, and 360 /
        // 1.8 * 3 + 0.5 rounds to 601 px for the ring.
        DisplayMetrics dm =  getResources().getDisplayMetrics();
        float dpWidth  = dm.widthPixels / dm.density;
        float dpHeight = dm.heightPixels / dm.density;
        int width  = (int) Math.round((dpWidth / 1.95) * getResources().getDisplayMetrics().density + 0.5);
        int width2  = (int) Math.round((dpWidth / 1.8) * getResources().getDisplayMetrics().density + 0.5);
        int height = (int) Math.round((dpHeight / 6.5) * getResources().getDisplayMetrics().density + 0.5);
        ViewGroup.LayoutParams params = ypWaveView.getLayoutParams();
        ViewGroup.LayoutParams params2 = halfRing.getLayoutParams();
        params.height = width;
        params.width = width;
        params2.height = width2;
        params2.width = width2;
        // существующим параметрам устанавливаем новые значения
        ypWaveView.setLayoutParams(params);
        halfRing.setLayoutParams(params2);


        // A "smart" argument triggers the same navigation as the Smart Optimize button, right
        // after setup.
        if (getArguments() != null && getArguments().getBoolean("smart")) {
            try {
                if (navController.getCurrentDestination().getId() == R.id.navigation_battery) {
                    EventUtils.event("smart_optimize");
                    navController.navigate(R.id.action_navigation_battery_to_navigation_dashboard_regime);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

        // The "optimize" argument uses a different numbering from buttonClick: 0 starts ultra (1),
        // 1 starts extreme (2), 2 starts normal (0). A missing key reads as -1 in the first test
        // and as 0 in the others, so nothing starts.
        if (getArguments() != null && getArguments().getInt("optimize", -1) == 0) {
            EventUtils.event("ultra_mode");
            buttonClick = 1;
            brightnessProceed();
        }else if(getArguments() != null && getArguments().getInt("optimize") == 1)
        {
            EventUtils.event("extreme_mode");
            buttonClick = 2;
            brightnessProceed();
        }else if(getArguments() != null && getArguments().getInt("optimize") == 2)
        {
            EventUtils.event("normal_mode");
            buttonClick = 0;
            brightnessProceed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Reads the design capacity in mAh through reflection on the hidden PowerProfile class. Any
     * failure, including a missing class or method or a result that is not a Double, is caught and
     * yields 0.
     */
    public double getBatteryCapacity(Context mContext){
        Object mPowerProfile;
        double batteryCapacity;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
        try {
            // The instance is built with the Context constructor first because getBatteryCapacity
            // is an instance method.
            mPowerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class)
                    .newInstance(mContext);
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getBatteryCapacity")
                    .invoke(mPowerProfile);
        } catch (Exception e) {
            batteryCapacity = 0;
            e.printStackTrace();
        }
        return  batteryCapacity;
    }





    @Override
    public void onResume() {
        super.onResume();

        // The problem text appears only when the level is 20 or below and the last regime was
        // applied more than an hour ago (3,600,000 ms). The same test is repeated in the receiver
        // and in onEvent.
        if(rawlevel <=20 & AFApplication.getInstance().getRegimeOptions().getLastDateRegime() + 1000 * 60 * 60 < System.currentTimeMillis())
        {
            tvTextProblem.setVisibility(View.VISIBLE);
        }else
        tvTextProblem.setVisibility(View.GONE);

        ypWaveView.startAnimation();
        EventUtils.setCurrentScreen("EnergySaving", DashboardFragment.class.getName());

        DialogUtil.showRateDialog(getContext());
        // The flag is cleared before acting, so the permission dialog or the retried mode happens
        // once each time the flag is set.
        if (getPermission && !checkPermissionWriteSettings()) {
            getPermission = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.dashboard_dialog2))
                    .setCancelable(false)
                    .setNegativeButton("ОК",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (getPermission && checkPermissionWriteSettings()) {
            getPermission = false;
            brightnessProceed();
        }


        // Recomputes the estimates three seconds after resuming. onTick does nothing; the timer is
        // cancelled in onPause, so a paused fragment never runs onFinish.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // The coefficient uses integer division. At brightness 128: 128/2 = 64, 100 - 64 =
                // 36, 36/2 = 18, giving 1.18. At 0 it is 1.50; at 255 it is 100 - 127 = -27, then
                // -13, giving 0.87.
                currentBrightness = getScreenBrightness();
                if (currentBrightness <= 255) {
                    brighnessCoef = 1.00 + ((100 - (currentBrightness / 2)) / 2) * 0.01;
                } else {
                    try {
                        // Values above 255 are scaled by 400. For 2000: 2000/10/40 = 5, 100 - 5 =
                        // 95, 95/2 = 47, giving 1.47. From 3500 up the coefficient is fixed at
                        // 1.00.
                        if (currentBrightness >= 3500) {
                            brighnessCoef = 1.00;
                        } else {
                            brighnessCoef = 1.00 + ((100 - (currentBrightness / 10 / 40)) / 2) * 0.01;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The branches run from Marshmallow and older up to Q and newer, so every SDK
                // level gets a factor. For example, level 50 on Q with coefficient 1.18: 828,000 *
                // 50 * 1.5 * 1.18 = 73,278,000 ms, shown as "20 h 21 m"; times 0.37 gives "07 h 31
                // m" active.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    tvBatteryTime.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.1 * brighnessCoef)));
                    tvBatteryTimeActive.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.1 * brighnessCoef * 0.34)));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    tvBatteryTime.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.2 * brighnessCoef)));
                    tvBatteryTimeActive.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.2 * brighnessCoef * 0.35)));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                    tvBatteryTime.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.3 * brighnessCoef)));
                    tvBatteryTimeActive.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.3 * brighnessCoef * 0.36)));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    tvBatteryTime.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.4 * brighnessCoef)));
                    tvBatteryTimeActive.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.4 * brighnessCoef * 0.37)));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    tvBatteryTime.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.5 * brighnessCoef)));
                    tvBatteryTimeActive.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.5 * brighnessCoef * 0.37)));
                }
            }
        }.start();


    }

    @Override
    public void onPause() {
        super.onPause();
        ypWaveView.stopAnimation();
        // The timer created in onResume is cancelled here; a new one is made on the next resume.
        countDownTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations made in onCreateView and onViewCreated, so no broadcast or
        // event reaches views that no longer exist.
        timer.cancel();
        EventBus.getDefault().unregister(this);
       getActivity().unregisterReceiver(mBatInfoReceiver);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter data is the result Intent and hides the Data field here. An OK result
        // resets both time labels and passes the "title" extra into the finished message.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (tvBatteryTime != null) {
                    tvBatteryTime.setText(getString(R.string.dashboard_calculate_time));
                }
                if (tvBatteryTimeActive != null) {
                    tvBatteryTimeActive.setText(getString(R.string.dashboard_calculate_time));
                }
                startActivity(SwitchToExtremeActivity.newIntent(getContext(), getString(R.string.finished_brightness,data.getStringExtra("title")),1));
            }
        }
    }



    /**
     * Last brightness read by the receiver or the countdown, used only to derive brighnessCoef.
     */
    int currentBrightness;
    /**
     * Updates every gauge from a battery intent. Level and ring colour come from "level"; voltage
     * and temperature have display fallbacks; capacity comes from PowerProfile; the time estimates
     * are then recomputed.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getExtras() != null) {
                String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
                "".equals(technology);
            }

            // Missing voltage or temperature extras read as 0, which selects the fixed fallback
            // displays below.
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // An intent without a "level" extra yields -1, and nothing on screen is updated.
            int level = intent.getIntExtra("level", -1);
            if (level != -1) {
                rawlevel = level;
                if(rawlevel <=20 & AFApplication.getInstance().getRegimeOptions().getLastDateRegime() + 1000 * 60 * 60 < System.currentTimeMillis())
                {
                    tvTextProblem.setVisibility(View.VISIBLE);
                }else
                    tvTextProblem.setVisibility(View.GONE);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

                    // The capacity gauge takes the level directly as progress, so a 0–100 range is
                    // assumed.
                    pbCapacity.setProgress(rawlevel);

                    // Voltage arrives in millivolts. For 4120, integer division gives progress 4
                    // and the label shows "4.1 V"; with no reading, "4.0 V" and progress 100 are
                    // shown.
                    if (voltage > 0)
                    {
                        pbVolt.setProgress(Math.round(voltage / 1000));
                        tvVolt.setText(String.format("%.1f", (double) voltage / 1000) + " V");
                    }else
                        {
                            pbVolt.setProgress(100);
                            tvVolt.setText("4.0 V");
                        }
                    // Temperature arrives in tenths of a degree Celsius. For 312 the label shows
                    // 31 °C, or in the Fahrenheit locales 31.2 * 9/5 + 32 = 88.16, shown as 88 F.
                    if (temp > 0) {
                        float temperature = (float) temp / 10;
                        pbTemperature.setProgress(Math.round(temperature));
                        tvTemperature.setText(Math.round(temperature) + " °C");
                        if (Locale.getDefault().toString().equals("en_US") || Locale.getDefault().toString().equals("es_BZ") || Locale.getDefault().toString().equals("en_PW"))
                        {
                            pbTemperature.setProgress(Math.round(temperature *9/5 + 32));
                            tvTemperature.setText(Math.round(temperature *9/5 + 32)+ " F");
                        }
                    } else {
                        // With no reading, fixed values are shown: 27 °C, or 80 F with a full 212
                        // gauge in the Fahrenheit locales.
                        pbTemperature.setProgress(100);
                        tvTemperature.setText("27 °C");
                        if (Locale.getDefault().toString().equals("en_US") || Locale.getDefault().toString().equals("es_BZ") || Locale.getDefault().toString().equals("en_PW"))
                        {
                            pbTemperature.setProgress(212);
                            tvTemperature.setText("80 F");
                        }
                    }

                    pbVolt.setProgressDrawable(getResources().getDrawable(R.drawable.circle_progressbar));
                    pbCapacity.setProgressDrawable(getResources().getDrawable(R.drawable.circle_progressbar));

                    // PowerProfile gives the capacity in mAh. Falls back to the level percentage when
                    // the reflective lookup yields 0.
                    if (getBatteryCapacity(getContext()) > 0)
                    {
                        // The capacity is read twice, once for the test and once for the text, and
                        // each read repeats the reflective lookup.
                        tvCapacity.setText(Math.round(getBatteryCapacity(getContext()))+"\nmAh");
                    }else
                    tvCapacity.setText(rawlevel+"%");

                    ypWaveView.setProgress(rawlevel);
                    tvCapacityRing.setText(rawlevel+" %");

                    // Ring and wave colours: below 19 red, 19 to 48 yellow, 49 and up green.
                    if(rawlevel < 19)
                    {
                        halfRing.setImageDrawable(getResources()
                                .getDrawable(R.drawable.halfcircle_red));
                        ypWaveView.setFrontWaveColor(getResources().getColor(R.color.progress_bar_circle_red));
                        ypWaveView.setBehindWaveColor(getResources().getColor(R.color.progress_bar_circle_red2));
                    }else if(rawlevel < 49)
                    {
                        halfRing.setImageDrawable(getResources()
                                .getDrawable(R.drawable.halfcircle_yellow));
                        ypWaveView.setFrontWaveColor(getResources().getColor(R.color.progress_bar_circle_yellow));
                        ypWaveView.setBehindWaveColor(getResources().getColor(R.color.progress_bar_circle_yellow2));
                    }else
                    {
                        halfRing.setImageDrawable(getResources()
                                .getDrawable(R.drawable.halfcircle));
                        ypWaveView.setFrontWaveColor(getResources().getColor(R.color.progress_bar_circle_green));
                        ypWaveView.setBehindWaveColor(getResources().getColor(R.color.progress_bar_circle_green2));
                    }


                    // Unlike the countdown, this path has no 3500 cap, so values at or above 3500
                    // still use the scaled formula. For example, 4000 gives 100 - 10 = 90, then
                    // 45, giving 1.45.
                    currentBrightness = getScreenBrightness();
                    if (currentBrightness <= 255) {
                        brighnessCoef = 1.00 + ((100 - (currentBrightness / 2)) / 2) * 0.01;
                    } else {
                        try {
                            brighnessCoef = 1.00 + ((100 - (currentBrightness / 10 / 40)) / 2) * 0.01;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Same SDK factors as the countdown (1.1 to 1.5 for standby, 0.34 to 0.37 of
                    // that for active), so both paths show matching estimates for equal inputs.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        tvBatteryTime.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.1 * brighnessCoef)));
                        tvBatteryTimeActive.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.1 * brighnessCoef * 0.34)));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                        tvBatteryTime.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.2 * brighnessCoef)));
                        tvBatteryTimeActive.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.2 * brighnessCoef * 0.35)));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                        tvBatteryTime.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.3 * brighnessCoef)));
                        tvBatteryTimeActive.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.3 * brighnessCoef * 0.36)));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        tvBatteryTime.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.4 * brighnessCoef)));
                        tvBatteryTimeActive.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.4 * brighnessCoef * 0.37)));
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        tvBatteryTime.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.5 * brighnessCoef)));
                        tvBatteryTimeActive.setText(calculateTime(Math.round((timeX / 100) * rawlevel * 1.5 * brighnessCoef * 0.37)));
                    }

            }

        }
    };

    /**
     * Runs for each BatteryLevelEvent on EventBus. It updates rawlevel and the problem text, then
     * replaces both time labels with a recharge text while charging, or with a calculating text
     * when the level rose since the last reading. Otherwise it leaves the current estimates
     * unchanged.
     */
    @Subscribe
    public void onEvent(BatteryLevelEvent event) {
        rawlevel = (int) event.getCurrentBatteryLevel().getBatteryLevel();

        if(rawlevel <=20 & AFApplication.getInstance().getRegimeOptions().getLastDateRegime() + 1000 * 60 * 60 < System.currentTimeMillis())
        {
            tvTextProblem.setVisibility(View.VISIBLE);
        }else
            tvTextProblem.setVisibility(View.GONE);

        if (event.getCurrentBatteryLevel().isCharging()) {

            tvBatteryTime.setText(getString(R.string.dashboard_recharge));
            tvBatteryTimeActive.setText(getString(R.string.dashboard_recharge));
        } else if (event.getLastBatteryLevel().getBatteryLevel() < event.getCurrentBatteryLevel().getBatteryLevel()) {
            tvBatteryTime.setText(getString(R.string.dashboard_calculate_time));
            tvBatteryTimeActive.setText(getString(R.string.dashboard_calculate_time));

        }

    }

    /**
     * Formats milliseconds as zero-padded hours and the remaining minutes. For example, 73,278,000
     * ms is 20 whole hours; 1221 total minutes minus 1200 leaves 21, so the result is "20 h 21 m".
     */
    private String calculateTime(long acTime) {
        return String.format("%02d h %02d m",
                TimeUnit.MILLISECONDS.toHours(acTime),
                TimeUnit.MILLISECONDS.toMinutes(acTime) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(acTime)));
    }

    /**
     * Passes the target percent and mode type to BrightnessActivity. The result comes back to
     * onActivityResult under REQUEST_CODE.
     */
    private void setScreenBrightness(int brightnessValue, int type) {
        Intent intent = new Intent(getContext(), BrightnessActivity.class);
        intent.putExtra("percent", brightnessValue);
        intent.putExtra("type", type);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private int getScreenBrightness()
    {
        // Returns the raw system setting, with 0 when it is missing. The coefficient code treats
        // values up to 255 and values above 255 as two different scales.
        int screenBrightnessValue = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

        return screenBrightnessValue;
    }

    private void startBrightnessActivity(int intent, int i) {
        setScreenBrightness(intent, i);

    }

    /**
     * Turns buttonClick into a launch: normal 70 percent type 0, ultra 50 type 1, extreme 10 type
     * 2.
     */
    private void brightnessProceed() {
        // Clearing the arguments means a later onViewCreated finds no "optimize" or "smart" key
        // and does not repeat the launch.
        if(getArguments() != null) getArguments().clear();

        switch (buttonClick) {
            case 0: {
                startBrightnessActivity(70, 0);
                break;
            }
            case 1: {
                startBrightnessActivity(50, 1);
                break;
            }
            case 2: {
                startBrightnessActivity(10, 2);
                break;
            }
        }
    }



    /**
     * Before Marshmallow there is no runtime check for writing system settings, so the method
     * reports permission as granted.
     */
    private boolean checkPermissionWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Проверяет, может ли определенный пакет записывать / изменять системные настройки.
            if (Settings.System.canWrite(getContext())) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }


}
