/*
 * Shows the result screen after a cleaning, cooling or optimization run, with follow-up shortcuts
 * back into MainActivity, a list of running apps the user can close or remove, a battery tip, and
 * a native ad block. The caller picks the screen variant through newIntent, which stores the type
 * in a static field that onCreate and onBackPressed read. onCreate binds views, sets up the
 * battery receiver and click handlers, and loads the app list off the main thread. It then
 * attaches the view-model observers, and onStart asks the view model for ad data. Results from the
 * settings or uninstall screens come back through onActivityResult, which removes the handled
 * package from the adapter and refreshes the counts.
 */
package com.dranolin.phonekeeper.ui;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dranolin.phonekeeper.Data;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.domain.data.model.ui.result.NativeAdModel;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.ui.addon.CustomLinearLayoutManager;
import com.dranolin.phonekeeper.ui.result.ResultOperationViewModel;
import com.dranolin.phonekeeper.ui.temperature.models.AppSettingsDeleter;
import com.dranolin.phonekeeper.ui.temperature.models.AppSettingsOpener;
import com.dranolin.phonekeeper.ui.temperature.models.TemperaturePackageAdapter;
import com.dranolin.phonekeeper.ui.temperature.models.TemperaturePackageViewHolder;
import com.dranolin.phonekeeper.utils.AppDetails;
import com.dranolin.phonekeeper.utils.CleanerUtils;
import com.dranolin.phonekeeper.utils.SystemUtils;
import com.dranolin.phonekeeper.utils.permission.Permission;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as the adapter's package listener, so a tap on a row's action in the running-apps list
 * arrives in onClosePackage.
 */
public class ResultOperationActivity extends AppCompatActivity implements TemperaturePackageViewHolder.TemperaturePackageListener {

    private WifiManager wifiManager;
    private ImageView autoRotateStatus;
    private ImageView bluetoothStatus;
    private ImageView wifiStatus;
    private ImageView gpsStatus;
    private TextView txtBrightness;
    private FrameLayout frameApps;
    private TextView txtWaitingTime;
    private TextView txt_vibration;
    private RecyclerView appsList;
    private ImageView vibration;
    private ViewGroup btnRotation;
    private ViewGroup btnBluetooth;
    private ViewGroup btnGps;
    private ViewGroup btnWaitingTime;
    private ViewGroup btnWifi;
    private ProgressBar progressApplications;
    private ViewGroup containerPermission;
    private TextView count_apps;
    private TextView txtCountApps;
    private LinearLayout viewOptimizationList;
    private Button bAppsMore;
    /**
     * Starts as an empty disposable so onDestroy can dispose it even if the app-list subscription
     * was never made.
     */
    private Disposable disposable = Disposables.empty();
    TextView textViewAdaptive;
    TextView txt_header;
    ImageView img_header;
    TextView rotation_txt;
    TextView bluetooth_txt;
    TextView wifi_txt;
    TextView gps_txt;
    TextView waiting_txt;
    LinearLayout vibration_l;
    private Button btn_mem_clean;
    private Button btn_ram_clean;
    private Button btn_temp_cool;
    LinearLayout permission_tip;
    LinearLayout view_cleaning_size;
    TextView txt_cleaning_size;
    Button btn_optimize, btn_battery; FloatingActionButton btn_energy;
    TextView txt_battery;
    LinearLayout lin_tip_ram, lin_tip_battery, lin_tip_optimization, lin_tip_memory, lin_tip_temp;
    /**
     * Screen variant shared by all instances, written by newIntent and read in onCreate and
     * onBackPressed; whichever newIntent call ran last decides the layout, not the "type" extra of
     * the intent that started this instance.
     */
    private static int activity;

    private ConstraintLayout clContainerNativeAd;
    private ImageView ivIconNativeAd;
    private TextView tvLabelAdTitle;
    private TextView tvLabelAdDescription;
    private TextView tvButtonAd;

    private ResultOperationViewModel viewModel;

    private Observer<NativeAdModel> nativeAdObserver;
    private Observer<Uri> uriObserver;

    private List<Integer> timeouts = Arrays.asList(15000,30000,60000,120000,300000,600000,1800000);
    private final AppSettingsOpener appSettingsOpener = new AppSettingsOpener();
    private final AppSettingsDeleter appSettingsDeleter = new AppSettingsDeleter();
    private Disposable disposableStatus = Disposables.empty();

    /**
     * Holds the running-apps rows; its item count drives every visibility decision in
     * setCountApps.
     */
    private TemperaturePackageAdapter adapter = new TemperaturePackageAdapter();

    private Data data;

