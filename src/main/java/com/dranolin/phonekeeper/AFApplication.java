/*
 * Sets up process-wide services when the app process starts, then hands them to the rest of the
 * app through getters and a static instance. onCreate runs in a fixed order. It starts Firebase
 * and AppMetrica first. Next come settings, security, notification helpers and the stored rate and
 * premium-ad events, then billing and remote config. After those it builds the camera helper, the
 * ad unit ids and the memory-notification schedule. Last it starts an asynchronous
 * install-referrer lookup. Its callback stores the install source and pushes it, with the id from
 * getAndroidId, to AppMetrica and Firebase Analytics.
 */
package com.dranolin.phonekeeper;

import android.app.Application;
import android.content.ContentResolver;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.models.billing.ApplicationBilling;
import com.dranolin.phonekeeper.models.events.base.SettingsEvent;
import com.dranolin.phonekeeper.models.events.models.PremiumAdEvent;
import com.dranolin.phonekeeper.models.events.models.RateEvent;
import com.dranolin.phonekeeper.models.notifications.NotificationUtils;
import com.dranolin.phonekeeper.models.security.SecuritySettings;
import com.dranolin.phonekeeper.models.security.SecuritySettingsController;
import com.dranolin.phonekeeper.notifications.models.NotificationModel;
import com.dranolin.phonekeeper.notifications.receiver.MemoryNotificationReceiver;
import com.dranolin.phonekeeper.notifications.receiver.utils.NotificationReceiverUtils;
import com.dranolin.phonekeeper.ui.dashboard.models.RegimeOptions;
import com.dranolin.phonekeeper.utils.CameraUtil;
import com.dranolin.phonekeeper.utils.ReferrerUtils;
import com.dranolin.phonekeeper.utils.ads.AdvertingSettings;
import com.dranolin.phonekeeper.utils.ads.Place;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

import javax.annotation.CheckForNull;

/**
 * Other classes reach the app-wide helpers through getInstance(); DialogUtil, for example, gets
 * the settings events from it.
 */
public class AFApplication extends Application {

    /**
     * These are the possible values of REF_TYPE. The field starts as REF_FAKE and nothing in this
     * class assigns it again, so getRefType() returns 0.
     */
    public final static int REF_FAKE = 0;
    public final static int REF = 1;

    /**
     * Assigned partway through onCreate, after settings, events, billing and remote config exist.
     * getInstance() returns null before that point.
     */
    private static AFApplication instance;
    private int REF_TYPE = REF_FAKE;

    /**
     * Stays null when the CameraUtil constructor throws CameraAccessException; cameraIsAvailable()
     * tests exactly this.
     */
    private CameraUtil cameraUtil;
    private final ApplicationBilling applicationBilling = new ApplicationBilling();

    private RegimeOptions regimeOptions;

    private NotificationUtils notificationUtils;
    private SecuritySettingsController securitySettings;

    private SettingsEvent settingsEvent;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private AdvertingSettings advertingSettings = new AdvertingSettings();

    /**
     * Static and volatile so that the static setCurrentScreen and the referrer callback can log
     * through it. It is only assigned in onCreate, so setCurrentScreen must not run before then.
     */
    public static volatile FirebaseAnalytics firebaseAnalytics;

    private static final String TAG = "AFApplication";

