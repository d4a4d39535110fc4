/*
 * Hosts the app's main screen: a bottom navigation bar and a side drawer share one NavController,
 * a toolbar alert button tracks whether the permission the current destination needs is granted,
 * and a bottom banner plus a premium snack stay visible only for non-VIP users. onCreate binds the
 * views, sets the navigation graph, starts the foreground service and then opens a destination
 * chosen by the launching intent's extras. The toolbar button opens PermissionDialog, whose choice
 * comes back through onDialogClick to start a permission request or a Settings screen; the results
 * return through onRequestPermissionsResult and onActivityResult. A MainViewModel LiveData can ask
 * for a subscription reminder dialog, and onResume re-checks VIP status and permissions each time
 * the screen returns.
 */
package com.dranolin.phonekeeper;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranolin.phonekeeper.dialogs.AdPremiumController;
import com.dranolin.phonekeeper.dialogs.DialogSub;
import com.dranolin.phonekeeper.dialogs.DialogUtil;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.models.billing.ApplicationBilling;
import com.dranolin.phonekeeper.models.events.ListenerContainer;
import com.dranolin.phonekeeper.models.events.base.EventListener;
import com.dranolin.phonekeeper.models.events.base.ViewListener;
import com.dranolin.phonekeeper.notifications.models.NotificationModel;
import com.dranolin.phonekeeper.services.BsAccessibilityService;
import com.dranolin.phonekeeper.services.ForegroundService;
import com.dranolin.phonekeeper.subscription.Subscription;
import com.dranolin.phonekeeper.ui.load.LoadDialog;
import com.dranolin.phonekeeper.ui.main.MainViewModel;
import com.dranolin.phonekeeper.ui.main.contract.MainContract;
import com.dranolin.phonekeeper.ui.main.navigation.Navigation;
import com.dranolin.phonekeeper.ui.permission.PermissionDialog;
import com.dranolin.phonekeeper.ui.splash.SplashActivity;
import com.dranolin.phonekeeper.ui.web.WebActivity;
import com.dranolin.phonekeeper.utils.StorageInformation;
import com.dranolin.phonekeeper.utils.SystemDatabase;
import com.dranolin.phonekeeper.utils.SystemUtils;
import com.dranolin.phonekeeper.utils.ads.Place;
import com.dranolin.phonekeeper.utils.ads.banner.AdvertingBanner;
import com.dranolin.phonekeeper.utils.ads.banner.AdvertingBannerView;
import com.dranolin.phonekeeper.utils.permission.Permission;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;
import com.yandex.metrica.YandexMetrica;

import javax.annotation.CheckForNull;

/**
 * Implements PermissionDialog.PermissionDialogListener so the dialog opened from the toolbar
 * button can report the user's choice to onDialogClick as an int code.
 */
public class MainActivity extends AppCompatActivity implements PermissionDialog.PermissionDialogListener {
    public static String KEY_ADS = "YOUR_AD_UNIT_ID";
    public static String KEY_ADS_MAIN = "YOUR_MAIN_AD_UNIT_ID";
    /**
     * When true, onCreate makes the subscription icon button visible; closeIfPremium and a
     * successful purchase hide it again.
     */
    public static boolean isIconAd = true;

    private AdvertingBanner advertingBanner;
    private AdvertingBannerView mAdView;
    private AdRequest adRequest;
    private ViewGroup container;

    private NavigationView navigationViewDrawer;
    private DrawerLayout drawerLayout;
    private BottomNavigationView navView;
    private ImageButton ibToolbar;
    private ImageButton ibAd;
    private ImageButton ibMenu;
    private NavController navController;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * Request code for the Subscription screen, launched from both the toolbar icon and the
     * drawer's premium item; onActivityResult hides the ad icon and banner when it returns
     * RESULT_OK.
     */
    private final int REQUEST_BUY = 555;
    private Data data;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Assigned as the last step of onCreate, so getInstance returns null until some instance has
     * finished onCreate, and afterwards returns the most recently created one.
     */
    private static MainActivity instance;
    private static final String TAG = "MainActivity";
    private LoadDialog loadDialog;
    /**
     * Created by DialogUtil.showAdPremiumSnack in onCreate; closeIfPremium closes it once the user
     * is VIP and sets it to null so it is closed only once.
     */
    @CheckForNull
    private AdPremiumController adPremiumController;