    /**
     * Set by the battery receiver (0, 1 or 2 by charge level) and forwarded as the "optimize"
     * extra when the battery button opens MainActivity.
     */
    private int typeOptimization=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The opener and deleter need this activity before any row can trigger them, so they are
        // wired before the layout is inflated.
        appSettingsOpener.setActivity(this);
        appSettingsDeleter.setActivity(this);
        adapter.setPackageListener(this);
        // Created before the views because the type-3 branch below reads the saved cleaning size
        // from it.
        data=new Data(this);
        setContentView(R.layout.activity_result_operation);

        txtBrightness = findViewById(R.id.txtBrightness);
        txtWaitingTime = findViewById(R.id.txtWaitintTime);

        try {
            // Brightness is read from system settings; if the setting is missing the exception is
            // only logged and the label keeps its layout text.
            txtBrightness.setText(SystemUtils.getBrightnessInPercent(this)+"%");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        adapter.setPackageListener(this);
        autoRotateStatus = findViewById(R.id.auto_rotate_status);
        bluetoothStatus = findViewById(R.id.bluetooth_status);
        wifiStatus = findViewById(R.id.wifi_status);
        gpsStatus = findViewById(R.id.gps_status);
        frameApps = findViewById(R.id.frameApps);
        bluetooth_txt= findViewById(R.id.bluetooth_txt);
        wifi_txt= findViewById(R.id.wifi_txt);
        gps_txt= findViewById(R.id.gps_txt);
        rotation_txt=findViewById(R.id.rotaton_txt);
        waiting_txt=findViewById(R.id.waiting_txt);

        vibration_l=findViewById(R.id.vibration_l);
        txt_vibration=findViewById(R.id.txt_vibration);
        vibration=findViewById(R.id.vibration_tick);

        btn_mem_clean=findViewById(R.id.btn_mem_clean);
        viewOptimizationList = findViewById(R.id.viewOptimizationList);
        btnRotation = findViewById(R.id.btn_rotation);
        btnBluetooth = findViewById(R.id.btn_bluetooth);
        btnGps = findViewById(R.id.btn_gps);
        btnWaitingTime = findViewById(R.id.btn_waiting_time);
        btnWifi = findViewById(R.id.btn_wifi);
        progressApplications = findViewById(R.id.apps_loading);
        appsList = findViewById(R.id.apps_recycler);
        // The adapter is attached right away so rows delivered later by the background load appear
        // without further setup.
        appsList.setLayoutManager(new CustomLinearLayoutManager(this));
        appsList.setAdapter(adapter);
        txtCountApps = findViewById(R.id.txtCountApps);
        textViewAdaptive=findViewById(R.id.textViewadaptive);
        bAppsMore=findViewById(R.id.btn_apps_more);
        txt_header=findViewById(R.id.txt_header);
        img_header=findViewById(R.id.img_header);

        txt_cleaning_size=findViewById(R.id.txt_cleaning_size);
        view_cleaning_size=findViewById(R.id.view_cleaning_size);

        progressApplications = findViewById(R.id.apps_loading);
        permission_tip=findViewById(R.id.perm_liner);
        textViewAdaptive=findViewById(R.id.textViewadaptive);
        Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.recycle_bad_apps_row);

        count_apps=findViewById(R.id.count_apps);

        Button button=dialog.findViewById(R.id.ButtonFunc);

        btn_optimize=findViewById(R.id.btn_optimize);
        btn_battery=findViewById(R.id.btn_battery);
        btn_ram_clean=findViewById(R.id.btn_ram_clean);
        btn_temp_cool=findViewById(R.id.btn_temp_cool);
        txt_battery=findViewById(R.id.txt_battery);
        btn_energy=findViewById(R.id.btn_icn_battery);
        lin_tip_ram=findViewById(R.id.lin_tip_ram);
        lin_tip_battery=findViewById(R.id.lin_tip_battery_save);
        lin_tip_optimization=findViewById(R.id.lin_tip_smart_optimize);
        lin_tip_memory=findViewById(R.id.lin_tip_memory);
        lin_tip_temp=findViewById(R.id.lin_tip_temp);


        SpannableString content = new SpannableString(getString(R.string.rotation));
        // Each label is underlined across its whole string, from index 0 to its length, with no
        // span flags.
        content.setSpan(new UnderlineSpan(), 0,getString(R.string.rotation).length(), 0);
        rotation_txt.setText(content);

        SpannableString content2 = new SpannableString(getString(R.string.waiting_time));
        content2.setSpan(new UnderlineSpan(), 0,getString(R.string.waiting_time).length(), 0);
        waiting_txt.setText(content2);

