/*
 * Scans shared storage for data that can be cleaned, shows it in four expandable groups, tracks
 * how many bytes the user has selected, and hands that selection to CleanerActivity. Each onResume
 * zeroes the size counters. If storage read/write and overlay permissions are all granted, it runs
 * a chain of scans: APK files, then app data files, then app caches, then residual files. Each
 * step adds one GroupItem to mGroupItems and starts the next step from its callback. updateAdapter
 * runs only at the end of that chain; it allocates mCheckedSize and applies each group's initial
 * check state, so selection changes assume it has already run. Without permissions, four empty
 * titled groups are shown instead and the clear button stays disabled.
 */
package com.dranolin.phonekeeper.ui.cleaner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.GsonBuilder;
import com.dranolin.phonekeeper.Data;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.item.ChildItem;
import com.dranolin.phonekeeper.item.GroupItem;
import com.dranolin.phonekeeper.ui.ResultOperationActivity;
import com.dranolin.phonekeeper.ui.permission.PermissionDialog;
import com.dranolin.phonekeeper.utils.CleanerUtils;
import com.dranolin.phonekeeper.utils.ManagerConnect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CleanerFragment extends Fragment {


    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 300;
    public static final int MY_PERMISSIONS_REQUEST_SYSTEM_ALERT_WINDOW = 301;
    private static final String TAG = CleanerFragment.class.getName();
    /**
     * Group list shared by the adapter and every scan callback. Groups are appended in scan order
     * (APK, app data, app cache, residual files), so indices here match adapter group positions
     * and mCheckedSize slots.
     */
    private final ArrayList<GroupItem> mGroupItems = new ArrayList<>();
    private CleanerViewModel mViewModel;
    private AnimatedExpandableListView rvData;
    private TextView tvJunkDescription;
    private TextView tvJunkSize;
    private TextView tvPermission;
    private TextView tvPermissionDescription;
    private CleanerAdapter mAdapter;
    private Button btnClear;
    private CleanerUtils.ScanApkFiles mScanApkFiles;
    private ProgressBar progressBar;
    private View viewHeader;
    private View viewHeaderPermission;
    private CleanerUtils.ScanResidualFiles mScanResidualFiles;
    /**
     * Request code for CleanerActivity; a RESULT_OK reply with this code opens the result screen
     * in onActivityResult.
     */
    private int REQUEST_CODE = 121;
    /**
     * Set in onPause and cleared at the end of onResume. While it is true the ManagerConnect
     * callbacks drop their results, which also stops the scan chain at that point.
     */
    private boolean mIsFragmentPause = false;
    /**
     * Bytes selected per group, indexed like mGroupItems. It stays null until updateAdapter
     * allocates it, so the checkbox handlers must not run before then.
     */
    private long[] mCheckedSize;
    private int mGroupItemsSize;
    /**
     * Sum of the mCheckedSize entries; it is shown on the clear button and passed to
     * CleanerActivity, and the button is clickable only when it is non-zero.
     */
    private long mTotalCheckedSize;

    public static CleanerFragment newInstance() {
        CleanerFragment fragment = new CleanerFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cleaner, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle(R.string.cleaner_title);
        mViewModel = new ViewModelProvider(this).get(CleanerViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnClear = view.findViewById(R.id.btnClear);
        btnClear = view.findViewById(R.id.btnClear);
        rvData = (AnimatedExpandableListView) view.findViewById(R.id.rvData);
        tvJunkDescription = view.findViewById(R.id.tvJunkDescription);
        tvJunkSize = view.findViewById(R.id.tvJunkSize);
        viewHeader = view.findViewById(R.id.viewHeader);
        viewHeaderPermission = view.findViewById(R.id.viewHeaderPermission);
        tvPermission = view.findViewById(R.id.tvPermission);
        tvPermission.setText(Html.fromHtml(getString(R.string.cleaning_permission)));
        tvPermissionDescription = view.findViewById(R.id.tvPermissionDescription);
        progressBar = view.findViewById(R.id.progressBar);

        // Hidden until updateAdapter makes it visible once the scan chain finishes.
        btnClear.setVisibility(View.INVISIBLE);
        btnClear.setOnClickListener(view1 -> {
            startCleaning();
        });
        // Prompts for permissions as soon as the view exists; onResume later uses the same checks
        // to choose which view to build.
        if (!getPerms()) {
            PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.cleaner_title), true);
            dialog.show(requireActivity().getSupportFragmentManager(), null);
        }
    }

    /**
     * Switches to the scanning layout and restarts the scan chain from scratch; the list is
     * cleared first so groups from an earlier resume aren't duplicated.
     */
    private void initCleanerView() {
        rvData.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        viewHeader.setVisibility(View.VISIBLE);
        viewHeaderPermission.setVisibility(View.INVISIBLE);
        tvJunkDescription.setText(getString(R.string.cleaning_calculating));
        mGroupItems.clear();
        initAdapter();
        // Always true right after the clear, so every call starts the APK scan, which in turn
        // triggers the other scans.
        if (mGroupItems.size() == 0) {
            getFilesFromDirApkOld();
        }
        // The label shows mTotalCheckedSize, which onResume has just zeroed.
        btnClear.setText(Html.fromHtml(
                String.format(getResources().getString(R.string.cleaning_button), CleanerUtils.formatSize(mTotalCheckedSize))));

    }

    /**
     * Shows the permission header, and tapping the prompt reopens the permission dialog.
     */
    private void initPermissionView() {
        tvPermissionDescription.setText(Html.fromHtml(getString(R.string.cleaning_permission_description)));
        tvPermission.setOnClickListener(view -> {
            PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.cleaner_title), true);
            dialog.show(requireActivity().getSupportFragmentManager(), null);
        });
        viewHeader.setVisibility(View.INVISIBLE);
        viewHeaderPermission.setVisibility(View.VISIBLE);
        // Placeholder groups have titles but no items or totals, and they list the four categories
        // in the same order as a real scan.
        if (!getPerms()) {
            mGroupItems.clear();
            GroupItem groupApp = new GroupItem();
            GroupItem groupFileApp = new GroupItem();
            GroupItem groupDataApp = new GroupItem();
            GroupItem groupApk = new GroupItem();
            groupApp.setTitle(getString(R.string.application_data));
            groupFileApp.setTitle(getString(R.string.residual_files));
            groupDataApp.setTitle(getString(R.string.application_cache));
            groupApk.setTitle(getString(R.string.obsolete_apk));
            mGroupItems.add(groupApp);
            mGroupItems.add(groupFileApp);
            mGroupItems.add(groupDataApp);
            mGroupItems.add(groupApk);
        }
        // getPerms() is false here in the usual case, so the adapter is built in its no-permission
        // mode and group taps don't expand.
        initAdapter();
        btnClear.setClickable(false);
        progressBar.setVisibility(View.GONE);


    }


    /**
     * method Check for permissions
     */
    private boolean getPerms() {
        // Read storage, write storage and overlay permission must all be granted for this to
        // return true.
        int permissionCheckRead = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCheckWrite = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionCheckRead == PackageManager.PERMISSION_GRANTED &&
                permissionCheckWrite == PackageManager.PERMISSION_GRANTED &&
                Settings.canDrawOverlays(requireContext());

    }

    private void initAdapter() {

        // Rebuilt on every view switch. The listener routes header and item checkbox changes into
        // the size bookkeeping below.
        mAdapter = new CleanerAdapter(requireActivity(), getPerms(), mGroupItems, new CleanerAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(int position) {
                // Expanding and collapsing groups is ignored while permissions are missing.
                if (getPerms()) {
                    if (rvData.isGroupExpanded(position)) {
                        rvData.collapseGroupWithAnimation(position);
                    } else {
                        rvData.expandGroupWithAnimation(position);
                    }
                }
            }

            @Override
            public void onSelectItemHeader(int position, boolean isChecked) {
                changeCleanFileHeader(position, isChecked);

            }

            @Override
            public void onSelectItem(int groupPosition, int childPosition, boolean isChecked) {
                changeCleanFileItem(groupPosition, childPosition, isChecked);
            }

        });
        rvData.setAdapter(mAdapter);

    }

    private void startCleaning() {
        EventUtils.event("clean_start");
        Intent intent = new Intent(requireActivity(), CleanerActivity.class);

        Data data = new Data(requireContext());
        data.saveText("group_items", new GsonBuilder().
                excludeFieldsWithoutExposeAnnotation().create().toJson(mGroupItems));
        data.saveText("cleaning_size", String.valueOf(mTotalCheckedSize));
        startActivityForResult(intent, REQUEST_CODE);

    }

    /**
     * Checking a header selects the whole group: the group's old partial amount is removed from
     * the total and its full total is added. Example: group total 500, 200 already selected,
     * overall 700 gives 700 - 200 = 500, then 500 + 500 = 1000. Unchecking subtracts the full
     * group total and zeroes the group's slot, so 1000 becomes 500. Every child takes the header's
     * state.
     */
    private void changeCleanFileHeader(int positionHeaderAdapter, boolean isChecked) {
        long sizeItem = mGroupItems.get(positionHeaderAdapter).getTotal();
        if (isChecked) {
            mTotalCheckedSize = mTotalCheckedSize - mCheckedSize[positionHeaderAdapter];
            mCheckedSize[positionHeaderAdapter] = sizeItem;
            mTotalCheckedSize = mTotalCheckedSize + mCheckedSize[positionHeaderAdapter];
        } else {
            mCheckedSize[positionHeaderAdapter] = sizeItem - mCheckedSize[positionHeaderAdapter];
            mTotalCheckedSize = mTotalCheckedSize - sizeItem;
            mCheckedSize[positionHeaderAdapter] = 0;
        }

        mGroupItems.get(positionHeaderAdapter).setIsCheck(isChecked);
        for (ChildItem item : mGroupItems.get(positionHeaderAdapter).getItems()) {
            item.setIsCheck(isChecked);
        }
        mGroupItems.get(positionHeaderAdapter).setTotalChecked(mCheckedSize[positionHeaderAdapter]);
        btnClear.setText(Html.fromHtml(
                String.format(getResources().getString(R.string.cleaning_button), CleanerUtils.formatSize(mTotalCheckedSize))));
        // Redraws only after both counters are updated, so the labels and checkboxes agree.
        mAdapter.notifyDataSetChanged();
        btnClear.setClickable(mTotalCheckedSize != 0);

    }

    /**
     * Adjusts the group and overall selection by one child's size, then recomputes the header
     * check. Example: children of 100 and 50 bytes with only the first checked gives a group value
     * of 100; checking the second adds 50 to make 150, and the header becomes checked.
     */
    private void changeCleanFileItem(int positionHeaderAdapter, int position, boolean isChecked) {
        long sizeItem = mGroupItems.get(positionHeaderAdapter).getItems().get(position).getCacheSize();
        if (isChecked) {
            mCheckedSize[positionHeaderAdapter] = mCheckedSize[positionHeaderAdapter] + sizeItem;
            mTotalCheckedSize = mTotalCheckedSize + sizeItem;
        } else {
            mCheckedSize[positionHeaderAdapter] = mCheckedSize[positionHeaderAdapter] - sizeItem;
            mTotalCheckedSize = mTotalCheckedSize - sizeItem;
        }
        mGroupItems.get(positionHeaderAdapter).getItems().get(position).setIsCheck(isChecked);
        // Reused as the all-checked flag. The loop stops at the first unchecked child, and a group
        // with no children leaves it false.
        isChecked = false;
        for (ChildItem item : mGroupItems.get(positionHeaderAdapter).getItems()) {
            isChecked = item.isCheck();
            if (!isChecked) break;
        }
        mGroupItems.get(positionHeaderAdapter).setIsCheck(isChecked);
        mGroupItems.get(positionHeaderAdapter).setTotalChecked(mCheckedSize[positionHeaderAdapter]);
        btnClear.setText(Html.fromHtml(
                String.format(getResources().getString(R.string.cleaning_button), CleanerUtils.formatSize(mTotalCheckedSize))));
        mAdapter.notifyDataSetChanged();
        btnClear.setClickable(mTotalCheckedSize != 0);


    }


    /**
     * Builds the app data group (type 1) from each user app's external
     * Android/data/<package>/files folder. It skips this app and any folder that measures zero,
     * and its children start unchecked, so by default it adds nothing to the selection.
     */
    private void loadApplicationData() {
        GroupItem groupApp = new GroupItem();
        groupApp.setTitle(getString(R.string.application_data));
        groupApp.setType(1);

        ManagerConnect connect = new ManagerConnect();
        List<ChildItem> childApps = new ArrayList<>();
        // Results arrive in a callback. An empty list or a paused fragment ends the chain here,
        // without adding this group or starting the cache scan.
        connect.getListManager(requireActivity(), listInfo -> {
            Log.i(TAG, "====---->>" + listInfo.size());
            if (listInfo.size() != 0) {
                if (!mIsFragmentPause) {
                    List<ApplicationInfo> tempList = new ArrayList<>();
                    for (ApplicationInfo packageInfo : listInfo) {
                        String pNameApp = packageInfo.packageName;
                        if (!pNameApp.equals(requireActivity().getPackageName())) {
                            // The variable holds the isUserApp result, so only apps for which that
                            // call returns true are measured.
                            boolean isSystemApp = CleanerUtils.isUserApp(packageInfo);
                            if (isSystemApp) {
                                File fileCacheData = new File(Environment.getExternalStorageDirectory()
                                        .getAbsolutePath() + "/Android/data/" + packageInfo.packageName + "/files");
                                // File.length() returns 0 for a path that doesn't exist, so apps
                                // without this folder are skipped before the full size walk.
                                if (fileCacheData.length() != 0) {
                                    long cacheSize = CleanerUtils.getFileSize(fileCacheData);
                                    if (cacheSize != 0) {
                                        String applicationName = String.valueOf(requireContext().getPackageManager().getApplicationLabel(packageInfo));
                                        Drawable appIcon = packageInfo.loadIcon(requireActivity().getPackageManager());
                                        ChildItem childItemUser = new ChildItem(packageInfo.packageName, applicationName, appIcon, cacheSize,
                                                1, fileCacheData.getPath(), false);
                                        groupApp.setIsCheck(false);

                                        // mTotalSizeAppData is the running sum for this group and
                                        // also feeds the overall total shown by updateData.
                                        groupApp.setTotal(mTotalSizeAppData + cacheSize);
                                        mTotalSizeAppData = groupApp.getTotal();
                                        tempList.add(packageInfo);
                                        childApps.add(childItemUser);
                                    }

                                }


                            }
                        }


                    }
                    groupApp.setItems(childApps);
                    mGroupItems.add(groupApp);
                    // The header total is posted to the UI thread before the next scan starts.
                    requireActivity().runOnUiThread(() -> updateData());
                    loadApplicationCache();


                }
            }
        });

    }


    // Cache

    private void loadApplicationCache() {
        // Same walk as loadApplicationData, but over each user app's cache folder (type 2). Its
        // children and the group start checked, so updateAdapter later adds the whole group to the
        // selection.
        GroupItem groupApp = new GroupItem();
        groupApp.setTitle(getString(R.string.application_cache));
        groupApp.setType(2);

        ManagerConnect connect = new ManagerConnect();
        List<ChildItem> childApps = new ArrayList<>();
        connect.getListManager(requireActivity(), listInfo -> {
            Log.i(TAG, "====---->>" + listInfo.size());
            if (listInfo.size() != 0) {
                if (!mIsFragmentPause) {
                    List<ApplicationInfo> tempList = new ArrayList<>();
                    for (ApplicationInfo packageInfo : listInfo) {
                        String pNameApp = packageInfo.packageName;
                        if (!pNameApp.equals(requireActivity().getPackageName())) {
                            boolean isSystemApp = CleanerUtils.isUserApp(packageInfo);
                            if (isSystemApp) {
                                File fileCacheApp = new File(Environment.getExternalStorageDirectory()
                                        .getAbsolutePath() + "/Android/data/" + packageInfo.packageName + "/cache");
                                if (fileCacheApp.length() != 0) {
                                    long cacheSize = CleanerUtils.getFileSize(fileCacheApp);
                                    if (cacheSize != 0) {
                                        String applicationName = String.valueOf(requireContext().getPackageManager().getApplicationLabel(packageInfo));
                                        Drawable appIcon = packageInfo.loadIcon(requireActivity().getPackageManager());
                                        ChildItem childItemUser = new ChildItem(packageInfo.packageName, applicationName, appIcon, cacheSize,
                                                2, fileCacheApp.getPath(), true);
                                        groupApp.setIsCheck(true);
                                        mTotalAppCache = mTotalAppCache + cacheSize;
                                        groupApp.setTotal(mTotalAppCache);
                                        tempList.add(packageInfo);
                                        childApps.add(childItemUser);
                                    }


                                }


                            }
                        }


                    }
                    groupApp.setIsCheck(true);
                    groupApp.setItems(childApps);
                    mGroupItems.add(groupApp);
                    requireActivity().runOnUiThread(() -> updateData());
                    // Continues the chain with the last scan.
                    loadResidualFiles();


                }
            }
        });

    }

    private void loadResidualFiles() {
        // Avoids starting a second residual scan while one is running and not cancelled.
        if (mScanResidualFiles != null && mScanResidualFiles.getStatus() == AsyncTask.Status.RUNNING
                && !mScanResidualFiles.isCancelled())
            return;
        GroupItem groupApp = new GroupItem();
        groupApp.setTitle(getString(R.string.residual_files));
        groupApp.setIsCheck(true);
        groupApp.setType(4);

        // The group is added even when the scan finds nothing, which keeps four groups in the
        // list. Each found file becomes a checked child sized by File.length().
        mScanResidualFiles = new CleanerUtils.ScanResidualFiles(files -> {

            if (files != null && files.size() > 0) {
                groupApp.setIsCheck(true);
                List<ChildItem> childItems = new ArrayList<>();
                for (File file : files) {
                    ChildItem childItemUser = new ChildItem(file.getName(), "Пустая Папка",
                            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_android_white_24dp),
                            file.length(),
                            4, file.getPath(), true);
                    childItems.add(childItemUser);
                    mTotalSizeResidualFiles = mTotalSizeResidualFiles + file.length();
                    groupApp.setTotal(mTotalSizeResidualFiles);
                    groupApp.setItems(childItems);


                }
            }

            mGroupItems.add(groupApp);
            // This is the end of the chain, so besides the header total it also reveals the list
            // and computes the initial selection.
            updateData();
            updateAdapter();


        });
        mScanResidualFiles.execute();
    }

    // APK

    public void getFilesFromDirApkOld() {
        // Returns early while a previous APK scan is still running.
        if (mScanApkFiles != null && mScanApkFiles.getStatus() == AsyncTask.Status.RUNNING)
            return;
        mScanApkFiles = new CleanerUtils.ScanApkFiles(files -> {
            // APK group (type 3): each found file becomes a checked child, named by its file name
            // and sized by File.length(), and its size is summed into mTotalSizeApk.
            GroupItem groupApk = new GroupItem();
            groupApk.setTitle(getString(R.string.obsolete_apk));
            groupApk.setIsCheck(true);
            groupApk.setType(3);
            if (files != null && files.size() > 0) {
                groupApk.setIsCheck(true);
                List<ChildItem> childItems = new ArrayList<>();
                for (File file : files) {
                    ChildItem childItemUser = new ChildItem(file.getName(), file.getName(),
                            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_android_white_24dp),
                            file.length(),
                            3, file.getPath(), true);
                    childItems.add(childItemUser);
                    mTotalSizeApk = mTotalSizeApk + file.length();
                    groupApk.setTotal(mTotalSizeApk);
                    groupApk.setItems(childItems);
                    requireActivity().runOnUiThread(() -> updateData());

                }
            }
            // Added first in the list; loadApplicationData then continues the chain.
            mGroupItems.add(groupApk);
            loadApplicationData();

        });
        mScanApkFiles.execute();

    }

    /**
     * Reveals the list and button, allocates mCheckedSize with one slot per adapter group, and
     * replays changeCleanFileHeader(i, true) for every checked group. Example: APK 200, cache 300
     * and residual 40 checked, app data unchecked, gives a selection of 540.
     */
    private void updateAdapter() {
        if (mGroupItems.size() != 0) {
            progressBar.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            btnClear.setVisibility(View.VISIBLE);
            mGroupItemsSize = mAdapter.getGroupCount();
            mCheckedSize = new long[mGroupItemsSize];
            for (int i = 0; i < mCheckedSize.length; i++) {
                if (mGroupItems.get(i).isCheck()) {
                    changeCleanFileHeader(i, true);
                }
            }
            btnClear.setClickable(mTotalCheckedSize != 0);
            tvJunkDescription.setText(getString(R.string.cleaning_unnecessary_files));
        }
    }

    /**
     * Running byte totals per group, zeroed in onResume. updateData sums them for the overall junk
     * size, whatever is selected.
     */
    private long mTotalSizeApk;
    private long mTotalSizeAppData;
    private long mTotalAppCache;
    private long mTotalSizeResidualFiles;

    private void updateData() {
        tvJunkSize.setText(CleanerUtils.formatSize(mTotalSizeApk + mTotalAppCache + mTotalSizeAppData + mTotalSizeResidualFiles));
    }


    @Override
    public void onPause() {
        super.onPause();
        // Blocks the ManagerConnect callbacks and cancels the residual scan; an APK scan keeps
        // running until onDestroyView.
        mIsFragmentPause = true;
        if (mScanResidualFiles != null && mScanResidualFiles.getStatus() == AsyncTask.Status.RUNNING)
            mScanResidualFiles.cancel(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Zeroed before a rescan so totals don't accumulate across resumes.
        mTotalSizeApk = 0;
        mTotalSizeAppData = 0;
        mTotalAppCache = 0;
        mTotalSizeResidualFiles = 0;
        mTotalCheckedSize = 0;
        btnClear.setClickable(false);


        if (mTotalSizeApk + mTotalAppCache + mTotalSizeAppData + mTotalSizeResidualFiles > 0) {
            tvJunkSize.setText(CleanerUtils.formatSize(mTotalSizeApk + mTotalAppCache + mTotalSizeAppData + mTotalSizeResidualFiles));
        }
        int permissionCheckRead = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCheckWrite = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Same three checks as getPerms.
        boolean onResume = permissionCheckRead == PackageManager.PERMISSION_GRANTED &&
                permissionCheckWrite == PackageManager.PERMISSION_GRANTED &&
                Settings.canDrawOverlays(requireContext());

        if (onResume) {
            initCleanerView();
        } else {
            initPermissionView();
        }
        // Cleared only after the scans are started; their callbacks arrive later and see false.
        mIsFragmentPause = false;


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from overlay settings, asks again until overlay permission is granted, then
        // starts the scan view.
        if (requestCode == MY_PERMISSIONS_REQUEST_SYSTEM_ALERT_WINDOW) {
            if (!Settings.canDrawOverlays(requireContext())) {
                getOverlayPermission();
            } else {
                initCleanerView();
            }
        }
        // A successful clean opens the result screen.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            startActivity(ResultOperationActivity.newIntent(getContext(),
                    null, 3));
        }
    }

    private void getOverlayPermission() {
        // Opens the overlay settings page for this package with the overlay request code, so
        // onActivityResult can check again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(requireContext())) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + requireActivity().getPackageName())), MY_PERMISSIONS_REQUEST_SYSTEM_ALERT_WINDOW);
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the groups and cancels any scan still running.
        mGroupItems.clear();
        if (mScanApkFiles != null && mScanApkFiles.getStatus() == AsyncTask.Status.RUNNING)
            mScanApkFiles.cancel(true);
        if (mScanResidualFiles != null && mScanResidualFiles.getStatus() == AsyncTask.Status.RUNNING)
            mScanResidualFiles.cancel(true);
    }


}