    /**
     * A granted location request with this code opens the system location settings for the result
     * REQUEST_FROM_GPS_QUERY, whose return triggers a Wi-Fi security scan in onActivityResult.
     */
    private final int REQUEST_FROM_PERMISSION_LOCATION = 100;
    private final int REQUEST_FROM_GPS_QUERY = 125;
    /**
     * Gate for the repeating shake loop in alertAnimation; while it is true and the button is
     * visible, each finished shake schedules another.
     */
    private boolean isAlarmAnimationWork = false;

    /**
     * Must be created by initObservers before startObserve registers it with the view model's
     * LiveData.
     */
    private Observer<Navigation> navigationObserver;

    private MainContract viewModel;
    /**
     * Read from the "cleaner" remote config flag; it selects which bottom menu is inflated and
     * which destination navigateToFragment opens for type 5.
     */
    private boolean isCleaner;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an existing instance in the task come to the front, with the
     * activities above it finished, instead of stacking a second copy.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Targets SplashActivity rather than this class and stores the notification id under
     * "from_notification"; onCreate reads an int extra with that same key and uses it as a
     * navigation type when it is positive.
     */
    public static Intent buildIntentForNotificationModel(Context context, NotificationModel notificationModel) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from_notification", notificationModel.getId());
        return intent;
    }

    /**
     * Order matters here: views are bound and the bottom menu inflated before NavigationUI links
     * them, the graph is set after the listeners it calls back into exist, launch extras are
     * turned into navigation only after the graph is set, and initComponents and the static
     * instance come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drawerlayout);
        // Stops here when SplashActivity.checkInit reports false, leaving every view field, the
        // view model and the static instance unset for this activity.
        if (!SplashActivity.checkInit(this)) return;

        ApplicationBilling.initialize(this);

        Intent intent = getIntent();

        // Each push source logs its own analytics event; more than one can fire if the intent
        // carries several of these flags.
        if (intent.getBooleanExtra("fromRamPush", false)) {
            EventUtils.event("go_push_ram");
        }
        if (intent.getBooleanExtra("fromBatteryPush", false)) {
            EventUtils.event("go_push_battery");
        }
        if (intent.getBooleanExtra("fromCpuPush", false)) {
            EventUtils.event("go_push_cpu");
        }


        loadDialog = new LoadDialog(this);
        navView = findViewById(R.id.nav_view);
        // A null tint list makes the bottom bar draw its icons in their own colours instead of
        // tinting them with the selection colour.
        navView.setItemIconTintList(null);
        container = findViewById(R.id.container);
        navController = androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment);
        toolbar = findViewById(R.id.toolbar);
        ibToolbar = findViewById(R.id.btn_toolbar);
        ibAd = findViewById(R.id.btn_ad);
        ibMenu = findViewById(R.id.btn_menu);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setHorizontalScrollingToTextView(toolbarTitle);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationViewDrawer = findViewById(R.id.nav_view_drawer);
        if (isIconAd) ibAd.setVisibility(View.VISIBLE);

        // The toolbar is the platform android.widget.Toolbar, so it is installed with setActionBar
        // and read back with getActionBar rather than the support versions.
        setActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Log.d(TAG, "cleaner: " + AFApplication.getInstance().getFirebaseRemoteConfig().getBoolean("cleaner"));
        Log.d(TAG, "cleaner2: " + AFApplication.getInstance().getFirebaseRemoteConfig().getBoolean("no_start_ads"));
        isCleaner = AFApplication.getInstance().getFirebaseRemoteConfig().getBoolean("cleaner");
        // The menu must be inflated before setupWithNavController below, which maps the menu item
        // ids to graph destinations.
        if (isCleaner) {
            navView.inflateMenu(R.menu.bottom_nav_menu2);
        } else {
            navView.inflateMenu(R.menu.bottom_nav_menu);
        }
        getActionBar().setDisplayShowTitleEnabled(false);
        NavigationUI.setupWithNavController(navView, navController);

        mAdView = findViewById(R.id.adView);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        adRequest = new AdRequest.Builder().build();
        data = new Data(this);

        Log.i("123", "isVip " + SettingsUtils.isVip());
        Log.i("123", "isNotVip " + SettingsUtils.isNotVip());
        // The banner view is handed to AdvertingBanner for the bottom placement.
        advertingBanner = AdvertingBanner.create(mAdView, Place.BANNER_BOTTOM, null);
        adPremiumController = DialogUtil.showAdPremiumSnack(findViewById(R.id.adPremium), null);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Passes the current destination's label to PermissionDialog so the dialog can offer the
        // permission that screen needs; the user's pick returns through onDialogClick.
        ibToolbar.setOnClickListener(v -> {
            EventUtils.event("access");
            PermissionDialog.newInstance(navController
                    .getCurrentDestination().getLabel()
                    .toString())
                    .show(getSupportFragmentManager(), null);
        });
        ibAd.setOnClickListener(v -> {
            EventUtils.event("subs_head_icon");
            startActivityForResult(new Intent(MainActivity.this, Subscription.class), REQUEST_BUY);
        });
        ibMenu.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        // The drawer's first header view holds the close button that shuts the drawer.
        View headerView = navigationViewDrawer.getHeaderView(0);
        View closeButton = headerView.findViewById(R.id.bClose);
        closeButton.setOnClickListener(v -> drawerLayout.closeDrawer(GravityCompat.START));

        // The graph is set once the views its first screen calls back into are bound.
        navController.setGraph(R.navigation.mobile_navigation);
        // Re-evaluates the toolbar alert button on every destination change, so it reflects the
        // permission the newly shown screen needs.
        navControllerOnChangeListener();
        // Any Throwable from starting the service is swallowed, so a failed start never stops the
        // rest of onCreate.
        try {
            ContextCompat.startForegroundService(this, new Intent(getApplicationContext(), ForegroundService.class));
        } catch (Throwable e) {
        }

        // Open the screen requested by the launching intent
        if (getIntent().getIntExtra("type", 0) > 0) {
            // Copies the launch extras into the destination's arguments. For example, extras
            // type=2 and run=true navigate to navigation_battery with type=2, run=true,
            // smart=false and optimize=-1, since the missing extras take their defaults.
            Bundle bundle = new Bundle();
            int type = getIntent().getIntExtra("type", 0);
            Log.d("INTENT", type + " in");
            bundle.putInt("type", type);
            bundle.putBoolean("run", getIntent().getBooleanExtra("run", false));
            bundle.putBoolean("smart", getIntent().getBooleanExtra("smart", false));
            bundle.putInt("optimize", getIntent().getIntExtra("optimize", -1));
            navigateToFragment(type, bundle);
        }
        // Defaults to 0, so a launch without this extra causes no navigation; if both this and
        // "type" are present, this navigation runs second and ends on top.
        int fromNotification = getIntent().getIntExtra("from_notification", 0);
        // Open the screen requested by a notification
        if (fromNotification > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", fromNotification);
            navigateToFragment(fromNotification, bundle);
        }

        // Whatever item is picked, the drawer is closed and the handler returns true, which marks
        // the item as selected.
        navigationViewDrawer.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_rate:
                    EventUtils.event("rate");
                    DialogUtil.showRateDialogIgnoreDemands(this);
                    break;
                case R.id.nav_contact:
                    EventUtils.event("connect");
                    // ACTION_SENDTO with a mailto URI limits the chooser to mail apps; the chooser
                    // is shown with an empty title.
                    Intent contactIntent = new Intent(Intent.ACTION_SENDTO);
                    contactIntent.setData(Uri.parse("mailto:support@mail.example"));
                    contactIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback/Support");
                    startActivity(Intent.createChooser(contactIntent, ""));
                    break;
                case R.id.nav_premium:
                    Intent buyIntent = Subscription.newIntent(this);
                    startActivityForResult(buyIntent, REQUEST_BUY);
                    break;
                case R.id.nav_share:
                    EventUtils.event("share");
                    // The share carries the store text plus a stream URI for the logo image, with
                    // the read-URI grant flag so the receiving app can open that URI.
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_SEND);
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    intent2.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=com.dranolin.phonekeeper");
                    intent2.putExtra(Intent.EXTRA_STREAM, StorageInformation.getUriFile(getApplicationContext(), R.drawable.ic_frame_logo));

                    intent2.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent2.setType("text/plain");
                    startActivity(intent2);
                    break;
                case R.id.nav_privacy:
                    startActivity(WebActivity.newIntent(this, "https://site.example/privacy_policy"));
                    break;
                case R.id.nav_terms:
                    startActivity(WebActivity.newIntent(this, "https://site.example/terms_and_conditions"));
                    break;
            }

            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });

        initComponents();
        instance = this;
    }

    /**
     * A scrolling movement method plus horizontal scrolling keeps long titles on one line that can
     * be scrolled instead of wrapping.
     */
    private void setHorizontalScrollingToTextView(TextView toolbarTitle) {
        toolbarTitle.setMovementMethod(new ScrollingMovementMethod());
        toolbarTitle.setHorizontallyScrolling(true);
    }

    /**
     * The view model must exist and the observer be built before startObserve registers the
     * observer.
     */
    private void initComponents() {
        Log.d(TAG, "initComponents: start");
        initViewModel();
        initObservers();
        startObserve();
    }

    private void initViewModel() {
        // ViewModelProvider scoped to this activity returns the same MainViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this)
                .get(MainViewModel.class);
    }

    private void startObserve() {
        // Observing with this activity as lifecycle owner delivers values only while it is at
        // least started and drops the observer when it is destroyed.
        viewModel.getNavigationData().observe(this, navigationObserver);
    }

    private void initObservers() {
        // Null navigation values are ignored.
        navigationObserver = navigation -> {
            if (navigation != null) {
                handleNavigation(navigation);
            }
        };
    }

    private void handleNavigation(Navigation navigation) {
        // Only SUBSCRIPTION_DIALOG leads to an action; any other Navigation value is ignored.
        switch (navigation) {
            case SUBSCRIPTION_DIALOG:
                showDialogSubscriptionReminder();
                break;
        }
    }

    private void showDialogSubscriptionReminder() {
        Log.d(TAG, "showDialogSubscriptionReminder: start");
        new DialogSub(this).show();
    }

    public static MainActivity getInstance() {
        return instance;
    }

    private void navControllerOnChangeListener() {
        // The listener ignores the arguments and only refreshes the toolbar alert button for the
        // new destination.
        navController.addOnDestinationChangedListener((navController1, navDestination, bundle) -> {
            initIbToolbar(navController1);
        });
    }

    /**
     * The snackbar is attached using the bottom navigation view as its anchoring parent.
     */
    public void showSnackAboveNavigation(String string) {
        Snackbar.make(navView, string, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Runs each time the screen returns, including from system Settings, so VIP state, the toolbar
     * alert button and purchases are re-checked after the user may have bought or granted
     * something elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        closeIfPremium();
        SettingsUtils.isNotVip();

        initIbToolbar(navController);
        YandexMetrica.getReporter(getApplicationContext(), "YOUR_METRICA_API_KEY").resumeSession();
        viewModel.checkPurchases();
    }

    /**
     * Picks a permission check from the current destination's label: usage stats for
     * notification_title_1 and apps_tv_boost, write settings for dashboard_tv_boost,
     * "DashboardRegime" and temperature_tv_boost, notification policy access for buttons_settings,
     * fine location for "VpnFragment", and storage plus overlay for cleaner_title and tools_title.
     * When granted, the button is hidden and not clickable; when missing, it shows alert_icon,
     * becomes clickable and starts shaking. A destination matching no branch leaves the button as
     * it was.
     */
    private void initIbToolbar(NavController navController) {
        if (navController.getCurrentDestination().getLabel() == getString(R.string.notification_title_1)) {
            if (PermissionUtils.checkUsageStats(this)) {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon2));
                ibToolbar.setClickable(false);
                ibToolbar.setVisibility(View.GONE);
            } else {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon));
                ibToolbar.setClickable(true);
                ibToolbar.setVisibility(View.VISIBLE);

                alertAnimation();
            }
        } else if (navController.getCurrentDestination().getLabel() == getString(R.string.dashboard_tv_boost) |
                navController.getCurrentDestination().getLabel().equals("DashboardRegime")) {
            if (checkPermissionWriteSettings()) {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon2));
                ibToolbar.setClickable(false);
                ibToolbar.setVisibility(View.GONE);

            } else {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon));
                ibToolbar.setClickable(true);
                ibToolbar.setVisibility(View.VISIBLE);
                alertAnimation();
            }
        } else if (navController.getCurrentDestination().getLabel() == getString(R.string.temperature_tv_boost)) {
            if (checkPermissionWriteSettings()) {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon2));
                ibToolbar.setClickable(false);
                ibToolbar.setVisibility(View.GONE);

            } else {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon));
                ibToolbar.setClickable(true);
                ibToolbar.setVisibility(View.VISIBLE);
                alertAnimation();
            }
        } else if (navController.getCurrentDestination().getLabel() == getString(R.string.apps_tv_boost)) {
            if (checkUsageStats()) {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon2));
                ibToolbar.setClickable(false);
                ibToolbar.setVisibility(View.GONE);

            } else {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon));
                ibToolbar.setClickable(true);
                ibToolbar.setVisibility(View.VISIBLE);
                alertAnimation();
            }
        } else if (navController.getCurrentDestination().getLabel() == getString(R.string.buttons_settings)) {
            if (checkPermissionMute()) {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon2));
                ibToolbar.setClickable(false);
                ibToolbar.setVisibility(View.GONE);

            } else {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon));
                ibToolbar.setClickable(true);
                ibToolbar.setVisibility(View.VISIBLE);
                alertAnimation();
            }
        } else if (navController.getCurrentDestination().getLabel().equals("VpnFragment")) {
            if (checkLocationPermission()) {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon2));
                ibToolbar.setClickable(false);
                ibToolbar.setVisibility(View.GONE);
            } else {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon));
                ibToolbar.setClickable(true);
                ibToolbar.setVisibility(View.VISIBLE);
                alertAnimation();
            }
        } else if (navController.getCurrentDestination().getLabel() == getString(R.string.cleaner_title)) {
            if (checkCleaningPermission()
            ) {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon2));
                ibToolbar.setClickable(false);
                ibToolbar.setVisibility(View.GONE);
            } else {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon));
                ibToolbar.setClickable(true);
                ibToolbar.setVisibility(View.VISIBLE);
                alertAnimation();
            }
        } else if (navController.getCurrentDestination().getLabel() == getString(R.string.tools_title)) {
            if (checkCleaningPermission()
            ) {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon2));
                ibToolbar.setClickable(false);
                ibToolbar.setVisibility(View.GONE);
            } else {
                ibToolbar.setImageDrawable(getDrawable(R.drawable.alert_icon));
                ibToolbar.setClickable(true);
                ibToolbar.setVisibility(View.VISIBLE);
                alertAnimation();
            }
        }
    }

    /**
     * True only when ACCESS_FINE_LOCATION is granted; the VpnFragment branch and code 6 in
     * onDialogClick use this permission.
     */
    private boolean checkLocationPermission() {
        return ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Plays the shake animation once, then keeps it looping: each onAnimationEnd checks the flag
     * and the button's visibility and schedules the same Animation object to start again. Every
     * call installs a fresh listener and starts a new shake on the button.
     */
    private void alertAnimation() {
        isAlarmAnimationWork = true;

        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stops the loop once the flag is cleared or the button is no longer visible, for
                // example after initIbToolbar hides it when the permission is granted.
                if (!(isAlarmAnimationWork & ibToolbar.getVisibility() == View.VISIBLE))
                    return;
                // The visibility is checked again after the delay, because the button may have
                // been hidden during the pause.
                new Handler().postDelayed(() -> {
                    if (ibToolbar.getVisibility() == View.VISIBLE)
                        ibToolbar.startAnimation(animation);
                }, 2000);// repeat the shake after a 2 s pause
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        animation.setAnimationListener(listener);
        ibToolbar.startAnimation(animation);
    }

    /**
     * Clearing the flag ends the loop at the next onAnimationEnd; a shake already running still
     * finishes.
     */
    private void clearAlertAnimation() {
        isAlarmAnimationWork = false;
    }

    /**
     * For a VIP user this closes the premium snack once, hides the bottom banner and hides the
     * subscription icon; for a non-VIP user nothing changes, and nothing is shown again.
     */
    public void closeIfPremium() {
        if (adPremiumController != null && SettingsUtils.isVip()) {
            adPremiumController.close();
            adPremiumController = null;
        }
        if (SettingsUtils.isVip()) {
            disableAdd();
        }
        if (ibAd != null && SettingsUtils.isVip()) {
            ibAd.setVisibility(View.GONE);
        }
    }

    /**
     * The analytics session is paused before super.onPause, mirroring the resumeSession call in
     * onResume.
     */
    @Override
    protected void onPause() {
        YandexMetrica.getReporter(getApplicationContext(), "YOUR_METRICA_API_KEY").pauseSession();
        SettingsUtils.isNotVip();

        super.onPause();
    }

    /**
     * Only hides the banner; no path in this class makes it visible again.
     */
    public void disableAdd() {
        if (mAdView != null && mAdView.getVisibility() == View.VISIBLE) {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * The load dialog is closed before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        closeLoader();
        SettingsUtils.isNotVip();

        super.onDestroy();
    }

    /**
     * Back presses, including the toolbar navigation icon, go through the rate dialog first. The
     * real back action runs only when the dialog reports it cannot be shown (onImpossible) or when
     * it is hidden (onHide).
     */
    @Override
    public void onBackPressed() {
        DialogUtil.showRateDialog(this,
                ListenerContainer.newBuilder().setEventListener(new EventListener() {
                    @Override
                    public void onImpossible() {
                        MainActivity.super.onBackPressed();
                    }

                    @Override
                    public void onStart() {

                    }
                }).setViewListener(new ViewListener() {
                    @Override
                    public void onHide() {
                        MainActivity.super.onBackPressed();
                    }

                    @Override
                    public void onShow() {

                    }
                }).build()
        );
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setToolbarTitle(int stringId) {
        toolbarTitle.setText(stringId);
    }

    /**
     * Maps an int type to a destination: 1 rocket, 2 battery, 3 temperature, 4 and 50 apps, 5
     * tools or trash depending on isCleaner, 6 the dashboard regime action, and 7 the cleaner.
     * Types 6 and 7 drop the bundle, and unknown types do nothing. The "from_toolbar" flag is read
     * from the launching intent, not the bundle, so it applies to every call made while this
     * activity lives.
     */
    public void navigateToFragment(int type, Bundle bundle) {
        Log.i("123", "bundle " + bundle.toString());
        boolean fromToolbar = getIntent().getBooleanExtra("from_toolbar", false);
        switch (type) {
            case 1:
                if (fromToolbar) {
                    EventUtils.event("toolbar_boost");
                }
                navController.navigate(R.id.navigation_rocket_new, bundle);
                break;
            case 2:
                if (fromToolbar) {
                    EventUtils.event("toolbar_battery");
                }
                navController.navigate(R.id.navigation_battery, bundle);
                break;
            case 3:
                if (fromToolbar) {
                    EventUtils.event("toolbar_cooling");
                }
                navController.navigate(R.id.navigation_term, bundle);
                break;
            case 4:
                if (fromToolbar) {
                    EventUtils.event("toolbar_programs");
                }
                navController.navigate(R.id.navigation_apps, bundle);
                break;
            case 5:
                if (fromToolbar) {
                    EventUtils.event("toolbar_settings");
                }
                // Example: type 5 with the "cleaner" remote flag true opens navigation_tools; with
                // it false it opens navigation_trash.
                navController.navigate(isCleaner ? R.id.navigation_tools : R.id.navigation_trash, bundle);
                break;
            case 6:
                if (fromToolbar) {
                    EventUtils.event("smart_toolbar");
                }
                navController.navigate(R.id.action_global_navigation_dashboard_regime);
                break;
            case 7:
                navController.navigate(R.id.navigation_cleaner);
                break;
            case 50:
                navController.navigate(R.id.navigation_apps, bundle);
                break;
        }
    }

    /**
     * The load dialog appears only for non-VIP users and only once loadDialog exists, that is
     * after onCreate has passed its early return.
     */
    public void showPreload() {
        boolean notVip = SettingsUtils.isNotVip();
        if ((notVip & loadDialog != null)) loadDialog.show();
    }

    public void closeLoader() {
        if (loadDialog != null) loadDialog.close();
    }

    public void reloadAdView() {
        SettingsUtils.isNotVip();

    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Converts the screen width from pixels to dp for an adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width in dp to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float dpadWidth = outMetrics.widthPixels / outMetrics.density;

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) dpadWidth);
    }

    /**
     * Sends the user to the home screen with a new-task intent; this activity is not finished and
     * stays in its task.
     */
    private void exit() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);

    }

    /**
     * A three-button rate dialog: rate opens the store page, close only dismisses, and hide stores
     * "2" under "rate_type" through Data before dismissing.
     */
    private void showDialogRate() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.dialog_title_rate);
        alertDialog.setMessage(R.string.dialog_message_rate);
        alertDialog.setPositiveButton(R.string.dialog_btn_rate, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dranolin.phonekeeper"));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton(R.string.dialog_btn_close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.setNeutralButton(R.string.dialog_btn_hide, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                data.saveText("rate_type", String.valueOf(2));
                dialog.dismiss();
            }
        });

        AlertDialog dialog = alertDialog.create();
        // show it
        dialog.show();
    }

    /**
     * Navigates to the rocket destination, the same one navigateToFragment uses for type 1.
     */
    public void goMainMenu() {
        navController.navigate(R.id.navigation_rocket_new);
    }

    /**
     * Counts as granted only when AppOps reports MODE_ALLOWED for usage stats; MODE_DEFAULT,
     * MODE_IGNORED and the rest all count as not granted.
     */
    private boolean checkUsageStats() {
        AppOpsManager appOps = (AppOpsManager)
                getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), getPackageName());
        boolean granted = mode == AppOpsManager.MODE_ALLOWED;
        return granted;
    }

    /**
     * Builds the "package/canonical class name" id of BsAccessibilityService and looks for it,
     * ignoring case, in the colon-separated list of enabled services. For example,
     * "a.b/a.b.S:x.y/x.y.T" is split into "a.b/a.b.S" and "x.y/x.y.T". A missing
     * ACCESSIBILITY_ENABLED setting leaves the flag at 0, so the result is false.
     */
    private boolean isAccessibilitySettingsOn(Context mContext) {
        int accessibilityEnabled = 0;
        final String service = getPackageName() + "/" + BsAccessibilityService.class.getCanonicalName();
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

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


    /**
     * The null check keeps this harmless when called before onCreate has bound the menu button.
     */
    public void invisibleMenu() {
        if (ibMenu != null) ibMenu.setVisibility(View.GONE);
    }

    public void visibleMenu() {
        if (ibMenu != null) ibMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Write-settings access is a runtime grant only from API 23; below that it is treated as
     * granted.
     */
    private boolean checkPermissionWriteSettings() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? Settings.System.canWrite(this) : true;

    }

    /**
     * Notification policy access, needed to change do-not-disturb, is checked only from API 23;
     * older versions are treated as granted.
     */
    private boolean checkPermissionMute() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()
                : true;
    }

    /**
     * All three must hold: read storage, write storage, and permission to draw overlays.
     */
    private boolean checkCleaningPermission() {
        int permission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (permission1 == PackageManager.PERMISSION_GRANTED
                && permission2 == PackageManager.PERMISSION_GRANTED
                && Settings.canDrawOverlays(this));
    }

    /**
     * super.onActivityResult is called for every request code after the local handling, so results
     * for requests this method does not know still reach the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BUY) {
            if (resultCode == Activity.RESULT_OK) {
                ibAd.setVisibility(View.GONE);
                // The snackbar is anchored to the bottom navigation so it appears above the bar
                // instead of covering it.
                Snackbar.make(container, R.string.success_buy, Snackbar.LENGTH_LONG)
                        .setAnchorView(navView)
                        .show();
                disableAdd();
            }
        } else if (requestCode == REQUEST_FROM_GPS_QUERY) {
            // The Wi-Fi security scan runs whatever resultCode the location settings screen
            // returns.
            WifiManager yourWifi = (WifiManager) this.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            SystemDatabase systemDatabase = new SystemDatabase(this.getApplicationContext());
            SystemUtils.isWifiSecurityFromScan(yourWifi, systemDatabase);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDialogClick(int result) {
//        1, 4 - usage stats
//        2, 3 - write settings
//        5 - mute
//        6 - location
//        7 - storage

        switch (result) {
            case 1:
            case 4:
                EventUtils.event("spec_access");
                PermissionUtils.requirePermission(this, Permission.USAGE_STATS);
                break;
            case 2:
            case 3:
                EventUtils.event("settings_access");
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The "package:" URI opens the write-settings page for this app rather than the
                // general list.
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
                break;
            case 5:
                EventUtils.event("sound_access");
                // Some devices have no screen for this action, so ActivityNotFoundException is
                // caught and a "not supported" toast is shown instead.
                try {
                    Intent intent1 = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivity(intent1);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
                }

                break;
            case 6:
                // The answer arrives in onRequestPermissionsResult with
                // REQUEST_FROM_PERMISSION_LOCATION, which on a grant goes on to open the location
                // settings.
                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, REQUEST_FROM_PERMISSION_LOCATION);
                break;
            case 7:
                getPerms();
                break;
        }
    }

    /**
     * Does nothing below API 23. Its result code 301 matches no branch in onActivityResult, so
     * only the base class receives it, and a missing settings screen is ignored.
     */
    private void openOverlaySettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + this.getPackageName()));
            try {
                startActivityForResult(intent, 301);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * The permission request is asynchronous, so the check right after it sees the grants as they
     * were before the prompt. If storage was already granted, the overlay settings open at once;
     * otherwise onRequestPermissionsResult with code 300 opens them after the user grants.
     */
    public void getPerms() {
        String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CLEAR_APP_CACHE,
                Manifest.permission.DELETE_CACHE_FILES,
                Manifest.permission.SYSTEM_ALERT_WINDOW
        };
        ActivityCompat.requestPermissions(this,
                PERMISSIONS, 300);
        int permission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission1 == PackageManager.PERMISSION_GRANTED
                && permission2 == PackageManager.PERMISSION_GRANTED) {
            openOverlaySettings();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty result array, which happens when the request is interrupted, is ignored for
        // both request codes.
        if (grantResults.length > 0) {
            boolean granted = (requestCode == REQUEST_FROM_PERMISSION_LOCATION) & (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (granted) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_FROM_GPS_QUERY);
            }
            // Indexes 0 and 1 follow the order of the array in getPerms, read and then write
            // storage; the overlay settings open only if overlay drawing is still not allowed.
            if (requestCode == 300 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (!Settings.canDrawOverlays(MainActivity.this)) {
                    openOverlaySettings();
                }
            }
        }
    }
}