        SpannableString content3 = new SpannableString(getString(R.string.gps));
        content3.setSpan(new UnderlineSpan(), 0,getString(R.string.gps).length(), 0);
        gps_txt.setText(content3);

        SpannableString content4 = new SpannableString(getString(R.string.wi_fi));
        content4.setSpan(new UnderlineSpan(), 0,getString(R.string.wi_fi).length(), 0);
        wifi_txt.setText(content4);

        SpannableString content5 = new SpannableString(getString(R.string.bluetooth));
        content5.setSpan(new UnderlineSpan(), 0,getString(R.string.bluetooth).length(), 0);
        bluetooth_txt.setText(content5);

        SpannableString content6 = new SpannableString(getString(R.string.vibration));
        content6.setSpan(new UnderlineSpan(), 0,getString(R.string.vibration).length(), 0);
        txt_vibration.setText(content6);

        appSettingsOpener.setActivity(this);
        appSettingsDeleter.setActivity(this);

        Button btn_close=findViewById(R.id.btn_close);
        btn_close.setOnClickListener((view -> {
            EventUtils.event("optimize_end");
            onBackPressed();
        }));

        TextView perm=findViewById(R.id.txt_perm);


        // Shows more rows by doubling the list's fixed pixel height once, for example 300 px
        // becomes 600 px, and hides the button so it cannot double again.
        bAppsMore.setOnClickListener((View v) -> {
            v.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) appsList.getLayoutParams();
            int h = params.height;
            params.height = h * 2;
            appsList.setLayoutParams(params);
        });

        Log.i("ACTIVITY",String.valueOf(activity));

        // Type 1 hides the battery and smart-optimize tips, type 2 hides the RAM tip, and only
        // type 4 shows the optimization list with the temperature header; every other type hides
        // that list.
        if(activity==1){
            lin_tip_battery.setVisibility(View.GONE);
            lin_tip_optimization.setVisibility(View.GONE);
        }

        if(activity==2){
            lin_tip_ram.setVisibility(View.GONE);
        }

        if(activity==4){
            viewOptimizationList.setVisibility(View.VISIBLE);
            lin_tip_temp.setVisibility(View.GONE);
            txt_header.setText(getString(R.string.result_temperature));
            img_header.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_result_temperature));
        }

        else {
            viewOptimizationList.setVisibility(View.GONE);
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // soon after registering and fills in the battery tip without waiting for a change.
        registerReceiver(this.mBatInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // An intent used only as a bag of extras, so that each shortcut can copy the "run" flag
        // into its own MainActivity intent with putExtras.
        Intent run = new Intent();
        run.putExtra("run",true);


        // The battery shortcut sends type 2 plus the current typeOptimization, so the mode
        // MainActivity receives depends on the last battery level seen.
        btn_battery.setOnClickListener((View v) -> {
            Intent intent = MainActivity.newIntent(getBaseContext());
            intent.putExtras(run); intent.putExtra("optimize",typeOptimization);
            intent.putExtra("type",2);
            startActivity(intent);
        });

        btn_ram_clean.setOnClickListener((View v) -> {
            EventUtils.event("recommended_optimize");
            Intent intent = MainActivity.newIntent(getBaseContext());
            intent.putExtras(run);
            intent.putExtra("type",1);
            startActivity(intent);
        });

        btn_mem_clean.setOnClickListener((View v) -> {
            EventUtils.event("recommended_app_delete");
            Log.i("123","mem_clean");
            Intent intent = MainActivity.newIntent(getBaseContext());
            intent.putExtras(run);
            intent.putExtra("type",4);
            startActivity(intent);
        });

        // Unlike the other shortcuts this one sends the "smart" flag instead of the "run" extras,
        // with type 6.
        btn_optimize.setOnClickListener((View v) -> {
            Log.i("123","optimize...");
            EventUtils.event("recommended_smart_optimize");
            Intent intent = MainActivity.newIntent(getBaseContext());
            intent.putExtra("smart",true);
            intent.putExtra("type",6);
            startActivity(intent);
        });

        btn_temp_cool.setOnClickListener((View v) -> {
            EventUtils.event("recommended_cool_cpu");
            Intent intent = MainActivity.newIntent(getBaseContext());
            intent.putExtras(run);
            intent.putExtra("type",3);
            startActivity(intent);
        });

        // The usage-stats app-op decides the tip text, the dialog button label and whether the
        // permission hint shows; setCountApps runs in both branches so the count label is filled
        // before the app list arrives.
        if(isAccessGranted()){
            textViewAdaptive.setText(getString(R.string.result_tip));
            setCountApps();
            button.setText(getString(R.string.close_app));
            permission_tip.setVisibility(View.GONE);
        }

        else{
            textViewAdaptive.setText(getString(R.string.result_tip_no_perm));
            setCountApps();
            button.setText(getString(R.string.apps_btn_delete));
            permission_tip.setVisibility(View.VISIBLE);
        }

        perm.setText(Html.fromHtml(getString(R.string.result_give_perm)));

        // Type 3 shows the freed size and hides the permission hint; the value stored under
        // "cleaning_size" must parse as a long, or Long.parseLong throws and onCreate fails.
        if(activity==3){
            view_cleaning_size.setVisibility(View.VISIBLE);
            txt_cleaning_size.setText(CleanerUtils.formatSize(Long.parseLong(data.getText("cleaning_size"))));
            permission_tip.setVisibility(View.GONE);
            txt_header.setText(getString(R.string.cleaning_success));
            img_header.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_trash_result));
        }
        // The stopped-app query runs on the io scheduler and its result is applied on the main
        // thread; success and failure both hide the spinner and recount, so the screen never stays
        // in the loading state.
        disposable = AppDetails.getApplicationsWhichStopped(this,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    progressApplications.setVisibility(View.GONE);
                    adapter.setPackages(list);
                    progressApplications.setVisibility(View.GONE);
                    setCountApps();
                }, throwable -> {
                    // On failure the adapter keeps whatever it had, which is normally empty, so
                    // setCountApps hides the app section.
                    Log.e("ResultOperation", "Loading applications failed", throwable);
                    progressApplications.setVisibility(View.GONE);
                    setCountApps();
                });

        // initViews must run before initComponents, because the ad observer writes into the views
        // that initViews looks up.
        initViews();
        initComponents();

    }

    @Override
    public void onBackPressed() {
        // For types 3 and 4 MainActivity is opened with type 1 before the normal back handling
        // finishes this screen.
        if(activity==3 || activity==4) {
            Intent intent = MainActivity.newIntent(getBaseContext());
            intent.putExtra("type",1);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    private void initComponents() {
        initViewModelComponents();
    }

    private void initViewModelComponents() {
        // The view model is created here in onCreate, so onStart, which calls it, always finds it
        // set.
        viewModel = new ViewModelProvider(this).get(ResultOperationViewModel.class);
        nativeAdObserver = model -> handleNativeAdModel(model);
        uriObserver = uri -> handleUri(uri);
        // LiveData only delivers to these observers while the activity is at least started, so ad
        // data and URIs are handled after onStart's fetch, not before.
        viewModel.getNativeAdData().observe(this, nativeAdObserver);
        viewModel.getUriData().observe(this, uriObserver);
    }

    private void handleUri(Uri uri) {
        // Opens whatever URI the view model publishes in an outside viewer, such as when the ad is
        // clicked.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void handleNativeAdModel(NativeAdModel model) {
        // A disabled model hides the whole ad container; an enabled one with a null icon keeps the
        // previous drawable while the texts are replaced.
        if (model.isEnabled()) {
            clContainerNativeAd.setVisibility(View.VISIBLE);
            if (model.getIcon() != null) {
                ivIconNativeAd.setImageDrawable(model.getIcon());
            }
            tvLabelAdTitle.setText(model.getTitle());
            tvLabelAdDescription.setText(model.getDescription());
            tvButtonAd.setText(model.getCta());
        } else {
            clContainerNativeAd.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        clContainerNativeAd = findViewById(R.id.activityResultOperationContainerNativeAd);
        ivIconNativeAd = clContainerNativeAd.findViewById(R.id.viewNativeAdBlockIvNativeAdLogo);
        tvLabelAdTitle = clContainerNativeAd.findViewById(R.id.viewNativeAdBlockTvNativeAdTitle);
        tvLabelAdDescription = clContainerNativeAd.findViewById(R.id.viewNativeAdBlockTvNativeAdDescription);
        tvButtonAd = clContainerNativeAd.findViewById(R.id.viewNativeAdBlockTvNativeAdButton);
        // The button and the container both route to the same view-model click, so a tap on either
        // counts as an ad click.
        tvButtonAd.setOnClickListener(view -> handleNativeAdButtonClick(view));
        clContainerNativeAd.setOnClickListener(view -> handleNativeAdClick(view));
    }

    private void handleNativeAdButtonClick(View view) {
        viewModel.performNativeAdClick();
    }

    private void handleNativeAdClick(View view) {
        viewModel.performNativeAdClick();
    }


    public static Intent newIntent(Context context, String packageName, int type) {
        Intent intent = new Intent(context, ResultOperationActivity.class);
        // Writes the static type as a side effect, so the intent built here only gets the matching
        // layout if no other newIntent call happens before the activity is created.
        activity=type;
        intent.putExtra("data", packageName);
        intent.putExtra("type",type);
        return intent;
    }

    /**
     * Returns true only when the usage-stats app-op is MODE_ALLOWED for this package's uid; a
     * default or denied mode gives false, and so does failing to look up the own package.
     */
    private boolean isAccessGranted() {
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            return (mode == AppOpsManager.MODE_ALLOWED);

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start asks the view model to prefetch and fetch again, so returning to the screen
        // can refresh the ad.
        viewModel.prefetch("0", "boost");
        viewModel.fetchData(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the app-list callback from touching views after the activity is
        // destroyed.
        disposable.dispose();
        super.onDestroy();
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Levels above 49 pick type 2 and the high-state text, 21 to 49 pick type 0, and 20 or
            // below pick type 1; a missing "level" extra counts as 0. For example, a level of 35
            // sets typeOptimization to 0 with the save_energy1 text.
            int level = intent.getIntExtra("level", 0);
                    if(level>49) {
                        typeOptimization=2;
                        txt_battery.setText(String.format(getString(R.string.result_tip_battery), getString(R.string.dashboard_state_high)));
                        btn_energy.setImageResource(R.drawable.ic_flash_regime);
                    }
                    else if(level>20) {
                        txt_battery.setText(String.format(getString(R.string.result_tip_battery), getString(R.string.save_energy1)));
                        typeOptimization=0;
                        btn_energy.setImageResource(R.drawable.ic_result_optimize);
                    }
                    else {
                        typeOptimization=1;
                        txt_battery.setText(String.format(getString(R.string.result_tip_battery), getString(R.string.save_energy2)));
                        btn_energy.setImageResource(R.drawable.ic_result_optimize2);
                    }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 22 is handled as the return from the settings screen for the package last passed
        // to appSettingsOpener: the row is removed only if that app is now stopped.
        if (requestCode == 22) {
            try {
                boolean isStopped =
                        AppDetails.isStoppedApplication(
                                getPackageManager().getApplicationInfo(appSettingsOpener.getLatestPackageOpen(), 0));
                if (isStopped) {
                    adapter.removeItem(appSettingsOpener.getLatestPackageOpen());
                    setCountApps();
                }
            } catch (PackageManager.NameNotFoundException e) {
                adapter.removeItem(appSettingsOpener.getLatestPackageOpen());
                setCountApps();
                e.printStackTrace();
            }
        }

        else if (requestCode == 24 && resultCode == RESULT_OK) {
            adapter.removeItem(appSettingsDeleter.getLatestPackageDelete());
            setCountApps();
        }
    }

    private void setCountApps() {
        // Picks the label wording by the usage-stats permission, both times with the current row
        // count; the no-permission string goes through Html.fromHtml, so it may carry markup.
        if(PermissionUtils.checkPermission(getBaseContext(), Permission.USAGE_STATS)){
            count_apps.setText(getString(R.string.result_working_apps, String.valueOf(adapter.getItemCount())));
        }
        else{
            count_apps.setText(Html.fromHtml(getString(R.string.running_apps,String.valueOf(adapter.getItemCount()))));
        }

        // With fewer than two rows there is nothing more to reveal, so the expand button is
        // hidden; for example, one row hides it and three rows show it.
        if(adapter.getItemCount()<2)
            bAppsMore.setVisibility(View.GONE);
        else
            bAppsMore.setVisibility(View.VISIBLE);

        // An empty list hides the count, the list frame and the tip together, so no header is
        // shown over an empty section.
        if(adapter.getItemCount()==0) {
            count_apps.setVisibility(View.GONE);
            frameApps.setVisibility(View.GONE);
            textViewAdaptive.setVisibility(View.GONE);
        }
        else {
            count_apps.setVisibility(View.VISIBLE);
            frameApps.setVisibility(View.VISIBLE);
            textViewAdaptive.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClosePackage(final String packageName) {
        Log.i("123","onClosePackage");
        // With usage-stats permission the app's settings page is opened so it can be stopped, and
        // the result arrives as request 22; without it the package goes to the deleter, whose
        // result arrives as request 24.
        if(PermissionUtils.checkPermission(getBaseContext(), Permission.USAGE_STATS)){
            appSettingsOpener.open(packageName);
        }
        else{
            appSettingsDeleter.delete(packageName);
        }
    }
}
