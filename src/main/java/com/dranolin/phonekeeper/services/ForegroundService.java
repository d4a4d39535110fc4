/*
 * Keeps a started, sticky foreground service alive that shows an ongoing toolbar notification with
 * battery, memory and temperature state, and raises separate alert notifications when thresholds
 * are crossed. onCreate registers the broadcast receivers, schedules the periodic worker and, when
 * remote config enables the cleaner, a daily 9:00 alarm; it then starts a Handler loop that runs
 * every 5 seconds. Each tick reads the sticky battery intent, checks the low and full charge
 * alerts, posts battery and temperature events on EventBus, and rebuilds the toolbar through
 * createNotification. The tick and createNotification share state through the batteryLevel,
 * cur_temp, batteryTemperature, isCleanRequired and Main_id fields. onStartCommand may also run
 * the JunkLength background scan, which posts a junk cleaner notification when the total is large.
 * onDestroy unregisters the four receivers and removes the pending loop run.
 */
package com.dranolin.phonekeeper.services;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.Data;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.BatteryLevelEvent;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.events.TemperatureEvent;
import com.dranolin.phonekeeper.item.BatteryLevel;
import com.dranolin.phonekeeper.models.notifications.NotificationUtils;
import com.dranolin.phonekeeper.ui.splash.SplashActivity;
import com.dranolin.phonekeeper.utils.CameraUtil;
import com.dranolin.phonekeeper.utils.CleanerUtils;
import com.dranolin.phonekeeper.utils.ManagerConnect;
import com.dranolin.phonekeeper.utils.StorageInformation;
import com.dranolin.phonekeeper.utils.SystemDatabase;
import com.dranolin.phonekeeper.worker.ForegroundServiceWorker;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs only as a started service, since onBind returns null; onStartCommand returns START_STICKY,
 * so the system may recreate it after a kill and pass a null intent.
 */
public class ForegroundService extends Service {
    private static final String TAG = ForegroundService.class.getSimpleName();
    /**
     * Its string form is the channel id of the ongoing toolbar notification on Android O and
     * later; the ids below are, in order, the CPU alert, battery and RAM alert, and junk bar
     * channels.
     */
    public static final int NOTIFICATION_CHANNEL_ID = 10001;
    private static final String notification_channel = "notificationAds";
    /**
     * Handed to the CPU alert builder as its channel, but on O and later setChannelId replaces it
     * with the string of NOTIFICATION_CHANNEL_ID2; the name below is replaced the same way by
     * NOTIFICATION_CHANNEL_ID3.
     */
    private static final String notification_alarm_channel = "notificationAlarm";
    private static final String notification_alarm_channel2 = "notificationAlarm2";
    public static final int NOTIFICATION_CHANNEL_ID2 = 10002;
    public static final int NOTIFICATION_CHANNEL_ID3 = 10003;
    public static final int NOTIFICATION_CHANNEL_ID4 = 10004;

