/*
 * Tools menu screen whose seven tiles each navigate, through the Navigation component, to a fixed
 * destination. onCreateView inflates the layout, onViewCreated looks up the tiles and then wires
 * their clicks, and onActivityCreated sets the toolbar title and obtains a ViewModel. The title
 * call casts the host to MainActivity, so the fragment works only inside that activity.
 */
package com.dranolin.phonekeeper.ui.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;

public class ToolsFragment extends Fragment {

    private FrameLayout viewRocket;
    private FrameLayout viewBattery;
    private FrameLayout viewCleaner;
    private FrameLayout viewTemperature;
    private FrameLayout viewSmartOptimization;
    private FrameLayout viewAppsManager;
    private FrameLayout viewSettings;

    /**
     * Scoped to this fragment through ViewModelProvider(this); it is stored but not read in this
     * class.
     */
    private ToolsViewModel mViewModel;

    public static ToolsFragment newInstance() {
        return new ToolsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_tools, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) requireActivity()).setToolbarTitle(R.string.tools_title);

        // Returns the same instance across configuration changes while the fragment stays alive.
        mViewModel = new ViewModelProvider(this).get(ToolsViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Must run after initView, since the listeners are set on the fields initView fills.
        initOnClick();
    }

    private void initView(View view) {
        viewRocket = view.findViewById(R.id.viewRocket);
        viewBattery = view.findViewById(R.id.viewBattery);
        viewCleaner = view.findViewById(R.id.viewCleaner);
        viewTemperature = view.findViewById(R.id.viewTemperature);
        viewSmartOptimization = view.findViewById(R.id.viewSmartOptimization);
        viewAppsManager = view.findViewById(R.id.viewAppsManager);
        viewSettings = view.findViewById(R.id.viewSettings);
    }

    /**
     * Each tile maps to one destination id in the navigation graph.
     */
    private void initOnClick() {
        // findNavController walks up from the clicked view to the hosting NavController.
        viewRocket.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.navigation_rocket_new));
        viewBattery.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.navigation_battery));
        viewCleaner.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.navigation_cleaner));
        viewTemperature.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.navigation_term));
        viewSmartOptimization.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.navigation_dashboard_regime));
        viewAppsManager.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.navigation_apps));
        viewSettings.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.navigation_trash));
    }
}
