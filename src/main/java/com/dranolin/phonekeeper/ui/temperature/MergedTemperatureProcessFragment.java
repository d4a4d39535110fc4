/*
 * Shows a temperature reading and a list of packages taken from a TemperaturePackage passed in the
 * fragment arguments, and lets the user act on each package. onCreate reads the argument, hands
 * this fragment to the settings opener and deleter, and adjusts the host's action bar and menu.
 * onCreateView binds the views, then fills the hint, temperature, list and count in that order;
 * the count comes after the list so the adapter already holds the packages. A row's close action
 * reaches onClosePackage, and the outcome comes back through onActivityResult, which drops the row
 * and refreshes the count. onDestroy reverses the action bar and menu changes.
 */
package com.dranolin.phonekeeper.ui.temperature;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.ui.temperature.models.AppSettingsDeleter;
import com.dranolin.phonekeeper.ui.temperature.models.AppSettingsOpener;
import com.dranolin.phonekeeper.ui.temperature.models.TemperaturePackage;
import com.dranolin.phonekeeper.ui.temperature.models.TemperaturePackageAdapter;
import com.dranolin.phonekeeper.ui.temperature.models.TemperaturePackageViewHolder;
import com.dranolin.phonekeeper.utils.AppDetails;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;

import javax.annotation.CheckForNull;

public class MergedTemperatureProcessFragment extends Fragment implements TemperaturePackageViewHolder.TemperaturePackageListener {

    /**
     * Belongs to the fragment instance, so the same adapter is attached again and refilled
     * whenever onCreateView rebuilds the view.
     */
    private final TemperaturePackageAdapter adapter = new TemperaturePackageAdapter();
    private final AppSettingsOpener appSettingsOpener = new AppSettingsOpener();
    private final AppSettingsDeleter appSettingsDeleter = new AppSettingsDeleter();

    private TextView txtCountApps;
    private TextView txtTemp;
    private RecyclerView listApps;
    private TextView txtTempChill;
    private LinearLayout containerTemp;
    private TextView txtHint;

    private TextView txtRecomendation;

    /**
     * Null when no arguments were supplied or the key is absent. The temperature, list and count
     * steps each skip their work in that case.
     */
    @CheckForNull
    private TemperaturePackage temperaturePackage;
    @CheckForNull
    MainActivity appCompatActivity;

