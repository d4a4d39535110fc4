/*
 * Shows the mode list built from the app's RegimeOptions and reacts to taps on it. A tap toggles
 * the mode and stores the current mode id. For an activated mode it also calls
 * RegimeOptions.showNotificationOfRegime and starts BrightnessActivity for a result. An OK result
 * opens SwitchToExtremeActivity with the returned title. The tapped model is kept in a field
 * between those two steps.
 */
package com.dranolin.phonekeeper.ui.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.ui.dashboard.adapter.RegimeAdapter;
import com.dranolin.phonekeeper.ui.dashboard.models.RegimeModel;
import com.dranolin.phonekeeper.ui.dashboard.models.RegimeOptions;
import com.dranolin.phonekeeper.ui.switchexterme.SwitchToExtremeActivity;
import com.dranolin.phonekeeper.utils.permission.Permission;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;

/**
 * Lists the modes. A tap marks the mode, opens BrightnessActivity, and on success opens
 * SwitchToExtremeActivity. A tap on the active mode only turns it off.
 */
public class DashboardRegimeFragment extends Fragment implements RegimeAdapter.OnSelectRegimeListener {

    private RecyclerView listRegimes;

    private final RegimeAdapter regimeAdapter = new RegimeAdapter(this);

    /**
     * The last tapped mode, read in onActivityResult to pass its id on.
     */
    private RegimeModel regimeModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root =
                inflater.inflate(R.layout.fragment_dashboard_regime, container, false);
        listRegimes = root.findViewById(R.id.listRegimes);
        listRegimes.setAdapter(regimeAdapter);
        regimeAdapter.set(RegimeModel.
                buildDefaultListWithOptions(AFApplication.getInstance().getRegimeOptions()));
        return root;
    }

    @Override
    public void onResume() {
        EventUtils.setCurrentScreen("SmartOptimize", DashboardRegimeFragment.class.getName());
        listRegimes.setAdapter(regimeAdapter);
        // The list is rebuilt from the stored options on each resume, so state written by a toggle
        // or by BrightnessActivity shows on return.
        regimeAdapter.set(RegimeModel.
                buildDefaultListWithOptions(AFApplication.getInstance().getRegimeOptions()));
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without write-settings access, a hint is shown whose action requests it;
        // BrightnessActivity skips brightness and volume in that case.
        if (!PermissionUtils.checkPermission(getContext(), Permission.WRITE_SETTINGS))
            PermissionUtils.showHint((CoordinatorLayout) view.findViewById(R.id.snackField),
                    R.string.write_settings_hint_battery,
                    view1 -> PermissionUtils.requirePermission(getContext(),
                            Permission.WRITE_SETTINGS));
    }

    @Override
    public void onSelectedRegime(RegimeModel model) {
        regimeModel = model;
        EventUtils.event("smart_" + model.getEventId());
        // model is the adapter's own list element, so this flips it in place; update then clears
        // any other active mode, so at most one stays marked.
        model.setActive(!model.isActive());
        regimeAdapter.update(model);
        // A tap on the active mode turns it off: no mode is stored, and nothing is applied.
        if (!model.isActive()) {
            AFApplication.getInstance().getRegimeOptions().writeCurrentRegime(-1);
            return;
        }
        RegimeOptions.showNotificationOfRegime(getContext().getApplicationContext(), model);
        AFApplication.getInstance().getRegimeOptions().writeCurrentRegime(model.getId());
        Intent intent = new Intent(getContext(), BrightnessActivity.class);
        // The mode id goes as "type" and its description as "title"; BrightnessActivity uses both.
        intent.putExtra("type", model.getId());
        intent.putExtra("title", getString(model.getDescriptionIdRes()));
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int regime;
        // Falls back to 1 when no tap was recorded in this fragment instance.
        if (regimeModel != null) {
            regime = regimeModel.getId();
        } else {
            regime = 1;
        }
        // Only RESULT_OK opens the next screen. requestCode is not checked, and the title comes
        // from the returned intent.
        if (resultCode == Activity.RESULT_OK)
            startActivity(SwitchToExtremeActivity.newIntent(getContext(),
                    getString(R.string.finished_brightness, data.getStringExtra("title")), regime));
    }
}
