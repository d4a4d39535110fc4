/*
 * Shows the user's installed non-system apps in a checkable list, with last-use text and storage
 * size, and uninstalls the checked ones through the system uninstall screen. onViewCreated wires
 * the views and listeners, registers on the EventBus and starts initInstallApps. initInstallApps
 * builds Task rows on an io thread and hands them to PackageAdapter on the main thread along with
 * a PackageDiffUtil diff. installedPackages holds the fragment's rows and is shared by the
 * select-all box, delete and the uninstall result handler. When SettingsUtils.isNotVip() is true,
 * the delete button first loads an interstitial ad, and delete runs once the ad closes or fails to
 * load.
 */
package com.dranolin.phonekeeper.ui.apps;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.dialogs.DialogUtil;
import com.dranolin.phonekeeper.events.AdViewLoad;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.item.Task;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.utils.StorageInformation;
import com.dranolin.phonekeeper.utils.permission.Permission;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnItemClickListener, so a row tap and each checked row in delete both go through
 * onTaskClick.
 */
public class AppsFragment extends Fragment implements PackageAdapter.OnItemClickListener {
    private static final String TAG = AppsFragment.class.getSimpleName();

    /**
     * The rows currently listed. It is refilled in onComplete, and after adapter.add the adapter
     * holds these same Task objects, so a setChecked on one is seen by both.
     */
    private List<Task> installedPackages = new ArrayList<>();
    /**
     * Last result of getInstalledApplications(0), read on the main thread in initInstallApps.
     */
    private List<ApplicationInfo> packages = new ArrayList<>();

    /**
     * Matched in onActivityResult to recognise results coming back from the uninstall screen.
     */
    private int UNINSTALL_REQUEST_CODE = 111;
    /**
     * Package name of the latest uninstall request; onActivityResult removes the row with this
     * name.
     */
    private String delApp;
    private TextView tvCount;

    private Button btnDelete;
    private ProgressBar progressBar;
    private CheckBox checkBox;
    private RecyclerView recyclerView;
    private PackageAdapter adapter;
    private TextView tvBatteryUsage;

    private View tvTextProblem;

    private InterstitialAd mInterstitialAd;

    private PackageManager packageManager;

    /**
     * Usage records for the last step window, written on the io thread only when usage access is
     * granted. Otherwise it keeps its previous value, and a null or empty value gives every row
     * the no_info text.
     */
    private List queryUsageStats;
    /**
     * Formats last-use dates shown for apps used within the step window, as day.month.four-digit
     * year.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * 259200000 ms is 3 × 86400000 ms. It is both the length of the usage query window and the age
     * limit for showing a formatted last-use date.
     */
    private long step = 259200000; // 3 day
    /**
     * One callback is reused for every reload, and its two snapshot lists are overwritten each
     * time.
     */
    private final PackageDiffUtil packageDiffUtil = new PackageDiffUtil();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment machinery attaches the returned view.
        return inflater.inflate(R.layout.fragment_apps, container, false);
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter gets this fragment as its listener, so a row tap calls onTaskClick.
        adapter = new PackageAdapter(getContext(), this);

        ((MainActivity) getActivity()).setToolbarTitle(R.string.apps_tv_boost);

        // Without usage access, a snackbar hint is shown whose action requests the permission.
        // Loading continues either way.
        if (!PermissionUtils.checkPermission(requireContext(), Permission.USAGE_STATS)) {
            PermissionUtils.showHint((CoordinatorLayout) view.findViewById(R.id.snackField),
                    R.string.usage_stats_hint_apps, v ->
                            PermissionUtils.requirePermission(getContext(), Permission.USAGE_STATS));
        }


        btnDelete = view.findViewById(R.id.btn_apps_optimiz);
        tvCount = view.findViewById(R.id.packageCount);
        tvBatteryUsage = view.findViewById(R.id.tv_battery_usage);

        recyclerView = view.findViewById(R.id.recyclerView);
        checkBox = view.findViewById(R.id.packageCheckBox);
        progressBar = view.findViewById(R.id.progressBar);

        tvTextProblem = view.findViewById(R.id.text_problem);

