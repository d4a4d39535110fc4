/*
 * Shows the device's memory load and offers an optimize action. One timer samples ActivityManager
 * memory every 4 seconds for the whole life of the view and drives the wave gauge, its colour
 * band, the ripple animation and a one-time broadcast. A second, one-second timer runs only
 * between onResume and onPause and feeds used megabytes into the line chart and the min/max labels
 * through the usedRamMin and usedRamMax fields. The optimize button passes the package-name sets
 * to RocketActivity and, on RESULT_OK, opens ResultOperationActivity. Each resource set up in
 * onViewCreated or onResume is released in onDestroyView or onPause.
 */
package com.dranolin.phonekeeper.ui.rocket;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.dranolin.phonekeeper.Data;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.runnable.RippleRunnable;
import com.dranolin.phonekeeper.services.BsAccessibilityService;
import com.dranolin.phonekeeper.ui.ResultOperationActivity;
import com.dranolin.phonekeeper.ui.rocket.models.GraphData;
import com.dranolin.phonekeeper.utils.StorageInformation;
import com.dranolin.phonekeeper.utils.permission.Permission;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;
import com.yangp.ypwaveview.YPWaveView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RocketFragment extends Fragment {

    private static final String TAG = RocketFragment.class.getSimpleName();
    public static final String ROCKET_KEY = "rocket";

    private YPWaveView ypWaveView;
    private TextView tvCapacity, txtFullRam, txtFreeRam, minRam, maxRam, txtCountApps, txtUsedRam, last_restart;
    /**
     * Counts RAM broadcasts sent by sendNotification; once it reaches 1 no further broadcast goes
     * out from this instance.
     */
    private int notificationSending = 0;

    private ImageView halfRing;
    private View tvTextProblem;
    /**
     * Both disposables start as empty instances so onPause and onDestroyView can call isDisposed
     * or dispose before any subscription exists, without a null check.
     */
    private Disposable disposableRam = Disposables.empty();
    private Disposable disposableGraph = Disposables.empty();
    private Animation animationCircle;
    private PackageManager packageManager;
    /**
     * Number of installed packages without FLAG_SYSTEM, filled by installedApps and shown in
     * txtCountApps.
     */
    private int count_apps = 0;

    private Button btnOptimize;

    Data data2;
    LineChart chart;
    private ActivityManager activityManager;

    /**
     * Copied into the "list" and "full_list" extras when optimizeClick starts RocketActivity.
     */
    private Set<String> packageNameSet = new HashSet<>();
    private Set<String> packageAllNameSet = new HashSet<>();

    /**
     * Matched in onActivityResult to recognise the result coming back from RocketActivity.
     */
    private int REQUEST_CODE = 121;

    private List<ApplicationInfo> packagesAfterLollipop = new ArrayList<>();

    private InterstitialAd mInterstitialAd;

    private RippleRunnable rippleRunnable = new RippleRunnable();

    private LinearLayout last_restart_tip;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rocket_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without usage-stats access a snackbar hint is shown whose action asks for that
        // permission; the rest of the screen is set up either way.
        if (!PermissionUtils.checkPermission(requireContext(), Permission.USAGE_STATS)) {
            // show snackBar
           PermissionUtils.showHint((CoordinatorLayout) view.findViewById(R.id.snackField), R.string.usage_stats_hint_optimization, v -> {
               PermissionUtils.requirePermission(requireContext(), Permission.USAGE_STATS);
           });
        }

        ((MainActivity) getActivity()).setToolbarTitle(R.string.rocket_tv_boost);

        // Kept for the rest of the fragment; activityManager below must also be set before the RAM
        // timer starts, since that timer reads it on its first tick.
        packageManager = getActivity().getPackageManager();

        ypWaveView = (YPWaveView) view.findViewById(R.id.progress_circle);
        tvCapacity = view.findViewById(R.id.tv_capacity);
        btnOptimize = view.findViewById(R.id.btn_rocket_optimiz);
        txtCountApps = view.findViewById(R.id.txtCountApps);
        rippleRunnable.setView(view.findViewById(R.id.animation1), view.findViewById(R.id.animation2));
        halfRing = view.findViewById(R.id.half_ring);
        tvTextProblem = view.findViewById(R.id.text_problem);
        animationCircle = AnimationUtils.loadAnimation(getContext(), R.anim.circle);
        // Placeholder until installedApps has counted the packages a few lines below.
        txtCountApps.setText(getString(R.string.running_apps, "?"));
        txtFreeRam = view.findViewById(R.id.txtFreeRam);
        txtFullRam = view.findViewById(R.id.txtFullRam);
        txtUsedRam = view.findViewById(R.id.txtUsedRam);
        maxRam = view.findViewById(R.id.max_ram_txt);
        minRam = view.findViewById(R.id.min_ram_txt);
        chart = view.findViewById(R.id.chart);
        last_restart_tip = view.findViewById(R.id.last_restart_tip);
        last_restart = view.findViewById(R.id.last_restart);

        activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);

        // Plot progress ring
        ypWaveView.setAnimationSpeed(100);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts the screen size from pixels to dp by dividing by density.
        float dpWidth  = displayMetrics.widthPixels / displayMetrics.density;
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;

        float mDensity = getResources().getDisplayMetrics().density;
        // Multiplying by density again turns the dp value back into pixels, so the gauge ends up
        // about widthPixels / 1.95. For 1080 px at density 3: dpWidth 360, 360 / 1.95 ≈ 184.6, × 3
        // ≈ 553.8, + 0.5 → 554 px.
        int mDpWidth = (int) Math.round((dpWidth / 1.95) * mDensity + 0.5);
        // The half ring is a little wider than the gauge: the same 1080 px, density 3 screen gives
        // 360 / 1.8 = 200, × 3 = 600, + 0.5 → 601 px.
        int mDpWidth2 = (int) Math.round((dpWidth / 1.8) * mDensity + 0.5);
        int mDpHeight = (int) Math.round((dpHeight / 6.5) * mDensity + 0.5);

        ViewGroup.LayoutParams params = ypWaveView.getLayoutParams();
        ViewGroup.LayoutParams params2 = halfRing.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params.height = mDpWidth;
        params.width = mDpWidth;

        params2.height = mDpWidth2;
        params2.width = mDpWidth2;

        ypWaveView.setLayoutParams(params);
        halfRing.setLayoutParams(params2);
        // Installed apps
        installedApps(getContext());
        // The string resource is formatted with the count and then parsed as HTML, so markup in
        // the resource is rendered.
        txtCountApps.setText(Html.fromHtml(getString(R.string.running_apps, String.valueOf(count_apps))));

        // An empty LineData is attached now so that addEntry finds chart data and only has to
        // create the data set on the first sample.
        LineData data = new LineData();
        chart.setData(data);

        chart.setTouchEnabled(true);
        Legend l = chart.getLegend();
        l.setEnabled(false);

        // disable touch gestures
        chart.setTouchEnabled(false);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setClickable(false);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        AxisBase xl = chart.getAxisLeft();
        xl.setDrawLabels(false);

        xl = chart.getAxisRight();
        xl.setDrawLabels(false);

        xl = chart.getXAxis();
        xl.setDrawLabels(false);

        l = chart.getLegend();
        l.setEnabled(false);

        Description desc = chart.getDescription();
        desc.setEnabled(false);

        // Interstitial ads
        if (SettingsUtils.isNotVip()) {

            // The listener shows the ad as soon as it loads and closes the MainActivity loader on
            // both success and failure.
            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdUnitId(MainActivity.KEY_ADS);
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded()
                {
                    super.onAdLoaded();
                    Log.d(TAG, "onAdLoaded: onViewCreated: start");
                    mInterstitialAd.show();
                    MainActivity activity = (MainActivity) getActivity();
                    // The callback can arrive after the fragment has detached, in which case
                    // getActivity() is null and the loader is left alone.
                    if(activity != null) {
                        activity.closeLoader();
                    }
                }

                @Override
                public void onAdClosed()
                {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i)
                {
                    super.onAdFailedToLoad(i);
                    MainActivity activity = (MainActivity) getActivity();
                    if(activity != null) {
                        activity.closeLoader();
                    }
                }

            });
        }

        // The lambda defers the call so optimizeClick runs on each click, not during setup.
        btnOptimize.setOnClickListener(v -> optimizeClick());

        ((MainActivity) getActivity()).mFirebaseAnalytics.setCurrentScreen(getActivity(), "Rocket", null);

        ((MainActivity) getActivity()).reloadAdView();

        Calendar c = Calendar.getInstance();
        // Subtracts the full uptime from the current time to get the restart date.
        c.setTimeInMillis(c.getTimeInMillis() - SystemClock.elapsedRealtime());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");

        Log.i("DAYS_REST", String.valueOf(TimeUnit.MILLISECONDS.toDays(SystemClock.elapsedRealtime())));
        // toDays truncates, so the tip appears only after at least 24 hours of uptime; 90,000,000
        // ms (25 h) gives 1 day and shows it, while 80,000,000 ms gives 0.
        if(TimeUnit.MILLISECONDS.toDays(SystemClock.elapsedRealtime()) > 0){
            last_restart_tip.setVisibility(View.VISIBLE);
        }

        last_restart.setText(String.format(getString(R.string.last_restart), simpleDateFormat.format(c.getTime())));

        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        ifilter.addAction(Intent.ACTION_POWER_CONNECTED);
        ifilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        // Registered here and unregistered in onDestroyView; both calls go through the activity,
        // so the pair must stay matched.
        getActivity().registerReceiver(mBatInfoReceiver, ifilter);

        data2 = new Data(getContext());

        // The first tick fires immediately (initial delay 0), then every 4 seconds. Memory is read
        // in map, off the main thread, and all view updates happen in the subscriber on the main
        // thread.
        disposableRam = Observable.interval(0, 4, TimeUnit.SECONDS)
                .map(in -> {
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(mi);
                    // Computes the free share of memory, e.g. 1.5 GB available of 4 GB total gives
                    // 37.5.
                    double percentAvail = ((double) mi.availMem / mi.totalMem) * 100d;
                    return new Pair<>(mi, percentAvail);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mi -> {
                    double percentAvail = mi.second;
                    // Turns the free share into a used percentage: 37.5 rounds to 38, so perc is
                    // 62. Math.round on a double yields a long, hence the int cast.
                    int perc = (int) (100 - Math.round(percentAvail));
                    ypWaveView.setProgress(perc);
                    tvCapacity.setText(perc + " %");

                    // Colour bands: 81 and above is red, 51 to 80 yellow, below 51 green; the
                    // example 62 falls in yellow.
                    if (perc >= 81) {
                        halfRing.setImageDrawable(getResources().getDrawable(R.drawable.halfcircle_red));
                        ypWaveView.setFrontWaveColor(getResources().getColor(R.color.progress_bar_circle_red));
                        ypWaveView.setBehindWaveColor(getResources().getColor(R.color.progress_bar_circle_red2));
                    } else if (perc >= 51) {
                        halfRing.setImageDrawable(getResources().getDrawable(R.drawable.halfcircle_yellow));
                        ypWaveView.setFrontWaveColor(getResources().getColor(R.color.progress_bar_circle_yellow));
                        ypWaveView.setBehindWaveColor(getResources().getColor(R.color.progress_bar_circle_yellow2));
                    } else {
                        halfRing.setImageDrawable(getResources().getDrawable(R.drawable.halfcircle));
                        ypWaveView.setFrontWaveColor(getResources().getColor(R.color.progress_bar_circle_green));
                        ypWaveView.setBehindWaveColor(getResources().getColor(R.color.progress_bar_circle_green2));
                    }

                    // The alert threshold is 80, one below the red band, so at exactly 80 the
                    // ripple and problem text appear while the colours are still yellow.
                    if (perc >= 80) {
                        // The isActive checks keep the ripple from being restarted on every tick
                        // while memory stays high, and from being cancelled when it is not
                        // running.
                        if(!rippleRunnable.isActive()){
                            rippleRunnable.run();
                        }
                        sendNotification();
                        tvTextProblem.setVisibility(View.VISIBLE);

                    } else {
                        if(rippleRunnable.isActive()){
                            rippleRunnable.cancel();
                        }
                        tvTextProblem.setVisibility(View.GONE);
                    }

                });

        // Passing a "run" flag of true in the arguments starts optimization automatically once the
        // view is ready.
        Bundle args = getArguments();
        if (args != null) {
            if (args.getBoolean("run")) {
                optimizeClick();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        EventUtils.setCurrentScreen("Boost", RocketFragment.class.getName());

        ypWaveView.startAnimation();

        // Started fresh on each resume and disposed in onPause, so the chart only advances while
        // the fragment is visible; min and max survive pauses because they live in fields.
        disposableGraph = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .map(in -> {
                    if (getContext() == null) {
                        return null;
                    }

                    ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(mi);
                    // Divides by 1,000,000, giving decimal megabytes: 4,000,000,000 bytes becomes
                    // 4000.
                    long getTotalMem = mi.totalMem / 1000000;
                    long getAvailMem = mi.availMem / 1000000;

                    long getUsedMem = getTotalMem - getAvailMem;
                    usedRam = getUsedMem;

                    // usedRamMin starts at Integer.MAX_VALUE and usedRamMax at Integer.MIN_VALUE,
                    // so the first sample sets both to its own value.
                    if (getUsedMem > usedRamMax)
                        usedRamMax = (int) getUsedMem;

                    if (getUsedMem < usedRamMin)
                        usedRamMin = (int) getUsedMem;

                    return new GraphData(getTotalMem, getAvailMem, usedRamMax, usedRamMin);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if (value == null) {
                        return;
                    }
                    maxRam.setText(String.valueOf(value.getUsedRamMax()));
                    minRam.setText(String.valueOf(value.getUsedRamMin()));
                    txtUsedRam.setText(Html.fromHtml(getString(R.string.used_ram, String.valueOf(value.getUsedRam()))));
                    txtFullRam.setText(Html.fromHtml(getString(R.string.full_ram, String.valueOf(value.getFullRam()))));
                    txtFreeRam.setText(Html.fromHtml(getString(R.string.free_ram, String.valueOf(value.getFreeRam()))));

                    // Each one-second sample adds one point to the chart.
                    addEntry((int) value.getUsedRam());
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the graph timer stops here; the RAM timer keeps running until onDestroyView.
        if (!disposableGraph.isDisposed()) {
            disposableGraph.dispose();
        }
        ypWaveView.stopAnimation();
    }

    @Override
    public void onDestroyView() {
        // The RAM subscriber writes to views of this layout, so it is disposed before the view
        // goes away.
        disposableRam.dispose();
        getActivity().unregisterReceiver(mBatInfoReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the RocketActivity launch in optimizeClick opens the
        // result screen; a cancelled or different request does nothing.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            startActivity(ResultOperationActivity.newIntent(getContext(), null, 2));
        }
    }

    private void optimizeClick() {

        if (getArguments() != null) {
            // Clearing the arguments removes the "run" flag, so a later onViewCreated on this
            // fragment does not start optimization again.
            getArguments().clear();
        }

        EventUtils.event("optimize");

        Intent intent = new Intent(getContext(), RocketActivity.class);

        List<String> list_tmp = new ArrayList<>(packageNameSet);
        List<String> full_ti = new ArrayList<>(packageAllNameSet);

        // The cast selects the Serializable overload of putExtra; each set is first copied into an
        // ArrayList.
        intent.putExtra("list", (Serializable) list_tmp);
        intent.putExtra("full_list", (Serializable) full_ti);


        startActivityForResult(intent, REQUEST_CODE);
    }


    /**
     * Only MODE_ALLOWED counts as granted, so MODE_DEFAULT or MODE_IGNORED both return false, as
     * does a detached fragment.
     */
    private boolean checkUsageStats() {
        if (getActivity() == null)
            return false;
        AppOpsManager appOps = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), getActivity().getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Builds the "package/canonical class name" id of BsAccessibilityService and looks for it,
     * ignoring case, in the colon-separated list of enabled services.
     */
    private boolean isAccessibilitySettingsOn(Context mContext) {
        int accessibilityEnabled = 0;
        final String service = getActivity().getPackageName() + "/" + BsAccessibilityService.class.getCanonicalName();
        try {
            // When the setting is missing, the exception is logged and accessibilityEnabled stays
            // 0, so the method returns false.
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        // The service list is consulted only when accessibility as a whole is switched on (value
        // 1).
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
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

    private void sendNotification() {
        // Sends at most one ACTION_RAM broadcast per fragment instance, however many ticks report
        // high memory.
        if (notificationSending < 1) {
            getActivity().sendBroadcast(new Intent(StorageInformation.ACTION_RAM));
            notificationSending += 1;
        }
    }

    /**
     * Returns a freshly filled MemoryInfo snapshot from the hosting activity's ActivityManager.
     */
    private ActivityManager.MemoryInfo getAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        return mi;
    }

    /**
     * Counts packages whose FLAG_SYSTEM bit is clear; system packages, including updated system
     * apps that keep the flag, are left out.
     */
    public void installedApps(Context ctx) {
        List<PackageInfo> installedAppList = ctx.getPackageManager().getInstalledPackages(0);
        // Reset first so repeated calls give the current count rather than adding to the previous
        // one.
        count_apps = 0;
        for (int i = 0; i < installedAppList.size(); i++) {
            PackageInfo temp = installedAppList.get(i);
            if ((temp.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

                count_apps = count_apps + 1;
            }
        }
    }

    /**
     * Builds the single series drawn on the chart: a smoothed cubic line with no point markers or
     * value labels.
     */
    private LineDataSet createSet() {

        LineDataSet set = new LineDataSet(null, "");
        set.setDrawCircles(false);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setColor(Color.rgb(13, 198, 109));
        set.setLineWidth(1.5f);
        set.setDrawValues(false);

        return set;

    }

    /**
     * Adds a used-memory sample to data set 0 and scrolls the chart to show it.
     */
    private void addEntry(int id) {

        LineData data = chart.getData();

        if (data != null) {

            ILineDataSet set = data.getDataSetByIndex(0);

            // The data set is created lazily on the first sample, because the LineData attached in
            // onViewCreated starts empty.
            if (set == null) {
                set = createSet();
                data.addDataSet(set);
            }

            // The x value is the current entry count, so samples land at x = 0, 1, 2 and so on;
            // with one-second ticks, x counts seconds since the first sample.
            data.addEntry(new Entry(set.getEntryCount(), (float) id), 0);
            // The data and then the chart are told about the change, in that order, so the chart
            // recalculates with the new entry.
            data.notifyDataChanged();

            // let the chart know it's data has changed
            chart.notifyDataSetChanged();

            // limit the number of visible entries
            chart.setVisibleXRangeMaximum(60);

            // move to the latest entry
            chart.moveViewToX(data.getEntryCount());

        }
    }

    private long FullRam = 0;
    private long FreeRam = 0;
    private long usedRam = 0;

    /**
     * Running extremes of used megabytes, updated by the graph timer.
     */
    private int usedRamMin = Integer.MAX_VALUE;
    private int usedRamMax = Integer.MIN_VALUE;

    /**
     * Receives battery change and power connect or disconnect broadcasts while the view exists.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Each extra defaults to -1 when absent from the intent.
            int level = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);
            int status = intent.getIntExtra("plugged", -1);
        }
    };

}