    @Override
    public void onCreate() {
        super.onCreate();

        // Firebase has to be initialized before the FirebaseAnalytics and FirebaseRemoteConfig
        // instances are fetched below.
        FirebaseApp.initializeApp(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(BuildConfig.ID_YANDEX_METRICA)
                .build();
        // Инициализация AppMetrica SDK
        YandexMetrica.activate(getApplicationContext(), config);

        notificationUtils = new NotificationUtils(this);
        securitySettings = new SecuritySettings(this);

        SettingsUtils.init(this);

        regimeOptions = new RegimeOptions(this);

        settingsEvent = new SettingsEvent(getApplicationContext());

        // Each process start writes a fresh rate event and premium-ad event under their keys.
        // DialogUtil later looks these keys up with getEvent, and it does nothing if a key has no
        // event.
        RateEvent rateEvent = new RateEvent();
        settingsEvent.writeEvent(SettingsEvent.Key.EVENT_RATE, rateEvent);

        PremiumAdEvent premiumAdEvent = new PremiumAdEvent();
        settingsEvent.writeEvent(SettingsEvent.Key.EVENT_AD_PREMIUM, premiumAdEvent);

        ApplicationBilling.initialize(this);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a minimum fetch interval of 2 seconds, almost every fetch goes to the server. The
        // XML defaults set just below apply until fetched values are activated.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(2)
                .build();
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        instance = this;

        // A camera access failure is only printed and leaves cameraUtil null, so startup carries
        // on without the camera helper.
        try {
            cameraUtil = new CameraUtil(this);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        // Maps each ad placement to its ad unit id; other code reads these through
        // getAdvertingSettings().
        advertingSettings.addKeyAd(Place.INTERSTITIAL_LAUNCH, "YOUR_AD_UNIT_ID_INTERSTITIAL_LAUNCH");
        advertingSettings.addKeyAd(Place.INTERSTITIAL_PROCESS, "YOUR_AD_UNIT_ID_INTERSTITIAL_PROCESS");
        advertingSettings.addKeyAd(Place.BANNER_BOTTOM, "YOUR_AD_UNIT_ID_BANNER_BOTTOM");
        advertingSettings.addKeyAd(Place.BANNER_PROCESS, "YOUR_AD_UNIT_ID_BANNER_PROCESS");

        // Schedules the memory notification receiver again on every launch of the process.
        NotificationReceiverUtils.scheduleTaskReceiver(getApplicationContext(),
                MemoryNotificationReceiver.class, NotificationModel.TASK_MEMORY);

        // startConnection returns at once and onInstallReferrerSetupFinished runs later. Any
        // exception thrown while building or connecting is swallowed, so it cannot abort onCreate.
        try {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Only OK is handled. Every other response code goes straight to endConnection
                    // without storing a source.
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established.

                            try {
                                ReferrerDetails response = referrerClient.getInstallReferrer();

                                String referrerString = response.getInstallReferrer();
                                // The parsed source is stored first. The two profile updates below
                                // read it back with getSourceFromDb instead of using
                                // referrerString directly.
                                ReferrerUtils.putReferralInfo(getApplicationContext(), ReferrerUtils.getSource(referrerString));

                                UserProfile userProfile = UserProfile.newBuilder()
                                        .apply(Attribute.customString("install_source")
                                                .withValue(ReferrerUtils.getSourceFromDb(getApplicationContext())))
                                        .build();

                                // AppMetrica's profile id and Firebase's user id both come from
                                // getAndroidId, so the two tools key the same user the same way.
                                YandexMetrica.setUserProfileID(getAndroidId(getContentResolver()));

                                YandexMetrica.reportUserProfile(userProfile);


                                firebaseAnalytics.setUserId(getAndroidId(getContentResolver()));
                                firebaseAnalytics.setUserProperty("install_source",
                                        ReferrerUtils.getSourceFromDb(getApplicationContext()));
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                            break;
                    }

                    // Runs after every response code, including after a RemoteException, so the
                    // connection is closed once the answer is handled.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * True only when CameraUtil was built without throwing during onCreate.
     */
    public boolean cameraIsAvailable() {
        return cameraUtil != null;
    }

    /**
     * May return null; check cameraIsAvailable() or test the result.
     */
    @CheckForNull
    public CameraUtil getCameraUtil() {
        return cameraUtil;
    }

    public ApplicationBilling getApplicationBilling() {
        return applicationBilling;
    }

    public static AFApplication getInstance() {
        return instance;
    }

    public int getRefType() {
        return REF_TYPE;
    }

    public SettingsEvent getSettingsEvent() {
        return settingsEvent;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public SecuritySettingsController getSecuritySettings() {
        return securitySettings;
    }

    public NotificationUtils getNotificationUtils() {
        return notificationUtils;
    }

    public RegimeOptions getRegimeOptions() {
        return regimeOptions;
    }

    /**
     * Logs a Firebase screen_view event with the given screen name and class. It depends on
     * firebaseAnalytics having been set in onCreate.
     */
    public static void setCurrentScreen(String screen_name, String screen_class) {
        Bundle currentScreenBundle = new Bundle();
        currentScreenBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,
                screen_name);
        currentScreenBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS,
                screen_class);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, currentScreenBundle);
    }

    public AdvertingSettings getAdvertingSettings() {
        return advertingSettings;
    }

    /**
     * Builds an id from the fixed prefix "35", then one digit for each of thirteen Build fields,
     * then Settings.Secure.ANDROID_ID. Each digit is that field's length mod 10; a BOARD of length
     * 12 gives 2 and a BRAND of length 7 gives 7. If the secure-settings lookup throws, the result
     * is just the 15-character prefix. A null ANDROID_ID would be appended as the text "null" by
     * string concatenation.
     */
    public static String getAndroidId(ContentResolver contentResolver) {

        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13 digits

        try {
            m_szDevIDShort += Settings.Secure.getString(contentResolver,
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Log.d(TAG, "getAndroidId: error: " + e.getMessage());
        }

        return m_szDevIDShort;
    }

    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return mFirebaseRemoteConfig;
    }
}