        view.findViewById(R.id.animation1);
        view.findViewById(R.id.animation2);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);

        // Kept for initInstallApps, which uses it both on the main thread and inside the io work.
        packageManager = getActivity().getPackageManager();

        // Sets every row's checked state to the box's value and pushes the list to the adapter. The
        // rows hold the same Task objects, so a diff would see no change: every row is redrawn.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            List<Task> copyInstalledPackages = new ArrayList<>(installedPackages);
            installedPackages.clear();
            for (Task task : copyInstalledPackages) {
                task.setChecked(isChecked);
                installedPackages.add(task);
            }
            adapter.add(installedPackages);
            adapter.notifyDataSetChanged();
        });

        // Opens the system battery usage screen only when some activity resolves the intent;
        // otherwise the tap does nothing.
        tvBatteryUsage.setOnClickListener(v -> {

            EventUtils.event("app_energy_stat");

            Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            if (getActivity().getPackageManager().resolveActivity(intent, 0) != null) // Check if
                // there is an activity to consume the intent
                startActivity(intent);
        });

        // For non-VIP users this only starts loading the ad and shows the preloader; the ad
        // listener below calls delete later. VIP users go straight to delete.
        btnDelete.setOnClickListener(v -> {

            EventUtils.event("app_delete");

            if (SettingsUtils.isNotVip()) {
                mInterstitialAd.loadAd(new AdRequest.Builder().
                        build());
                ((MainActivity) getActivity()).showPreload();
            } else delete();
        });

        // The ad is created only on the same condition the delete button checks before using it.
        if (SettingsUtils.isNotVip()) {
            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdUnitId(MainActivity.KEY_ADS);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "onAdLoaded: onViewCreated: start");
                    super.onAdLoaded();
                    // The ad is shown as soon as it loads, and the preloader is closed.
                    mInterstitialAd.show();
                    ((MainActivity) getActivity()).closeLoader();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The uninstall flow starts only after the user closes the ad.
                    delete();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    ((MainActivity) getActivity()).closeLoader();
                    // A failed ad load still leads to deletion, so the button never stalls.
                    delete();
                }
            });
        }

        ((MainActivity) getActivity()).mFirebaseAnalytics.setCurrentScreen(getActivity(),
                "Apps", null);

        // Registered here and unregistered in onDestroyView, so AdViewLoad events reach only a
        // live view.
        EventBus.getDefault().register(this);
        ((MainActivity) getActivity()).reloadAdView();
        initInstallApps();
    }

    @Override
    public void onResume() {
        EventUtils.setCurrentScreen("AppManager", AppsFragment.class.getName());
        DialogUtil.showRateDialog(getContext());
        // Runs in onResume so the list height and warning update each time the user returns, for
        // example after uninstalling apps.
        getMemoryINFO();
        super.onResume();
    }

    private void getMemoryINFO() {
        ActivityManager.MemoryInfo mi = StorageInformation.getMemoryStats(requireContext());
        long memUsage = StorageInformation.memoryStatsToPercent(mi);
        // The threshold is inclusive. For example, at 82% used the list takes 50% of the height
        // and the warning text is shown. At 40% the list takes 65% and the warning is hidden.
        if (memUsage >= 70) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.matchConstraintPercentHeight = (float) 0.50;
            recyclerView.setLayoutParams(layoutParams);
            tvTextProblem.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.matchConstraintPercentHeight = (float) 0.65;
            recyclerView.setLayoutParams(layoutParams);
            tvTextProblem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EXTRA_RETURN_RESULT makes the uninstall screen report back, so onActivityResult gets
     * RESULT_OK after a removal. delApp records which package was asked for.
     */
    @Override
    public void onTaskClick(String pack) {
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        intent.setData(Uri.parse("package:" + pack));
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        startActivityForResult(intent, UNINSTALL_REQUEST_CODE);
        delApp = pack;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a confirmed uninstall, all checks are cleared and the removed app is dropped. The
        // rows hold these same Task objects, so they are redrawn here (the rebuilt list's diff sees
        // no change in them). The list is then rebuilt from the package manager.
        if (requestCode == UNINSTALL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            for (Iterator<Task> iterator = installedPackages.iterator(); iterator.hasNext(); ) {
                Task task = iterator.next();
                task.setChecked(false);
                if (task.getPackageName().equals(delApp)) iterator.remove();
            }
            adapter.notifyDataSetChanged();

            initInstallApps();
            getMemoryINFO();
        }
    }

    /**
     * When the ad view did not load, the delete button's bottom margin is set to
     * btn_margin_bottom.
     */
    @Subscribe
    public void onEvent(AdViewLoad adViewLoad) {
        if (!adViewLoad.isLoad()) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) btnDelete.getLayoutParams();
            marginLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.btn_margin_bottom);
        }
    }

    /**
     * Launches an uninstall request for every checked row, in list order, and each launch
     * overwrites delApp, so it ends up holding the last checked package. With nothing checked, an
     * error dialog is shown whose OK button only dismisses it.
     */
    private void delete() {

        boolean isHasNotChecked = true;
        for (Task task : installedPackages) {
            if (task.isChecked()) {
                isHasNotChecked = false;
                onTaskClick(task.getPackageName());
            }
        }

        if (isHasNotChecked) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.apps_delete_error);
            builder.setPositiveButton(R.string.app_details_settings_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Builds the list on the io scheduler and hands it to the adapter on the main thread. The
     * background work fills a local list, and onComplete copies it into installedPackages.
     */
    private void initInstallApps() {
        // Stays visible until onComplete or onError hides it.
        progressBar.setVisibility(View.VISIBLE);
        installedPackages.clear();
        packages.clear();

        // Read on the main thread and copied into appList, so the background loop iterates its own
        // list.
        packages = packageManager.getInstalledApplications(0);
        List<ApplicationInfo> appList = new ArrayList<>(packages);
        List<Task> loadedPackages = new ArrayList<>();
        // The io work runs three steps in order: the usage query, a first pass that builds Tasks
        // with name, icon and date, and a second pass that adds sizes and sets the final order.
        Completable.fromAction(() -> {
            // stats usage

            if (checkUsageStats()) {
                long endTime = System.currentTimeMillis();
                UsageStatsManager usm = (UsageStatsManager) getActivity().getSystemService(Context
                        .USAGE_STATS_SERVICE);
                // The window runs from endTime - step to endTime, which covers the last three
                // days.
                queryUsageStats = usm.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, endTime - step, endTime);
            }

            for (ApplicationInfo packageInfo : appList) {
                // Skips packages with the FLAG_SYSTEM bit set, and this app itself.
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1 || packageInfo.packageName.equals(getActivity().getApplicationContext().getPackageName())) {
                    continue;
                }

                // Skips names of three or more segments that start with com.android or
                // com.example. For example, "com.android.chrome" is skipped, but a two-segment
                // "com.android" is kept.
                String[] splitPackage = packageInfo.packageName.split("\\.");
                if (splitPackage.length > 2 && splitPackage[0].equals("com") && splitPackage[1].equals("android") ||
                        splitPackage.length > 2 && splitPackage[0].equals("com") && splitPackage[1].equals("example")) {
                    continue;
                }

                Task pack = new Task();
                pack.setPackageName(packageInfo.packageName);
                pack.setName(packageManager.getApplicationLabel(packageInfo).toString());
                pack.setChecked(false);

                // If the lookup fails, the icon stays unset; the adapter leaves a null icon
                // undrawn.
                try {
                    pack.setIcon(packageManager.getApplicationIcon(packageInfo.packageName));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                //stats usage
                if (queryUsageStats == null || queryUsageStats.isEmpty()) {
                    pack.setDate(getString(R.string.no_info));
                } else {
                    // The first record with a matching package name decides the text. If no record
                    // matches, no date is set.
                    for (Object o : queryUsageStats) {
                        UsageStats usageStats = (UsageStats) o;
                        if (usageStats.getPackageName().equals(packageInfo.packageName)) {

                            // Within 24 h (86400000 ms) the row shows "today". Within 3 days it
                            // shows the formatted date. A lastTimeUsed of 0 means never used, and
                            // anything else gets no date. For example, an app used 30 hours ago is
                            // not "today", but it is inside 72 h, so its date is shown.
                            if (usageStats.getLastTimeUsed() >= System.currentTimeMillis() - 86400000) {
                                pack.setDate(getString(R.string.apps_list_worked_today));
                            } else if (usageStats.getLastTimeUsed() >= System.currentTimeMillis() - step) {
                                String date = simpleDateFormat.format(new Date(usageStats.getLastTimeUsed()));
                                pack.setDate(getString(R.string.apps_list_worked) + " " + date);
                            } else if (usageStats.getLastTimeUsed() == 0) {
                                pack.setDate(getString(R.string.apps_list_no_worked_any));
                            }
                            break;
                        }
                    }
                }
                loadedPackages.add(pack);
            }
            //size
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                long size = 0;
                PackageManager packageManager = getActivity().getPackageManager();
                StorageStatsManager storageStatsManager = (StorageStatsManager) getActivity().getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageManager storageManager = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
                List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
                UserHandle userHandle = Process.myUserHandle();
                try {
                    // Installed apps are read again, and only those already in the list
                    // are kept. The filtering above therefore still applies, but rows now follow
                    // this second list's order.
                    List<ApplicationInfo> metaPackages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

                    List<Task> newInstalledPackages = new ArrayList<>();

                    // Rows follow metaPackages' order. Packages missing from the first pass are
                    // skipped, and first-pass rows missing from metaPackages are dropped.
                    for (ApplicationInfo packageInfo : metaPackages) {
                        // keep only packages already in the list
                        Task pack = null;
                        boolean more = true;
                        for (Task o : loadedPackages) {
                            pack = o;
                            if (packageInfo.packageName.equals(o.getPackageName())) {
                                more = false;
                                break;
                            }
                        }
                        if (more) continue;
                        // Adds cache bytes plus app bytes over every volume. For example, 10 MB of
                        // app and 2 MB of cache on internal storage, plus a volume that throws,
                        // gives 12 MB.
                        for (StorageVolume storageVolume : storageVolumes) {
                            try {
                                UUID uuid;
                                String uuidStr = storageVolume.getUuid();
                                // A null UUID is mapped to StorageManager.UUID_DEFAULT, the
                                // default internal volume.
                                if (uuidStr == null) {
                                    uuid = StorageManager.UUID_DEFAULT;
                                } else {
                                    uuid = UUID.fromString(uuidStr);
                                }

                                StorageStats storageStats = storageStatsManager.queryStatsForPackage(uuid, packageInfo.packageName, userHandle);
                                long cacheSize = storageStats.getCacheBytes();
                                long dataSize = storageStats.getAppBytes();
                                size = size + cacheSize + dataSize;
                                pack.setSize(size);

                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reset so the next package's total starts from zero.
                        size = 0;
                        newInstalledPackages.add(pack);
                    }
                    // Replaced only after the whole pass. If the outer catch fires, loadedPackages
                    // keeps the first pass's list and order.
                    loadedPackages.clear();
                    for (Task installedPackage : newInstalledPackages) {
                        loadedPackages.add(installedPackage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Runs on the main thread, copying the finished rows and updating the
                        // count label.
                        installedPackages.clear();
                        installedPackages.addAll(loadedPackages);
                        tvCount.setText(String.valueOf(installedPackages.size()));
                        // setOldTask copies the adapter's current list before adapter.add clears
                        // and refills it. If this order were reversed, the new list would be
                        // diffed against itself.
                        packageDiffUtil.setOldTask(adapter.getPackageList());
                        packageDiffUtil.setNewTask(installedPackages);
                        adapter.add(installedPackages);
                        // Dispatched after add, so the adapter's list already matches the new
                        // snapshot when the change events arrive.
                        DiffUtil.calculateDiff(packageDiffUtil).dispatchUpdatesTo(adapter);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "initInstallApps: load failed", e);
                        // A NullPointerException, such as from a detached fragment with no
                        // activity, is ignored.
                        try {
                            ((MainActivity) getActivity()).closeLoader();
                            progressBar.setVisibility(View.GONE);
                        } catch (NullPointerException ignored) {
                        }
                    }
                });
    }

    private boolean checkUsageStats() {
        AppOpsManager appOps = (AppOpsManager) getActivity().getSystemService(Context
                .APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), getActivity().getPackageName());
        // Only MODE_ALLOWED counts as granted; MODE_DEFAULT and the other modes count as not
        // granted.
        boolean granted = mode == AppOpsManager.MODE_ALLOWED;
        return granted;
    }
}