    private Data data;
    private CameraUtil cameraUtil;
    /**
     * Degrees Celsius; the CPU reading, or the battery temperature when there is no CPU reading,
     * at or above this value raises the CPU alert.
     */
    private float critical_temperature = 45f;
    /**
     * Percent; a reading at or below it while neither USB nor AC is plugged raises the low charge
     * alert.
     */
    private long low_battery = 20;
    /**
     * Percent; only a reading above it, that is 100, while plugged in raises the full charge
     * alert.
     */
    private long hight_battery = 99;
    private SystemDatabase systemDatabase;
    /**
     * Last CPU temperature, truncated to whole degrees (47.8 becomes 47); onStartCommand passes it
     * back to createNotification, and it holds 20 until the first tick runs.
     */
    private long cur_temp = 20;
    /**
     * Percent from the latest tick; it stays 0 until then, and createNotification treats 0 as
     * unknown and reads the level itself.
     */
    private long batteryLevel;
    /**
     * Whole degrees Celsius, rounded from the battery intent's tenths of a degree; used as the
     * fallback when no CPU sensor path gives a reading.
     */
    private int batteryTemperature = 0;
    private WifiManager wifiManager;
    private ActivityManager activityManager;
    /**
     * One builder reused by every createNotification call, so settings from earlier builds carry
     * over; its "Widgets" channel is replaced by NOTIFICATION_CHANNEL_ID on O and later.
     */
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "Widgets");
    NotificationManager mNotificationManager;

    /**
     * Kept across starts: a sticky restart with a null intent leaves the previous value, which
     * also drives the toolbar's cleaning badge.
     */
    private boolean isCleanRequired = false; // show junk cleaner bar
    /**
     * Holds at most two readings: key 0 is the previous distinct battery level and key 1 the
     * latest one.
     */
    private Map<Integer, BatteryLevel> batteryLevelList = new HashMap<>();

    /**
     * Action put on every toolbar and junk bar click broadcast sent to NotificationClickReceiver.
     */
    public static final String NOTIFICATION_CLICK = "com.example.ads.NOTIFY_CLICK";
    /**
     * Id passed to startForeground; locale_changed increments it, so builds made after a locale
     * change are posted under a new id.
     */
    private int Main_id = 1;
    private final UninstallReceiver uninstallReceiver = new UninstallReceiver();
    /**
     * Custom broadcast action that flashLightReceiver is registered for in onCreate.
     */
    private final String ACTION_FLASHLIGHT = "flashlight.feature";
    /**
     * The no-argument Handler binds to the looper of the thread that creates the service, which is
     * the main thread, so the 5 second loop and the notification builds run there.
     */
    private final Handler mHandler = new Handler();

    /**
     * Only records the toolbar_flashlight analytics event; nothing in this receiver touches the
     * camera.
     */
    private final BroadcastReceiver flashLightReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            EventUtils.event("toolbar_flashlight");
        }
    };

    /**
     * Fired by the ACTION_RAM broadcast that createNotification sends while RAM use is at 80% or
     * more.
     */
    private final BroadcastReceiver ramReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (context == null | intent == null) {
                return;
            }
            // The alert is built in the callback handed to showNotification along with its type
            // and a period of 86,400,000 ms (24 hours).
            AFApplication.getInstance().getNotificationUtils().showNotification(NotificationUtils.NOTIFICATION_TYPE.FREE_MEMORY_IF_80_RAM, 86400000L, () -> {
                Intent i = new Intent(context, SplashActivity.class);
                i .putExtra("fromRamPush", true);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                EventUtils.event("get_push_ram");
                // 66 is both the notification id and the PendingIntent request code, so repeated
                // RAM alerts replace each other instead of stacking.
                createTestNotification(R.string.push_notification_title_1,  R.string.notification_hight_ram, i, 66, R.drawable.ic_ram_80, R.drawable.ic_ram_80_wth_bg, Color.parseColor("#F13D3D"));
            });
        }
    };

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Setup order matters: activityManager must be set before the first createNotification call,
     * and the 5 second loop is posted last, after data has been created.
     */
    @Override
    public void onCreate() {
        // If construction throws, the exception is only printed and cameraUtil stays null.
        try {
            cameraUtil = new CameraUtil(this);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        // A WorkManager failure is sent to Crashlytics rather than aborting service creation.
        try {
            startWorker();
        } catch (Throwable throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
        // Registered so a locale change can bump Main_id; onDestroy unregisters it.
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(locale_changed, ifilter);

        systemDatabase = new SystemDatabase(getApplicationContext());
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Runs once right away so the service is in the foreground before the first tick;
        // batteryLevel is still 0 here, so createNotification reads the level itself, and any
        // exception is ignored.
        try {
            createNotification(batteryLevel, false, cur_temp);
        } catch (Exception e) {
            //
        }

        // Stores the alert throttle timestamps ("low_charge", "hight_charge", "cooling") as text,
        // with an empty string meaning none.
        data = new Data(getApplicationContext());

        final IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        mFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        mFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        // ramReceiver gets the broadcast createNotification sends when memory use is high.
        final IntentFilter ramFilter = new IntentFilter();
        ramFilter.addAction(StorageInformation.ACTION_RAM);
        registerReceiver(ramReceiver, ramFilter);

        final IntentFilter flashLightFilter = new IntentFilter();
        flashLightFilter.addAction(ACTION_FLASHLIGHT);
        registerReceiver(flashLightReceiver, flashLightFilter);

        // Package removal broadcasts carry a package: URI, so the filter must declare the
        // "package" data scheme or it would never match.
        final IntentFilter instFilter = new IntentFilter();
        instFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        instFilter.addDataScheme("package");
        registerReceiver(uninstallReceiver, instFilter);

        // Arms the first daily cleaning alarm only when the remote "cleaner" flag is on; later
        // alarms are armed again from onStartCommand.
        if (AFApplication.getInstance().getFirebaseRemoteConfig().getBoolean("cleaner")) {
            setCleaningAlarmManager();
        }

        // First run comes 5 seconds after creation; each run posts itself again at the end, so the
        // loop continues until onDestroy removes it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isCharging = false;
                boolean usbCharge = false;
                boolean acCharge = false;
                int level = 0;
                int scale = 0;

                final IntentFilter mFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
                // without registering anything.
                Intent mBatteryStatus = registerReceiver(null, mFilter);

                if (getApplicationContext() != null & mBatteryStatus != null) {
                    int status = mBatteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

                    int chargingPlugged = mBatteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                    usbCharge = chargingPlugged == BatteryManager.BATTERY_PLUGGED_USB;
                    acCharge = chargingPlugged == BatteryManager.BATTERY_PLUGGED_AC;
                    level = mBatteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    scale = mBatteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    // EXTRA_TEMPERATURE is in tenths of a degree: 312 becomes 31.2 and rounds to
                    // 31.
                    batteryTemperature = Math.round((mBatteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)) / 10.0f);
                    if (level >= 0 & scale > 0) {
                        // Scales the raw level to a percent, for example level 45 with scale 50
                        // gives 90.
                        batteryLevel = Math.round(level * 100.0 / scale);
                        // Example: 18% while unplugged matches. The last send time is parsed from
                        // stored text, and an empty value leaves it at 0.
                        if (batteryLevel <= low_battery && !acCharge && !usbCharge) {
                            long last_send = 0;
                            if (data.getText("low_charge").length() > 0) {
                                last_send = Long.valueOf(data.getText("low_charge"));
                            }
                            // The timestamp is saved before showNotification runs, so another
                            // check can pass only after 300,000 ms (5 minutes); the callback
                            // itself is handed over with a period of 14,400,000 ms (4 hours).
                            if (System.currentTimeMillis() - last_send > 300000L || last_send == 0) {
                                data.saveText("low_charge", String.valueOf(System.currentTimeMillis()));
                                AFApplication.getInstance().getNotificationUtils().showNotification(NotificationUtils.NOTIFICATION_TYPE.LOW_CHARGE, 14400000L, () -> {
                                    Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("fromBatteryPush", true);
                                    i.putExtra("type", 2);
                                    EventUtils.event("get_push_battery");
                                    createTestNotification(R.string.push_notification_title_2, R.string.notification_low_charge, i, 44, R.drawable.ic_low_battery, R.drawable.ic_low_battery_wth_bg, Color.parseColor("#F13D3D"));
                                });
                            }
                        } else {
                            // Clearing the stamp when the battery is not low lets the next drop
                            // below the threshold pass the check at once.
                            data.saveText("low_charge", "");
                        }


                        // Same pattern for a full battery while plugged in, with a gap of
                        // 3,600,000 ms (1 hour) between checks that pass.
                        if (batteryLevel > hight_battery && (acCharge || usbCharge)) {
                            long last_send = 0;
                            if (data.getText("hight_charge").length() > 0) {
                                last_send = Long.valueOf(data.getText("hight_charge"));
                            }
                            if (System.currentTimeMillis() - last_send > 3600000L || last_send == 0) {
                                data.saveText("hight_charge", String.valueOf(System.currentTimeMillis()));
                                AFApplication.getInstance().getNotificationUtils().showNotification(NotificationUtils.NOTIFICATION_TYPE.HIGH_CHARGE, 14400000L, () -> {
                                    Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("type", 1);
                                    EventUtils.event("get_push_charge");
                                    createTestNotification(R.string.push_notification_title_5, R.string.notification_hight_charge, i, 55, R.drawable.ic_battery_full, R.drawable.ic_battery_full_wth_bg, Color.parseColor("#0DC66D"));
                                });
                            }
                        } else {
                            data.saveText("hight_charge", "");
                        }


                    }

                    // Slots shift only when the level changes. For readings 80, 80, 79, 78: the
                    // first 80 fills slot 0, the second changes nothing, 79 fills slot 1 and posts
                    // (80, 79), and 78 moves 79 into slot 0 and posts (79, 78). An unchanged level
                    // while charging posts an event with a null previous reading.
                    if (batteryLevelList.size() == 0) {
                        batteryLevelList.put(0, new BatteryLevel(batteryLevel, System.currentTimeMillis(), acCharge || usbCharge));
                    } else if (batteryLevelList.size() == 1 && batteryLevelList.get(0).getBatteryLevel() != batteryLevel) {
                        batteryLevelList.put(1, new BatteryLevel(batteryLevel, System.currentTimeMillis(), acCharge || usbCharge));
                        EventBus.getDefault().post(new BatteryLevelEvent(batteryLevelList.get(0), batteryLevelList.get(1)));
                    } else if (batteryLevelList.size() == 2 && batteryLevelList.get(1).getBatteryLevel() != batteryLevel) {
                        batteryLevelList.put(0, batteryLevelList.get(1));
                        batteryLevelList.put(1, new BatteryLevel(batteryLevel, System.currentTimeMillis(), acCharge || usbCharge));
                        EventBus.getDefault().post(new BatteryLevelEvent(batteryLevelList.get(0), batteryLevelList.get(1)));
                    } else {
                        if (acCharge || usbCharge) {
                            EventBus.getDefault().post(new BatteryLevelEvent(null, new BatteryLevel(batteryLevel, System.currentTimeMillis(), acCharge || usbCharge)));
                        }
                    }
                    // Use the first sensor path giving a valid CPU temperature; fall back to battery temperature
                    String[] pathArray = getResources().getStringArray(R.array.path);
                    // Stays 0 when every path fails, which selects the battery temperature
                    // fallback below.
                    float curTemp = 0;
                    for (String path : pathArray) {
                        curTemp = cpuTemperature(path);
                        if (curTemp > 0) {
                            EventBus.getDefault().post(new TemperatureEvent(curTemp));
                            // At 45 °C or more, the CPU alert callback is handed to
                            // showNotification with a 43,200,000 ms (12 hour) period; the callback
                            // records the "cooling" stamp, and a cooler reading clears it.
                            if (curTemp >= critical_temperature) {
                                AFApplication.getInstance().getNotificationUtils().showNotification(NotificationUtils.NOTIFICATION_TYPE.CPU, 43200000L, () -> {
                                    Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("type", 3);
                                    i.putExtra("fromCpuPush", true);
                                    EventUtils.event("get_push_cpu");
                                    createAlarmNotification(R.string.push_notification_title_3, R.string.notification_hight_temperature, i, R.drawable.ic_temperature, R.drawable.ic_temperature_wth_bg);
                                    data.saveText("cooling", String.valueOf(System.currentTimeMillis()));
                                });
                            } else {
                                data.saveText("cooling", "");
                            }
                            // Stops at the first path that gives a usable reading, so the order of
                            // the path array sets the priority.
                            break;
                        }
                    }
                    // Stored before the fallback, so cur_temp stays 0 when only the battery
                    // temperature is available.
                    cur_temp = (long) curTemp;
                    // Runs only when no CPU path worked, and raises the same CPU alert using the
                    // battery temperature.
                    if (curTemp == 0 && batteryTemperature > 0) {
                        EventBus.getDefault().post(new TemperatureEvent(batteryTemperature));
                        if (batteryTemperature >= critical_temperature) {
                            AFApplication.getInstance().getNotificationUtils().showNotification(NotificationUtils.NOTIFICATION_TYPE.CPU, 43200000L, () -> {
                                Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("type", 3);
                                i.putExtra("fromCpuPush", true);
                                EventUtils.event("get_push_cpu");
                                createAlarmNotification(R.string.push_notification_title_3, R.string.notification_hight_temperature, i, R.drawable.ic_temperature, R.drawable.ic_temperature_wth_bg);
                                data.saveText("cooling", String.valueOf(System.currentTimeMillis()));
                            });
                        } else {
                            data.saveText("cooling", "");
                        }
                    }
                    try {
                        // Passes the CPU value, possibly 0; createNotification does its own
                        // fallback to batteryTemperature.
                        createNotification(batteryLevel, acCharge || usbCharge, curTemp);
                    } catch (Exception e) {
                        //
                    }
                }
                // Posted even when the battery intent was null, so the loop keeps running through
                // a missed reading.
                mHandler.postDelayed(this, 5000);
            }
        }, 5000);
        super.onCreate();
    }

    /**
     * Unregisters the four receivers that onCreate registered, and clears every pending Handler
     * message so the loop does not run after the service is destroyed.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(ramReceiver);
        unregisterReceiver(uninstallReceiver);
        unregisterReceiver(locale_changed);
        unregisterReceiver(flashLightReceiver);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which leaves isCleanRequired unchanged.
        if (intent != null){
            isCleanRequired = intent.getBooleanExtra("isCleanRequired", false);
            // A start by the alarm arms the next day's one.
            if (isCleanRequired && AFApplication.getInstance().getFirebaseRemoteConfig().getBoolean("cleaner")) {
                setCleaningAlarmManager();
            }
        }
        // The remote "no_cleaner" flag turns off the junk bar even when a clean is requested.
        if (isCleanRequired && !AFApplication.getInstance().getFirebaseRemoteConfig().getBoolean("no_cleaner")) {
            sendNotification();
        }

        // Rebuilds the toolbar from the cached level and temperature, always reporting not
        // charging; the next tick corrects that.
        try {
            createNotification(batteryLevel, false, cur_temp);
        } catch (Exception e) {
            //
        }
        return START_STICKY;
    }


    /**
     * Runs every 15 minutes with a 15 minute flex window; the unique name with KEEP means later
     * onCreate calls leave an already scheduled request in place.
     */
    private void startWorker() {
        PeriodicWorkRequest myWork = new PeriodicWorkRequest.Builder(ForegroundServiceWorker.class, 15, TimeUnit.MINUTES, 15, TimeUnit.MINUTES).build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(ForegroundServiceWorker.class.getSimpleName(), ExistingPeriodicWorkPolicy.KEEP, myWork);
    }

    /**
     * Returns the first line of the file as a float only when it is strictly between 0 and 100; a
     * missing file, an empty or unparsable line, or a value such as 45000 gives 0, which the
     * caller treats as no reading.
     */
    private float cpuTemperature(String mPath) {
        Log.d(TAG, "cpuTemperature: start: path: " + mPath);
        float temperature;
        try (RandomAccessFile reader = new RandomAccessFile(mPath, "r")) {
            String line = reader.readLine();
            if (line == null) {
                return 0;
            }
            temperature = Float.parseFloat(line);
            String temp = String.valueOf(temperature) + " " + String.valueOf(batteryTemperature);
            Log.i("Temperature CPU", temp);
            if (temperature > 0 && temperature < 100) {
                return temperature;
            } else {
                return 0;
            }
        } catch (Exception e) {
            Log.d(TAG, "cpuTemperature: exception: "+e.getMessage());
            return 0;
        }
    }



    /**
     * Builds a heads-up alert on the NOTIFICATION_CHANNEL_ID3 channel; w is the image shown in the
     * custom layout, s the status bar icon, and id both the notification id and the request code.
     */
    private void createTestNotification(int title, int text, Intent i, int id, int w, int s, int color) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, notification_alarm_channel2);
        mBuilder.setSmallIcon(s);
        mBuilder.setColor(color);
        RemoteViews mContentView = initRemoteView(getApplicationContext(), title, text, w);
        mBuilder.setCustomContentView(mContentView);
        mBuilder.setAutoCancel(true);
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        // The notification id is the request code, so each alert keeps its own PendingIntent and
        // extras (PendingIntent matching ignores extras).
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), id, i, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(NOTIFICATION_CHANNEL_ID3), "Widget", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(false);
            mBuilder.setChannelId(String.valueOf(NOTIFICATION_CHANNEL_ID3));
            try {
                mNotificationManager.createNotificationChannel(channel);
            } catch (Exception e) {
                //
            }
        }
        mNotificationManager.notify(id, mBuilder.build());
    }

    /**
     * Always posts under id 2 with request code 2, so a new CPU alert replaces the old one; a null
     * intent leaves the alert with no tap action.
     */
    private void createAlarmNotification(int title, int text, Intent i, int w, int s) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, notification_alarm_channel);
        mBuilder.setSmallIcon(s);
        mBuilder.setColor(Color.parseColor("#F13D3D"));
        RemoteViews mContentView = initRemoteView(getApplicationContext(), title, text, w);
        mBuilder.setCustomContentView(mContentView);
        mBuilder.setAutoCancel(true);
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        if (i != null) {
            PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 2, i, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(NOTIFICATION_CHANNEL_ID2), "Widget", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(false);
            mBuilder.setChannelId(String.valueOf(NOTIFICATION_CHANNEL_ID2));
            try {
                mNotificationManager.createNotificationChannel(channel);
            } catch (Exception e) {
                //
            }
        }
        mNotificationManager.notify(2, mBuilder.build());
    }

    /**
     * Fills the shared simple layout with an image and two string resources resolved against the
     * given context.
     */
    private RemoteViews initRemoteView(Context context, int title, int text, int w) {
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_simple_default);
        remoteView.setImageViewResource(R.id.smallIcon, w);
        remoteView.setTextViewText(R.id.contentTitle, context.getString(title));
        remoteView.setTextViewText(R.id.contentBody, context.getString(text));
        return remoteView;
    }

    /**
     * Rebuilds the whole toolbar on each call and hands it to startForeground, which updates the
     * existing notification while Main_id is unchanged.
     */
    private void createNotification(long batteryLevel, boolean charging, float temp) {
        RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_4_old);

        // Explicit broadcast to NotificationClickReceiver; from_toolbar and the per-button "type"
        // tell the receiver the source of the click.
        Intent notificationIntent = new Intent(getApplicationContext(), NotificationClickReceiver.class);
        notificationIntent.putExtra("from_toolbar", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationIntent.setClass(getApplicationContext(), NotificationClickReceiver.class);
        }
        notificationIntent.setAction(NOTIFICATION_CLICK);

        // The percent text always comes from a fresh battery read, not from the batteryLevel
        // argument.
        contentView.setTextViewText(R.id.notification_text, getBatteryLevel() + "%");

        // Each button gets its own request code because PendingIntent matching ignores extras.
        // With one shared code, every button would resolve to the same PendingIntent and carry the
        // same "type".
        // Each also gets its own copy of the intent, since a host may keep the intent it is given.
        contentView.setOnClickPendingIntent(R.id.fl_btn1, PendingIntent.getBroadcast(getApplicationContext(), 1, new Intent(notificationIntent).putExtra("type", 1), 0));

        // Flags 0 return an existing matching PendingIntent unchanged; because each request code
        // is always paired with the same type, the extras still match the button.
        contentView.setOnClickPendingIntent(R.id.fl_btn2, PendingIntent.getBroadcast(getApplicationContext(), 2, new Intent(notificationIntent).putExtra("type", 3), 0));

        contentView.setOnClickPendingIntent(R.id.fl_btn3, PendingIntent.getBroadcast(getApplicationContext(), 3, new Intent(notificationIntent).putExtra("type", 2), 0));

        contentView.setOnClickPendingIntent(R.id.fl_btn4, PendingIntent.getBroadcast(getApplicationContext(), 4, new Intent(notificationIntent).putExtra("type", 4), 0));

        contentView.setOnClickPendingIntent(R.id.fl_btn5, PendingIntent.getBroadcast(getApplicationContext(), 5, new Intent(notificationIntent).putExtra("type", 5), 0));

        // Request code 7 is used because code 6 belongs to the junk bar's clean button.
        contentView.setOnClickPendingIntent(R.id.fl_btn6, PendingIntent.getBroadcast(getApplicationContext(), 7, new Intent(notificationIntent).putExtra("type", 7), 0));

        // A 0 argument means no tick has run yet, so the level is read directly.
        int level = (int) batteryLevel;
        if (batteryLevel == 0) {
            level = getBatteryLevel();
        }

        // With the cleaner on, the sixth button takes the place of the fourth, and the cleaning
        // badge follows isCleanRequired.
        if (AFApplication.getInstance().getFirebaseRemoteConfig().getBoolean("cleaner")) {
            contentView.setViewVisibility(R.id.fl_btn4, View.GONE);
            contentView.setViewVisibility(R.id.fl_btn6, View.VISIBLE);
            contentView.setImageViewResource(R.id.notification_cleaning, R.drawable.ic_notification_trash);
            contentView.setTextViewText(R.id.notificationToolbarTvLabelSettings, getString(R.string.tools_title));

            if (isCleanRequired) {
                contentView.setViewVisibility(R.id.notification_cleaning_error, View.VISIBLE);
            } else {
                contentView.setViewVisibility(R.id.notification_cleaning_error, View.GONE);
            }
        } else {
            contentView.setViewVisibility(R.id.fl_btn4, View.VISIBLE);
            contentView.setViewVisibility(R.id.fl_btn6, View.GONE);
            contentView.setTextViewText(R.id.notificationToolbarTvLabelSettings, getString(R.string.notification_title_5));
        }


        // Battery
        if (level >= 50) {
            // Icon bands: 50 and above, 20 to 49, and below 20.
            contentView.setImageViewResource(R.id.notification_battery, R.drawable.ic_battery_normal);
        } else if (level >= 20) {
            contentView.setImageViewResource(R.id.notification_battery, R.drawable.ic_battery_medium);
        } else {
            contentView.setImageViewResource(R.id.notification_battery, R.drawable.ic_battery_high);
        }

        // The error badge shows at 19% or lower, the same range as the lowest icon band.
        if (level <= 19) {
            contentView.setViewVisibility(R.id.notification_battery_error, View.VISIBLE);
        } else {
            contentView.setViewVisibility(R.id.notification_battery_error, View.INVISIBLE);
        }


        // Memory
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // Used percent is the complement of the rounded free share, for example 1.5 GB free of 4
        // GB gives 38 free and 62 used, which selects the middle icon.
        long used = 100 - Math.round(((double) mi.availMem / (double) mi.totalMem) * 100);
        if (used <= 49) {
            contentView.setImageViewResource(R.id.notification_boost, R.drawable.ic_boost_optimal);
        } else if (used <= 79) {
            contentView.setImageViewResource(R.id.notification_boost, R.drawable.ic_boost_bad);
        } else {
            contentView.setImageViewResource(R.id.notification_boost, R.drawable.ic_boost_terrible);
        }

        // At 80% or more, the ACTION_RAM broadcast goes out on every rebuild, which is every 5
        // seconds while usage stays high, and ramReceiver handles it.
        if (used >= 80) {
            sendBroadcast(new Intent(StorageInformation.ACTION_RAM));
            contentView.setViewVisibility(R.id.notification_speed_error, View.VISIBLE);
        } else {
            contentView.setViewVisibility(R.id.notification_speed_error, View.INVISIBLE);
        }

        // Temperature
        Log.i("Temperature", temp + " " + batteryTemperature);
        // A 0 CPU reading falls back to the battery temperature for the icon and badge.
        if (temp == 0) {
            temp = batteryTemperature;
        }
        // Bands are 29 or less, up to 55, and above 55; for example 55.5 selects the high icon,
        // but the badge needs 56 or more.
        if (temp <= 29) {
            contentView.setImageViewResource(R.id.notification_temperature, R.drawable.ic_temperature_normal);
        } else if (temp <= 55) {
            contentView.setImageViewResource(R.id.notification_temperature, R.drawable.ic_temperature_medium);
        } else {
            contentView.setImageViewResource(R.id.notification_temperature, R.drawable.ic_temperature_high);
        }

        if (temp >= 56) {
            contentView.setViewVisibility(R.id.notification_temperature_error, View.VISIBLE);
        } else {
            contentView.setViewVisibility(R.id.notification_temperature_error, View.INVISIBLE);
        }

        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder.setCustomContentView(contentView);
        // Silent, low priority, hidden on the lock screen and posted as a group summary, so the
        // frequent rebuilds do not alert the user again.
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setSmallIcon(R.drawable.ic_logo_notification);
        mBuilder.setAutoCancel(false);
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MIN);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setVibrate(new long[]{0L});
        mBuilder.setGroup("Widget Group");
        mBuilder.setGroupSummary(true);
        mBuilder.setSound(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Default importance with the sound cleared at channel level, because on O and later
            // the channel's settings override the builder's.
            NotificationChannel channel = new NotificationChannel(String.valueOf(NOTIFICATION_CHANNEL_ID), "Widgets", NotificationManager.IMPORTANCE_DEFAULT);
            mBuilder.setChannelId(String.valueOf(NOTIFICATION_CHANNEL_ID));
            channel.setSound(null, null);
            try {
                mNotificationManager.createNotificationChannel(channel);
            } catch (Exception e) {
                //
            }
        }
        // Called on every rebuild; after a locale change Main_id differs, so the build goes out
        // under the new id.
        startForeground(Main_id, mBuilder.build());
    }

    /**
     * Returns 50 when either extra is missing; otherwise level 45 with scale 50 gives 90.
     */
    private int getBatteryLevel() {
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        if (level == -1 || scale == -1) {
            return 50;
        }

        return Math.round(((float) level / (float) scale) * 100.0f);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Arms a one-shot exact alarm for 9:00:00 today, or tomorrow when that moment has passed: at
     * 10:30 it targets 9:00 the next day, at 8:00 it targets 9:00 today. The fixed request code 0
     * with FLAG_UPDATE_CURRENT gives the same PendingIntent each time, so a new call replaces the
     * pending alarm.
     */
    public void setCleaningAlarmManager() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        long time = calendar.getTimeInMillis();

        if (time < calendar1.getTimeInMillis()) {
            time = time + TimeUnit.DAYS.toMillis(1);
        }

        // On M and later, setExactAndAllowWhileIdle lets the alarm fire even in Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, alarmIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, alarmIntent);
        }

    }


    // ----------------------------------------------------------------------------------------------------------------------------------------------
    // show junk cleaner bar

    private void sendNotification() {
        // Records toolbar_show before the scan, so it is logged even when no junk bar is posted.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params2 = new Bundle();
        params2.putString(FirebaseAnalytics.Param.ITEM_NAME, "toolbar_show");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params2);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(NOTIFICATION_CHANNEL_ID4), "Junk Cleaner Bar", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The callback runs in onPostExecute on the main thread once the background scan returns
        // its byte total.
        new JunkLength(result -> {
            // Threshold is 200,000,000 bytes; a total of 150 MB posts nothing.
            if (result > 200000000) {
                EventUtils.event("get_push_trash");
                final RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_junk);
                remoteViews.setImageViewResource(R.id.img_alert, R.drawable.alert);
                remoteViews.setTextViewText(R.id.tvTotalFoundNotification, getString(R.string.notification_junk_description, (CleanerUtils.formatSize(result))));

                // Tapping the body opens SplashActivity with type 21, reusing an existing top
                // instance because of CLEAR_TOP and SINGLE_TOP.
                Intent junkCleanerIntent = new Intent(this, SplashActivity.class);
                junkCleanerIntent.putExtra("type", 21);
                junkCleanerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent junkCleanerPendingIntent = PendingIntent.getActivity(this, 21, junkCleanerIntent, 0);

                Intent notificationIntent = new Intent(this, NotificationClickReceiver.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationIntent.setClass(this, NotificationClickReceiver.class);
                }
                notificationIntent.setAction(NOTIFICATION_CLICK);
                // putExtra changes notificationIntent itself and returns it; request code 6 keeps
                // this clean button apart from the toolbar buttons.
                remoteViews.setOnClickPendingIntent(R.id.btnClean, PendingIntent.getBroadcast(this, 6, notificationIntent.putExtra("type", 21), 0));
                final Notification notification = new NotificationCompat.Builder(this, String.valueOf(NOTIFICATION_CHANNEL_ID4))
                        .setSmallIcon(R.drawable.ic_logo_notification)
                        .setCustomContentView(remoteViews)
                        .setContentIntent(junkCleanerPendingIntent)
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                        .setAutoCancel(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setDefaults(-1)
                        .build();
                FirebaseAnalytics firebaseAnalytics1 = FirebaseAnalytics.getInstance(this);
                Bundle params = new Bundle();
                YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "toolbar_go");
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "toolbar_go");
                YandexMetrica.reportEvent("toolbar_go");
                firebaseAnalytics1.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                // A fixed id of 21 replaces any earlier junk bar instead of adding another.
                notificationManager.notify(21, notification);
            }

        }).execute();
    }
    // END show junk cleaner bar

    public ArrayList<File> getfile(File dir) {
        // Walks the tree recursively, skipping any directory named like the standard Downloads
        // folder, and collects non-APK files of at least 10 MiB; integer division means 10,485,760
        // bytes counts and 10,485,759 does not. An unreadable or empty directory adds nothing.
        File listFile[] = dir.listFiles();
        ArrayList<File> myFiles = new ArrayList<>();
        if (listFile != null && listFile.length > 0) {
            for (File file : listFile) {
                if (file.isDirectory() && !file.getName().equals(Environment.DIRECTORY_DOWNLOADS)) {
                    myFiles.addAll(getfile(file));
                } else {
                    if ((file.length() / 1024) / 1024 >= 10) {
                        if (!file.getName().endsWith(".apk")) {
                            myFiles.add(file);
                        }
                    }
                }
            }
        }
        return myFiles;
    }


    /**
     * Only bumps Main_id; the new id takes effect at the next createNotification call.
     */
    private BroadcastReceiver locale_changed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Main_id++;
            Log.i("BRODCAST_LOCAL", "IM IN");
        }
    };

    /**
     * Background size scan; totalLength is an instance field that each step adds to, so one
     * instance is good for one execute.
     */
    private class JunkLength extends AsyncTask<Void, Integer, Long> {
        private onLengthScan onLengthScan;
        long totalLength;

        public JunkLength(onLengthScan onLengthScan) {
            this.onLengthScan = onLengthScan;
        }

        @Override
        protected Long doInBackground(Void... voids) {

            File[] files = new File("/storage/emulated/0/Android/data/").listFiles();

            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        if (CleanerUtils.getFileSize(file) == 0) {
                            totalLength += CleanerUtils.getFileSize(file);
                        }
                    }
                }
            }

            // For each user app other than this one, adds the sizes of its cache and files folders
            // under the shared Android/data path when they are nonzero.
            ManagerConnect managerConnect = new ManagerConnect();
            managerConnect.getListManager(getApplicationContext(), applicationInfos -> {
                if (applicationInfos.size() != 0) {
                    for (ApplicationInfo packageInfo : applicationInfos) {

                        if (!packageInfo.packageName.equals(getPackageName()) && CleanerUtils.isUserApp(packageInfo)) {
                            File file = new File("/storage/emulated/0/Android/data/" + packageInfo.packageName + "/cache");
                            if (file.length() != 0 && CleanerUtils.getFileSize(file) != 0) {
                                totalLength += CleanerUtils.getFileSize(file);
                            }
                        }

                        if (!packageInfo.packageName.equals(getPackageName()) && CleanerUtils.isUserApp(packageInfo)) {
                            File file = new File("/storage/emulated/0/Android/data/" + packageInfo.packageName + "/files");
                            if (file.length() != 0 && CleanerUtils.getFileSize(file) != 0) {
                                totalLength += CleanerUtils.getFileSize(file);
                            }
                        }
                    }
                }
            });

            // Adds APK files that sit directly in the external storage root.
            File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath()); // Sd Card
            File[] listFile = root.listFiles();
            if (listFile != null) {
                for (File file : listFile) {
                    if (file.getName().endsWith(".apk")) {
                        totalLength += file.length();
                    }
                }
            }

            // getfile skips names ending in .apk, so the root APKs counted above are not counted
            // twice.
            File extFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            ArrayList<File> apks = getfile(extFile);
            for (File file : apks) {
                totalLength += file.length();
            }
            return totalLength;
        }


        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            if (onLengthScan != null) {
                onLengthScan.onResult(aLong);
            }
        }
    }

    /**
     * Single-method callback, so sendNotification can pass a lambda that receives the total size
     * in bytes.
     */
    public interface onLengthScan {
        void onResult(long size);
    }
}
