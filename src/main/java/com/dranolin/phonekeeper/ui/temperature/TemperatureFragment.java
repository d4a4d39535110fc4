/*
 * Shows the device temperature as a number, a title line and a wave gauge, and lists the icons of
 * apps used recently, with a button that opens TemperatureAnalyzeActivity to cool the device. A
 * reading comes from the sysfs paths in R.array.path or a TemperatureEvent, and the battery
 * broadcast fills in when neither gives one. initTemperatureDevice picks that reading, starts a
 * background package scan and repaints the views. It runs when the view is created, after each
 * TemperatureEvent and after the analysis activity returns RESULT_OK. The EventBus and receiver
 * registrations made while the view is built are undone in onDestroyView, which also cancels a
 * scan in flight.
 */
package com.dranolin.phonekeeper.ui.temperature;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.InterstitialAd;
import com.dranolin.phonekeeper.Data;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.dialogs.DialogUtil;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.events.TemperatureEvent;
import com.dranolin.phonekeeper.runnable.RippleRunnable;
import com.dranolin.phonekeeper.ui.ResultOperationActivity;
import com.dranolin.phonekeeper.ui.temperature.models.TemperaturePackage;
import com.dranolin.phonekeeper.utils.AppDetails;
import com.dranolin.phonekeeper.utils.permission.Permission;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;
import com.yangp.ypwaveview.YPWaveView;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TemperatureFragment extends Fragment {

    private final static String TAG = TemperatureFragment.class.getSimpleName();
    private final String TEMPERATURE_KEY = "temperature";
    /**
     * Created in onCreateView and registered in onViewCreated, so onDestroyView can unregister it
     * only after the view was fully set up.
     */
    private BroadcastReceiver mBatInfoReceiver;
    private YPWaveView ypWaveView;
    private ImageView halfRing;
    /**
     * Celsius threshold at or above which initTemperatureDevice paints the red warning state.
     */
    private float critical_temperature = 45;
    private LinearLayout llContainer;

    private PackageManager packageManager;
    private boolean getPermission = false;
    private boolean startForceStop = false;
    private Button btnCoolDevice;
    private NavController navController;
    /**
     * Distinct names of apps used within the last four hours that are not stopped; cleared at the
     * start of each scan and refilled in onComplete.
     */
    private Set<String> packageNameSet = new HashSet<>();
    /**
     * Only ever added to in this class, so names from earlier scans stay in the full list sent to
     * the analysis activity.
     */
    private Set<String> packageAllNameSet = new HashSet<>();
    private View tvTextProblem;
    private InterstitialAd mInterstitialAd;
    /**
     * Matches the result of the startActivityForResult call in temperatureProceed to
     * onActivityResult.
     */
    private int REQUEST_CODE = 121;

    /**
     * Scratch lists filled by the background scan: every installed application, the user apps that
     * pass the filters, and those among them used recently.
     */
    private List<ApplicationInfo> packagesTemp = new ArrayList<>();
    private List<ApplicationInfo> packages = new ArrayList<>();
    private List<ApplicationInfo> packagesAfterLollipop = new ArrayList<>();

    private Data data;
    private List<PackageInfo> packagesForLollipop = new ArrayList<>();
    private Display display;
    /**
     * Whole degrees Celsius from the last ACTION_BATTERY_CHANGED broadcast; 0 until one arrives.
     */
    private int temperatureBattery;
    private TextView tvTemperature;
    /**
     * Celsius reading from sysfs or a TemperatureEvent; 0 means none, and the battery value is
     * then shown in its place.
     */
    private float temperature = 0;
    private TextView tvTextTitle;
    private RippleRunnable rippleRunnable = new RippleRunnable();
    /**
     * Unit suffix last painted; onActivityResult checks it for "F" to choose the scale of the
     * result temperature.
     */
    private String signTemp = "F";
    /**
     * User apps that are not stopped, used when no recent apps are known and usage access is not
     * granted.
     */
    private List<String> tempPackageList = new ArrayList<>();
    /**
     * Handle of the scan in flight, disposed before a new scan and when the view goes away so a
     * late onComplete cannot touch released views.
     */
    private DisposableCompletableObserver scanObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default display is read once here; onComplete uses its width to size the app icons.
        display = requireActivity().getWindowManager().getDefaultDisplay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view exists; onDestroyView is where it is unregistered.
        EventBus.getDefault().register(this);
        mBatInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The battery extra is in tenths of a degree Celsius and integer division
                // truncates, e.g. 367 becomes 36. The power connected and disconnected actions
                // carry no such extra, so they keep the last value.
                if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    return;
                }
                temperatureBattery = (intent.getIntExtra("temperature", 0)) / 10;
                Log.i("Temperature_uniq", String.valueOf(temperatureBattery));
                intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                Log.i("123", "battery " + temperatureBattery);
                // The battery value is painted only while no sysfs or event reading exists, so it
                // never overwrites a better source.
                if (temperature == 0) {
                    Log.i("Temperature_uniq", "temperature == 0");
                    // These three locale strings choose Fahrenheit; every other locale gets
                    // Celsius.
                    if (Locale.getDefault().toString().equals("en_US") || Locale.getDefault().toString().equals("es_BZ") || Locale.getDefault().toString().equals("en_PW")) {
                        Log.i("Temperature_uniq 2", String.valueOf(temperatureBattery));
                        // All operands are int, so this is integer arithmetic: 36 becomes 36 * 9 =
                        // 324, / 5 = 64, + 32 = 96F.
                        tvTemperature.setText(Math.round(temperatureBattery * 9 / 5 + 32) + "F");
                        // The title shows 80 percent of the shown value, truncated: 96F gives 76F,
                        // 36°C gives 28°C.
                        int temp = (int) ((temperatureBattery * 9 / 5 + 32) * 0.8);
                        tvTextTitle.setText(getString(R.string.can_be_chill_temp, temp + "F"));
                        signTemp = "F";
                    } else {
                        signTemp = "°C";
                        Log.i("123", "temp " + temperatureBattery);
                        tvTemperature.setText(String.valueOf(temperatureBattery) + "°C");
                        int temp = (int) (temperatureBattery * 0.8);
                        tvTextTitle.setText(getString(R.string.can_be_chill_temp, String.valueOf(temp) + "°C"));
                    }
                    tvTextProblem.setVisibility(View.GONE);
                    rippleRunnable.cancel();
                    // Progress is the Celsius value even when Fahrenheit text is shown.
                    ypWaveView.setProgress(Math.round(temperatureBattery));
                    halfRing.setImageDrawable(getResources().getDrawable(R.drawable.halfcircle));
                    ypWaveView.setFrontWaveColor(getResources().getColor(R.color.progress_bar_circle_green));
                    ypWaveView.setBehindWaveColor(getResources().getColor(R.color.progress_bar_circle_green2));

                    ypWaveView.setVisibility(View.VISIBLE);
                }
            }

        };
        // The two ripple views are attached right away so the warning animation can run once
        // initTemperatureDevice reaches the red state.
        View view = inflater.inflate(R.layout.fragment_temperature, container, false);
        rippleRunnable.setView(view.findViewById(R.id.animation1), view.findViewById(R.id.animation2));
        rippleRunnable.setSize(1.7f);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registrations in onCreateView and onViewCreated, and disposing the scan
        // keeps its onComplete from filling views that are gone.
        EventBus.getDefault().unregister(this);
        if (scanObserver != null) {
            scanObserver.dispose();
        }
        requireActivity().unregisterReceiver(mBatInfoReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without WRITE_SETTINGS a hint with an action is shown in the snack area; tapping it asks
        // for the permission.
        if (!PermissionUtils.checkPermission(requireContext(), Permission.WRITE_SETTINGS)) {
            PermissionUtils.showHint(
                    view.findViewById(R.id.snackField),
                    R.string.usage_stats_hint_cooling,
                    v -> PermissionUtils.requirePermission(requireContext(), Permission.WRITE_SETTINGS)
            );
        }

        // Kept so onActivityResult can check which destination is on screen.
        navController = Navigation.findNavController(view);
        ((MainActivity) requireActivity()).setToolbarTitle(R.string.temperature_tv_boost);

        packageManager = requireActivity().getPackageManager();
        data = new Data(requireContext());

        // find id
        tvTextProblem = view.findViewById(R.id.text_problem);
        tvTemperature = view.findViewById(R.id.tv_temperature);
        tvTextTitle = view.findViewById(R.id.desc_temperature_title);
        llContainer = view.findViewById(R.id.container_for_apps);
        ypWaveView = view.findViewById(R.id.progress_circle);
        halfRing = view.findViewById(R.id.half_ring);
        btnCoolDevice = view.findViewById(R.id.btn_temperature_optimiz);

        // The button and the "run" argument below lead to the same analysis start.
        btnCoolDevice.setOnClickListener(v -> {
            EventUtils.event("cool_cpu");
            temperatureProceed();
        });

        ypWaveView.setAnimationSpeed(100);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screen size in dp, e.g. 1080 px at density 3 gives 360 dp.
        float dpWidth = metrics.widthPixels / metrics.density;
        float dpHeight = metrics.heightPixels / metrics.density;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The gauge side is about the screen width divided by 1.95, in pixels; with 360 dp at
        // density 3 this is 360 / 1.95 * 3 + 0.5 = 554.3, rounded to 554.
        int px = (int) Math.round(dpWidth / 1.95 * displayMetrics.density + 0.5);

        DisplayMetrics displayMetricsHeight = getResources().getDisplayMetrics();
        // The half ring is drawn a little larger than the gauge: 360 / 1.8 * 3 + 0.5 = 600.5,
        // rounded to 601.
        int pxH = (int) Math.round(dpWidth / 1.8 * displayMetricsHeight.density + 0.5);

        DisplayMetrics displayMetricsHalf = getResources().getDisplayMetrics();
        int pxHRing = (int) Math.round(dpHeight / 6.5 * displayMetricsHalf.density + 0.5);

        // get layout parameters
        ViewGroup.LayoutParams layoutPWV = ypWaveView.getLayoutParams();
        ViewGroup.LayoutParams layoutHalfRing = halfRing.getLayoutParams();

        // Both views are square, width equal to height.
        layoutPWV.height = px;
        layoutPWV.width = px;

        layoutHalfRing.height = pxH;
        layoutHalfRing.width = pxH;

        ypWaveView.setLayoutParams(layoutPWV);
        halfRing.setLayoutParams(layoutHalfRing);

        ((MainActivity) requireActivity()).mFirebaseAnalytics.setCurrentScreen(requireActivity(), "Temperature", null);
        ((MainActivity) requireActivity()).reloadAdView();

        // Because ACTION_BATTERY_CHANGED is sticky, registering delivers the current battery state
        // at once, so the fallback value arrives without waiting for a change.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        mIntentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        mIntentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        requireActivity().registerReceiver(mBatInfoReceiver, mIntentFilter);

        // Paints a first reading and starts the first package scan.
        initTemperatureDevice();
        // Callers can ask for the analysis to start on arrival; temperatureProceed clears the
        // arguments so this does not repeat when the view is rebuilt.
        if (getArguments() != null) {
            if (getArguments().getBoolean("run")) {
                EventUtils.event("cool_cpu");
                temperatureProceed();
            }
        }
    }

    /**
     * Runs on the posting thread, as the annotation sets no thread mode.
     */
    @Subscribe
    public void onEvent(TemperatureEvent event){
        // A value between 0 and 1 is taken as a scaled reading and multiplied by 1000, e.g. 0.042
        // becomes 42.
        if(event.getTemperature() > 0 && event.getTemperature() < 1){
            temperature = 1000 * event.getTemperature();
        } else {
            temperature = event.getTemperature();
        }
        // Anything above 100 is dropped to 0, which leaves the battery value to be shown.
        if(temperature > 100){
            temperature = 0;
        }
        // A positive sysfs reading found here replaces the event value; the event value survives
        // only when every path yields 0.
        initTemperatureDevice();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventUtils.setCurrentScreen("CoolCPU", TemperatureFragment.class.getName());
        DialogUtil.showRateDialog(requireContext());
        // The wave animates only while the fragment is resumed; onPause stops it.
        ypWaveView.startAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        ypWaveView.stopAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled analysis leave the screen as it is.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            int temp;
            // Converts the shown source to the scale last painted; e.g. temperature 40.6 gives
            // 40.6 * 9 / 5 + 32 = 105.08, rounded to 105.
            if (signTemp.contains("F")) {
                if (temperature == 0) {
                    // temperatureBattery is an int, so this is integer math as in the receiver.
                    temp = Math.round((temperatureBattery * 9 / 5) + 32);
                } else {
                    temp = Math.round((temperature * 9 / (float) 5) + 32);
                }
            } else {
                if (temperature == 0) {
                    temp = Math.round(temperatureBattery);
                } else {
                    temp = Math.round(temperature);
                }
            }
            // The non-short-circuit & evaluates both sides, so checkUsageStats runs every time;
            // the list of all running user apps is used only when no recent apps were found and
            // usage access is denied.
            if (packageNameSet.isEmpty() & !checkUsageStats()) {
                bundle.putParcelable(TemperaturePackage.class.getName(), new TemperaturePackage(new ArrayList<>(tempPackageList), temp, signTemp));
            } else {
                bundle.putParcelable(TemperaturePackage.class.getName(), new TemperaturePackage(new ArrayList<>(packageNameSet), temp, signTemp));
            }
            // The result screen opens only while the temperature destination is current;
            // requireNonNull throws when there is no destination.
            if(navController != null && Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.navigation_term) {
                startActivity(ResultOperationActivity.newIntent(requireContext(), null, 4));
            }
            // Rescans and repaints after cooling so the new reading and app list show.
            initTemperatureDevice();
        }
    }

    /**
     * Reads the first line of a sysfs file as degrees Celsius; a missing file, an empty file, a
     * non-numeric line or a value outside 0 to 100 exclusive all give 0.
     */
    private float cpuTemperature(String path) {
        RandomAccessFile reader = null;
        String line = null;
        try {
            // init
            reader = new RandomAccessFile(path, "r");
            // Only the first line is read.
            line = reader.readLine();
            if (line != null) {
                float temp = Float.parseFloat(line);
                Log.i("Temperature CPU", String.valueOf(temp));
                // Files reporting millidegrees, such as 42000, fall outside this range and count
                // as no reading.
                if (temp > 0 && temp < 100) {
                    return temp;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }


        } catch (Exception e) {
            // Any failure, including a NumberFormatException from parseFloat, becomes 0 so the
            // caller moves on to the next path.
            e.printStackTrace();
            return 0;
        } finally {
            // Closed on every path, including the early returns above.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void temperatureProceed() {
        if (getArguments() != null) {
            // Clearing stops the "run" argument from starting the analysis again when
            // onViewCreated runs once more.
            getArguments().clear();
        }
        EventUtils.event("optimize");
        Intent intent = new Intent(requireContext(), TemperatureAnalyzeActivity.class);
        List<String> list = new ArrayList<>(packageNameSet);
        List<String> listAll = new ArrayList<>(packageAllNameSet);
        // Both are ArrayLists, which are Serializable, so the cast passes them as extras.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("full_list", (Serializable) listAll);
        // The result comes back in onActivityResult under REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void initTemperatureDevice() {
        // Each entry is a file path passed to cpuTemperature.
        String[] probTemps = getResources().getStringArray(R.array.path);
        // Paths are tried in array order and the first positive reading wins; when every path
        // fails, the reading held before (the last TemperatureEvent's, or 0) stays.
        float heldTemperature = temperature;
        for (String probTemp : probTemps) {
            try {
                // Each call overwrites temperature, which is why the value held before the loop is
                // saved.
                temperature = cpuTemperature(probTemp);
                //set temp
            } catch (Exception e) {
                Log.d(TAG, "initTemperatureDevice: exception: " + e.getMessage());
            }
            if (temperature > 0) {
                break;
            }
        }
        // Restores the event or earlier value after every path has given 0.
        if (temperature == 0) temperature = heldTemperature;
        Log.i("Temperature_uniq", String.valueOf(temperature));

        if (temperature > 100) {
            temperature = 0;
        }

        // Emptied before the scan so the icon row is rebuilt from this scan's results alone.
        packageNameSet.clear();
        // Taken on the calling thread; the usage window and the four-hour age check are measured
        // from this instant.
        final long end = System.currentTimeMillis();
        // Only the newest scan delivers onComplete, so two scans cannot fill packageNameSet at
        // once.
        if (scanObserver != null) {
            scanObserver.dispose();
        }

        // The package scan runs on the single scheduler, one scan at a time, and the views are
        // filled on the main thread; the lists mutated there are read again only in onComplete.
        scanObserver = Completable.fromAction(() -> {
            tempPackageList.clear();
            packagesTemp.clear();
            packages.clear();
            packagesAfterLollipop.clear();
            packagesForLollipop.clear();
            // Replaces the list object, so the clear above affects only the earlier list.
            packagesTemp = packageManager.getInstalledApplications(0);
            for (ApplicationInfo packageInfo : packagesTemp) {
                // FLAG_SYSTEM has the value 1, so this test skips every app with the system flag
                // set.
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                    continue;
                }
                if (packageInfo.packageName.equals(requireActivity().getPackageName())) {
                    continue;
                }

                // Names with more than two dot segments whose first two are com.android or
                // com.example are skipped, e.g. com.android.chrome; a two-segment name such as
                // com.android is kept.
                String[] arrPerfix = packageInfo.packageName.split("\\.");
                if (arrPerfix.length > 2 && arrPerfix[0].equals("com") && arrPerfix[1].equals("android")) {
                    continue;
                } else if (arrPerfix.length > 2 && arrPerfix[0].equals("com") && arrPerfix[1].equals("example")) {
                    continue;
                }
                // Stopped apps still go into packages for the usage match but not into the running
                // list.
                if (!AppDetails.isStoppedApplication(packageInfo)) {
                    tempPackageList.add(packageInfo.packageName);
                }
                // The usage match below looks only at apps that passed the filters above.
                packages.add(packageInfo);
            }
            // for true package
            if (checkUsageStats()) {
                // Reached only with usage access granted; otherwise packagesAfterLollipop stays
                // empty and no icons are shown.
                UsageStatsManager usm = (UsageStatsManager) requireActivity().getSystemService(Context.USAGE_STATS_SERVICE);
                // Queries a five-minute window ending at end.
                long start = end - 1000 * 60 * 5;
                // With INTERVAL_BEST the system may return more than one bucket per package, which
                // is how duplicates reach packagesAfterLollipop.
                List<UsageStats> applist = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, start, end);
                if (applist != null && !applist.isEmpty()) {
                    for (UsageStats temp : applist) {
                        for (ApplicationInfo packageInfo : packages) {
                            // An app counts as recent when its last use is at most four hours
                            // before end, even though the query window is five minutes.
                            if (packageInfo.packageName.equals(temp.getPackageName()) && end - temp.getLastTimeUsed() <= 4 * 1000 * 60 * 60) {
                                if (!AppDetails.isStoppedApplication(packageInfo)) {
                                    packagesAfterLollipop.add(packageInfo);
                                }
                                // Stops at the first matching app, so each UsageStats entry adds
                                // at most one item.
                                break;
                            }
                        }
                    }
                }
            }
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                // pick the recent package names in random order
                if (packagesAfterLollipop.size() > 0) {
                    // the list may hold the same package more than once
                    Set<String> distinctNames = new HashSet<>();
                    for (ApplicationInfo applicationInfo : packagesAfterLollipop) {
                        distinctNames.add(applicationInfo.packageName);
                    }
                    int size = distinctNames.size();
                    // Draws at random until every distinct name has been added; the loop ends
                    // because each draw hits one of those names and duplicates leave the set
                    // unchanged.
                    while (packageNameSet.size() < size) {
                        Random rand = new Random();
                        String saver = packagesAfterLollipop.get(rand.nextInt(packagesAfterLollipop.size())).packageName;
                        packageNameSet.add(saver);
                    }

                    // Adds to the running total of every recent name seen across scans.
                    for (ApplicationInfo applicationInfo : packagesAfterLollipop) {
                        packageAllNameSet.add(applicationInfo.packageName);
                    }
                }

                // Icons are sized from the physical display width, e.g. 1080 px gives 180 px
                // squares.
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                // generator image for linearLayout
                llContainer.removeAllViews();
                for (String packageName : packageNameSet) {
                    // Square cell, one sixth of the screen width, with 15 px padding on every
                    // side.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 6, width / 6);
                    ImageView imageView = new ImageView(requireContext());
                    imageView.setPadding(15, 15, 15, 15);
                    imageView.setLayoutParams(params);
                    try {
                        // An app removed since the scan throws NameNotFoundException and gets no
                        // icon.
                        imageView.setImageDrawable(packageManager.getApplicationIcon(packageName));
                        llContainer.addView(imageView);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                if (startForceStop) {
                    getPermission = false;
                    startForceStop = false;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });


        // The threshold applies to the sysfs or TemperatureEvent reading; the receiver's battery
        // value alone never enters the red state.
        if (temperature >= critical_temperature) {
            Log.i("Temperature_uniq", "TEST2");
            // Same locale test as the receiver: en_US, es_BZ and en_PW show Fahrenheit.
            if (Locale.getDefault().toString().equals("en_US") || Locale.getDefault().toString().equals("es_BZ") || Locale.getDefault().toString().equals("en_PW")) {
                // e.g. 47.3 becomes 47.3 * 9 / 5 + 32 = 117.14, shown as 117F; the title gets 117
                // * 0.8 = 93.6, truncated to 93.
                tvTemperature.setText(String.valueOf(Math.round(temperature * 9 / (float) 5 + 32)) + "F");
                tvTextTitle.setText(String.format(getString(R.string.can_be_chill_temp), String.valueOf((int) (Math.round((temperature * 9 / (float) 5) + 32) * 0.8))) + "F");
                signTemp = "F";
            } else {
                tvTemperature.setText(String.valueOf(Math.round(temperature)) + "°C");
                tvTextTitle.setText(String.format(getString(R.string.can_be_chill_temp), String.valueOf((int) (Math.round(temperature) * 0.8))) + "°C");
                signTemp = "°C";
            }

            Log.i("Temperature_uniq", "PROGRESS1");
            ypWaveView.setProgress(Math.round(temperature));
            halfRing.setImageDrawable(getResources().getDrawable(R.drawable.halfcircle_red));
            ypWaveView.setFrontWaveColor(getResources().getColor(R.color.progress_bar_circle_red));
            ypWaveView.setBehindWaveColor(getResources().getColor(R.color.progress_bar_circle_red2));
            tvTextProblem.setVisibility(View.VISIBLE);
            rippleRunnable.startAnimation();

        } else if (temperature == 0 && temperatureBattery == 0) {
            // Both sources are empty, so the gauge is hidden until a battery broadcast arrives and
            // the receiver makes it visible again.
            Log.i("Temperature_uniq", "TEST3");
            rippleRunnable.cancel();
            tvTextProblem.setVisibility(View.GONE);

            if (Locale.getDefault().toString().equals("en_US") || Locale.getDefault().toString().equals("es_BZ") || Locale.getDefault().toString().equals("en_PW")) {
                tvTemperature.setText("0F");
                tvTextTitle.setText(String.format(getString(R.string.can_be_chill_temp), "0") + "F");
                signTemp = "F";
            } else {
                tvTemperature.setText("0° C");
                tvTextTitle.setText(String.format(getString(R.string.can_be_chill_temp), "0") + "°C");
                // This branch stores the suffix with a space; onActivityResult only tests for "F",
                // so Celsius still follows.
                signTemp = "° C";
            }
            Log.i("Temperature_uniq", "PROGRESS2");
            ypWaveView.setProgress(0);
            ypWaveView.stopAnimation();
            // Stops the animation that onResume started, besides hiding the view.
            ypWaveView.setVisibility(View.INVISIBLE);
        } else {
            Log.i("Temperature_uniq", "TEST");
            rippleRunnable.cancel();
            tvTextProblem.setVisibility(View.GONE);

            if (Locale.getDefault().toString().equals("en_US") || Locale.getDefault().toString().equals("es_BZ") || Locale.getDefault().toString().equals("en_PW")) {
                // With no sysfs or event reading the battery value stands in, e.g. 36 gives 96F
                // and progress 36.
                if (temperature == 0) {
                    tvTemperature.setText(String.valueOf(Math.round(temperatureBattery * 9 / 5 + 32) + "F"));
                    tvTextTitle.setText(String.format(getString(R.string.can_be_chill_temp), String.valueOf((int) (Math.round(temperatureBattery * 9 / 5 + 32) * 0.8))) + "F");
                    ypWaveView.setProgress(Math.round(temperatureBattery));
                } else {
                    tvTemperature.setText(String.valueOf(Math.round(temperature * 9 / (float) 5 + 32)) + "F");
                    tvTextTitle.setText(String.format(getString(R.string.can_be_chill_temp), String.valueOf((int) (Math.round(temperature * 9 / (float) 5 + 32) * 0.8))) + "F");
                    ypWaveView.setProgress(Math.round(temperature));
                }

                signTemp = "F";
            } else {
                Log.i("Temperature_uniq", "TEST123");
                if (temperature == 0) {
                    tvTemperature.setText(String.valueOf(Math.round(temperatureBattery)) + "°C");
                    tvTextTitle.setText(String.format(getString(R.string.can_be_chill_temp), String.valueOf((int) (Math.round(temperatureBattery) * 0.8))) + "°C");
                    ypWaveView.setProgress(Math.round(temperatureBattery));
                } else {
                    tvTemperature.setText(String.valueOf(Math.round(temperature)) + "°C");
                    tvTextTitle.setText(String.format(getString(R.string.can_be_chill_temp), String.valueOf((int) (Math.round(temperature) * 0.8))) + "°C");
                    ypWaveView.setProgress(Math.round(temperature));
                }
                signTemp = "°C";
            }

            Log.i("Temperature_uniq", "PROGRESS3");
            // Any value below the threshold, battery or not, gets the green ring and waves.
            halfRing.setImageDrawable(getResources().getDrawable(R.drawable.halfcircle));
            ypWaveView.setFrontWaveColor(getResources().getColor(R.color.progress_bar_circle_green));
            ypWaveView.setBehindWaveColor(getResources().getColor(R.color.progress_bar_circle_green2));
            ypWaveView.setVisibility(View.VISIBLE);
        }

    }

    private boolean checkUsageStats() {
        // Looks up whether this app may read usage stats through the app-ops service.
        AppOpsManager appOps = (AppOpsManager) requireActivity().getSystemService(Context.APP_OPS_SERVICE);
        // Checks the usage-stats operation for this process's uid and package without throwing on
        // a mismatch.
        int mode = appOps.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), requireActivity().getPackageName());
        // Only MODE_ALLOWED counts as granted; MODE_DEFAULT or MODE_IGNORED return false.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
