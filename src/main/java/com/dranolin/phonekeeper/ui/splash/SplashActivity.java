/*
 * Splash screen that fetches remote config, then either jumps straight to MainActivity or shows a
 * 15-second animated countdown while it starts ads and caches the installed user apps. The
 * countdown's end launches MainActivity in a cleared task and forwards this intent's extras. The
 * static init flag, set once the splash starts or is skipped, lets other activities send
 * themselves back here through checkInit.
 */
package com.dranolin.phonekeeper.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.utils.CleanerUtils;
import com.dranolin.phonekeeper.utils.FirebaseConfigUtils;
import com.dranolin.phonekeeper.utils.ManagerConnect;
import com.dranolin.phonekeeper.utils.ads.AppOpenManager;

import java.util.HashSet;
import java.util.Set;

public class SplashActivity extends AppCompatActivity {
    /**
     * Event names logged by startMainActivity for incoming types 21 and 7.
     */
    public static final String PUSH_TO_CLEAN = "go_push_trash";
    public static final String CLEAN_TOOLBAR = "clean_toolbar";
    private static final String TAG = "SplashActivity";
    private LottieAnimationView imgAnim;
    private TextView txtDesc;
    /**
     * Process-wide flag that checkInit reads to decide whether to redirect to the splash.
     */
    public static boolean init = false;
    /**
     * Stays null until config handling calls initAnimation, so onStart and onStop skip it before
     * then.
     */
    public CountDownTimer timer;
    /**
     * Counts timer ticks of 100 ms each; it is never reset, so after a restart the text keeps its
     * place instead of repeating.
     */
    private int count = 0;
    private boolean isNoAdsEnabled;
    private AppOpenManager appOpenManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_loading);
        // The timer, ads and app list all wait for this fetch's callback; until then only the
        // layout shows.
        fetchFirebaseRemoteConfig();
        initViews();

    }

    /**
     * Reached after a failed fetch or a successful one with no_start_ads false.
     */
    private void initComponents() {
        initAnimation();
        initAppOpenManager();
        initInstalledAppsList();
    }

    private void initViews() {
        imgAnim = findViewById(R.id.imgAnim);
        txtDesc = findViewById(R.id.txtDesc);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: start");
        // Replays the animation if onStop cancelled it.
        if(!imgAnim.isAnimating()) {
            imgAnim.playAnimation();
        }
        // On later starts this restarts the countdown from its full 15 seconds.
        if (timer != null) {
            timer.start();
        }
        // Set whatever the config outcome, so checkInit passes once the splash is visible.
        init = true;

    }

    private void initAppOpenManager() {
        // The completion status is ignored; the open-ad manager is created right away.
        MobileAds.initialize(this, initializationStatus -> {
        });
        appOpenManager = new AppOpenManager(this);
        appOpenManager.onStart();
    }

    private void fetchFirebaseRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseConfigUtils
                .fetchConfig(firebaseRemoteConfig, this, task -> handleConfigFetching(firebaseRemoteConfig, task));

    }

    private void handleConfigFetching(FirebaseRemoteConfig firebaseRemoteConfig, Task<Boolean> task) {
        // A failed fetch still continues with the current settings, so the timer will later open
        // the main screen.
        if (task.isSuccessful()) {
            handleConfig(firebaseRemoteConfig);
            return;
        }
        Log.d(TAG, "handleConfigFetching: Firebase Remote Config fetching is failed");
        initComponents();



    }

    private void handleConfig(FirebaseRemoteConfig firebaseRemoteConfig) {
        // Fetched ad unit ids replace the ones AFApplication set (empty ones are skipped).
        AFApplication.getInstance().getAdvertingSettings().withFirebaseRemote(firebaseRemoteConfig);
        // When true, the timer, ads and app list are all skipped.
        isNoAdsEnabled = firebaseRemoteConfig.getBoolean("no_start_ads");
        if(isNoAdsEnabled) {
            startMainActivity();
            init = true;
            return;
        }
        initComponents();
    }

    private void initAnimation() {
        // 15 s in 100 ms ticks (about 150). The trailing start() is needed because this may run
        // after onStart has already passed.
        timer = new CountDownTimer(15000, 100) {
            @Override
            public void onTick(long l) {
                // Text changes on tick 0, tick 30 (about 3 s) and tick 70 (about 7 s).
                switch (count) {
                    case 0:
                        txtDesc.setText(getString(R.string.splash_desc_1));
                        break;
                    case 30:
                        txtDesc.setText(getString(R.string.splash_desc_2));
                        break;
                    case 70:
                        txtDesc.setText(getString(R.string.splash_desc_3));
                        break;

                }
                count++;
            }

            @Override
            public void onFinish() {
                startMainActivity();
            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: start");
        // When the splash was skipped, the animation is left as it is.
        if (!isNoAdsEnabled && imgAnim != null) {
            Log.d(TAG, "onStop: cancelling animation...");
            imgAnim.cancelAnimation();
        }
        // The timer is cancelled here and onStart restarts it when the screen returns.
        if (timer != null) {
            timer.cancel();
        }
    }

    public void startMainActivity() {
        Intent intent = new Intent(SplashActivity.this,
                MainActivity.class);

        // NEW_TASK with CLEAR_TASK removes every other activity in the task, so MainActivity
        // becomes the root and back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Every extra is handed on. With the cleaner flag on, type 21 becomes 7 and types 7 and 21
        // log their events.
        intent.putExtras(getIntent());
        // A missing type reads as 0 and skips this block; only the 21 branch changes the value,
        // because putExtras has already copied every other type.
        if(getIntent().getIntExtra("type", 0) > 0
                && AFApplication.getInstance().getFirebaseRemoteConfig().getBoolean("cleaner")) {
            if (getIntent().getIntExtra("type", 0) == 7) {
                EventUtils.event(CLEAN_TOOLBAR);
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
            } else if (getIntent().getIntExtra("type", 0) == 21) {
                EventUtils.event(PUSH_TO_CLEAN);
                intent.putExtra("type", 7);
            } else {
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
            }
        }
        startActivity(intent);
        finish();
    }

    /**
     * Returns the flag. When it is false, the method relaunches the splash with the caller's
     * extras and finishes the caller, so the caller should stop its own setup.
     */
    public static boolean checkInit(Activity activity) {
        if (!init) {
            Intent intent = new Intent(activity, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(activity.getIntent());
            activity.startActivity(intent);
            activity.finish();
        }
        return init;
    }

    /**
     * Saves the labels and package names of user apps other than this one as two separate string
     * sets, which do not pair by position and collapse duplicate labels.
     */
    private void initInstalledAppsList() {
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(this);
        ManagerConnect managerConnect = new ManagerConnect();
        Set<String> appsPackageList = new HashSet<>();
        Set<String> appsNameList = new HashSet<>();
        managerConnect.getListManager(this, applicationInfos -> {
            if(applicationInfos.size() != 0) {
                for (ApplicationInfo applicationInfo: applicationInfos) {
                    if(! applicationInfo.packageName.equals(getPackageName())) {
                        if(CleanerUtils.isUserApp(applicationInfo)) {
                            String name = getPackageManager().getApplicationLabel(applicationInfo).toString();
                            appsPackageList.add(applicationInfo.packageName);
                            appsNameList.add(name);
                        }
                    }
                }
            }
            // Written inside the callback even when the list is empty, which stores two empty
            // sets.
            SharedPreferences.Editor editor = sh.edit();
            editor.putStringSet("appsPackageList", appsPackageList);
            editor.putStringSet("appsNameList", appsNameList);
            editor.apply();
        });
    }
}