    public MergedTemperatureProcessFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The caller must store the parcelable under the TemperaturePackage class name,
            // because that is the key read here.
            temperaturePackage = getArguments().getParcelable(TemperaturePackage.class.getName());
        }
        appSettingsOpener.setFragment(this);
        appSettingsDeleter.setFragment(this);
        // The cast requires the host to be MainActivity; any other host makes it throw
        // ClassCastException.
        appCompatActivity = (MainActivity) getActivity();
        if (appCompatActivity != null) {
            // getActionBar returns the framework action bar, which can be null, so the up-button
            // changes are guarded.
            if (appCompatActivity.getActionBar() != null) {
                appCompatActivity.getActionBar().setDisplayHomeAsUpEnabled(true);
                appCompatActivity.getActionBar().setDisplayShowHomeEnabled(true);
            }
            appCompatActivity.invisibleMenu();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_temperature_process, container, false);
        txtCountApps = root.findViewById(R.id.txtCountApps);
        txtTemp = root.findViewById(R.id.txtTemp);
        txtTempChill = root.findViewById(R.id.txtTempChill);
        listApps = root.findViewById(R.id.listApps);
        containerTemp = root.findViewById(R.id.containerTemp);
        txtHint = root.findViewById(R.id.txtHint);
        txtRecomendation = root.findViewById(R.id.txtRecomend);
        setHint();
        setTemperature();
        initializeListApps();
        setCountApps();
        return root;
    }

    private void setHint() {
        // The hint text is replaced only when usage-stats access is missing; otherwise the
        // layout's own text stays.
        if (!PermissionUtils.checkUsageStats(getActivity())) {
            txtHint.setText(R.string.hint_delete_cpu);
        }
    }

    private void setTemperature() {
        if (temperaturePackage != null) {
            // String concatenation joins the reading and its sign text, so a reading of 40 is
            // shown as 40 followed by the sign.
            txtTemp.setText(temperaturePackage.getTemperature() + temperaturePackage.getSignTemp());
            txtTempChill.setText(getString(R.string.can_be_chill_temp, String.valueOf(temperaturePackage.getChillTemperature())) + temperaturePackage.getSignTemp());
            // A null sign, or any sign without F, falls through to the Celsius threshold below.
            if (temperaturePackage.getSignTemp() != null && temperaturePackage.getSignTemp().contains("F")) {
                // The threshold is computed in int arithmetic: 45 * 9 = 405, 405 / 5 = 81, and 81
                // + 32 = 113. The Fahrenheit branch therefore turns red at 113, matching 45 in the
                // Celsius branch.
                if (temperaturePackage.getTemperature() >= Math.round((float)(45 * 9 / 5 + 32))) {
                    containerTemp.setBackgroundColor(getResources().getColor(R.color.progress_bar_circle_red));
                }
            } else {
                if (temperaturePackage.getTemperature() >= 45) {
                    containerTemp.setBackgroundColor(getResources().getColor(R.color.progress_bar_circle_red));
                }
            }
        }
    }

    private void setCountApps() {
        if (temperaturePackage != null) {
            // The count label's wording depends on usage-stats access, but both labels read the
            // number from the adapter.
            if (PermissionUtils.checkUsageStats(getActivity())) {
                txtCountApps.setText(getString(R.string.count_app_process, String.valueOf(adapter.getItemCount())));
            } else {
                txtCountApps.setText(getString(R.string.count_app_installed, String.valueOf(adapter.getItemCount())));
            }
        }
    }

    private void initializeListApps() {
        if (temperaturePackage != null) {
            // An empty package list hides the count, list and hint and shows the recommendation
            // text instead.
            if (!temperaturePackage.getPackages().isEmpty()) {
                listApps.setAdapter(adapter);
                adapter.setPackageListener(this);
                adapter.setPackages(temperaturePackage.getPackages());
            } else {
                txtCountApps.setVisibility(View.GONE);
                listApps.setVisibility(View.GONE);
                txtHint.setVisibility(View.GONE);
                txtRecomendation.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClosePackage(String packageName) {
        // With usage-stats access, the package is handed to the settings opener; without it, the
        // package goes to the deleter.
        if (PermissionUtils.checkUsageStats(requireContext())) {
            appSettingsOpener.open(packageName);
        } else {
            appSettingsDeleter.delete(packageName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 22 ignores resultCode and checks whether the package last opened is now stopped.
        // The row is removed only if it is.
        if (requestCode == 22) {
            try {
                ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(appSettingsOpener.getLatestPackageOpen(), 0);
                if (AppDetails.isStoppedApplication(appInfo)) {
                    adapter.removeItem(appSettingsOpener.getLatestPackageOpen());
                    setCountApps();
                }
            } catch (PackageManager.NameNotFoundException e) {
                adapter.removeItem(appSettingsOpener.getLatestPackageOpen());
                setCountApps();
                e.printStackTrace();
            }
        } else if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
            adapter.removeItem(appSettingsDeleter.getLatestPackageDelete());
            setCountApps();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Reports this screen under the name CoolCPUApps each time the fragment becomes visible.
        EventUtils.setCurrentScreen("CoolCPUApps", MergedTemperatureProcessFragment.class.getName());
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Restores what onCreate changed: it hides the up button and shows the menu again.
        if (appCompatActivity != null) {
            if (appCompatActivity.getActionBar() != null) {
                appCompatActivity.getActionBar().setDisplayHomeAsUpEnabled(false);
                appCompatActivity.getActionBar().setDisplayShowHomeEnabled(false);
            }
            appCompatActivity.visibleMenu();
        }
        super.onDestroy();
    }
}
