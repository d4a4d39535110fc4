/*
 * Device helpers for reading and toggling settings. They cover MIUI detection by intent
 * resolution, Wi-Fi security classification backed by SystemDatabase, brightness/percent
 * conversion, screen timeout, volume, location, Wi-Fi, auto-rotate and Bluetooth state, and a
 * feedback email. The brightness converters call isMIUI on every use, so the scale they apply
 * depends on which vendor activities resolve.
 */
package com.dranolin.phonekeeper.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.BitSet;
import java.util.List;

public class SystemUtils {
    /**
     * Status codes returned by isWifiSecurityFromScan.
     */
    public static int WIFI_SECURITY_UNDEFINED = 3;
    public static int NEW_WIFI_SAFE = 2;
    public static int NEW_WIFI_UNSAFE = -1;
    public static int CHECKED_WIFI = 4;
    private static boolean isIntentResolved(Context context, Intent intent) {
        return intent != null
                && context
                .getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                != null;
    }

    /**
     * True when any of four vendor intents resolves to an activity, which may take up to four
     * PackageManager queries per call.
     */
    public static boolean isMIUI(Context context){
        return  isIntentResolved(context, new Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT))
                || isIntentResolved(context, new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")))
                || isIntentResolved(context, new Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(Intent.CATEGORY_DEFAULT))
                || isIntentResolved(context, new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.powercenter.PowerSettings")));
    }

    /**
     * Checks run in order: an SSID already stored as current returns CHECKED_WIFI, whether it was
     * stored as safe or unsafe. Next, a known safe SSID is stored as current and returns
     * NEW_WIFI_SAFE. Otherwise the scan results update the safe list. Example: connected to
     * "\"Cafe\"" with Cafe scanned as WPA2 returns 2, the next call returns 2 and stores it, and
     * the third returns 4.
     */
    public static int isWifiSecurityFromScan(WifiManager wifiManager, SystemDatabase systemDatabase) {
        List<ScanResult> mScanResults = wifiManager.getScanResults();
        String currentSSID = wifiManager.getConnectionInfo().getSSID();

        if(systemDatabase.containsWithCurrentSSID(currentSSID)){
            return CHECKED_WIFI;
        }

        if(systemDatabase.isContainsSafeSSID(currentSSID)){
            systemDatabase.writeCurrentSSID(currentSSID);
            return NEW_WIFI_SAFE;
        }

        if (mScanResults != null) {
            for (ScanResult scanResult : mScanResults) {
                // Any capabilities text containing "WPA2" counts as secure. A match returns at
                // once, so later scan results are left unprocessed and the current SSID is not
                // written.
                if (scanResult.capabilities.contains("WPA2")) {
                    if (scanResult.SSID.isEmpty()) continue;
                    systemDatabase.writeSafeSSID(scanResult.SSID);
                    if(currentSSID.equals(scanResult.SSID) || currentSSID.equals("\"" + scanResult.SSID + "\"")) {
                        return NEW_WIFI_SAFE; //безопасный вайфай
                    }
                } else {
                    // An open network with an empty SSID lands here as well, and clears the
                    // current SSID because every string contains "".
                    systemDatabase.deleteCurrentSafeSSIDIfContains(scanResult.SSID);
                    systemDatabase.deleteIfContains(scanResult.SSID);

                }
            }
            // The SSID is recorded even when unsafe, so the next call returns CHECKED_WIFI without
            // rescanning.
            systemDatabase.writeCurrentSSID(currentSSID);
            return NEW_WIFI_UNSAFE; //небезопасный вайфай
        }
        //При сканировании не удалось идентифицировать вайфай
        return WIFI_SECURITY_UNDEFINED;
    }


    public static boolean isWifiSecurity(Context context, WifiManager wifiManager) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return true;
        List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
        for(WifiConfiguration wifiConfiguration : wifiConfigurationList){
            // Only the entry with WifiConfiguration.Status.CURRENT is examined; an entry with no
            // key-management bits, or only the NONE bit, set counts as insecure.
            if(wifiConfiguration.status == WifiConfiguration.Status.CURRENT) {
                convertBitSet(wifiConfiguration.allowedKeyManagement);
                // For example, WPA_PSK alone (bit 1) gives 2 and counts as secure.
                if(convertBitSet(wifiConfiguration.allowedKeyManagement) <= 1) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Bit i adds 2^i, so {0, 2} gives 5. length() is one past the highest set bit, so an empty set
     * gives 0.
     */
    public static long convertBitSet(BitSet bits) {
        long value = 0L;

        for (int i = 0; i < bits.length(); ++i) {
            value += bits.get(i) ? (1L << i) : 0L;
        }
        return value;
    }

    private static final int CONSTANT_FULL_BRIGHTNESS = 255; //100% ~ 255
    private static final int CONSTANT_FULL_BRIGHTNESS_XIAOMI = 3850; //100% ~ 3850

    public static int calculateBrightnessFromPercent(Context context, int percent) {
        boolean isMIUI = isMIUI(context);
            // Integer arithmetic truncates: 50 percent gives 127 on the 255 scale and 1925 on the
            // MIUI scale.
            return  (int) (isMIUI ? percent*CONSTANT_FULL_BRIGHTNESS_XIAOMI/100 : percent*CONSTANT_FULL_BRIGHTNESS/100);
    }

    public static int calculateBrightnessFromPercent(Context context, int percent, boolean skipForTest) {
        boolean isMIUI = isMIUI(context);
        // skipForTest forces the 255 scale even on MIUI.
        return  (int) (isMIUI&!skipForTest ? percent*CONSTANT_FULL_BRIGHTNESS_XIAOMI/100 : percent*CONSTANT_FULL_BRIGHTNESS/100);
    }

    /**
     * Reads on the scale calculateBrightnessFromPercent writes: 0-3850 on MIUI, else 0-255. A
     * missing setting (-1) yields 0.
     */
    public static int getBrightnessInPercent(Context context) throws Settings.SettingNotFoundException {
        int value = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, -1);
        // Float division before scaling: 128 of 255 gives 50, and 2000 on MIUI gives 51.
        value = (int)((float)value / (isMIUI(context) ? CONSTANT_FULL_BRIGHTNESS_XIAOMI : CONSTANT_FULL_BRIGHTNESS) *100);
        // A stored value above the assumed maximum would otherwise produce more than 100.
        return value > 100 ? 100 : value;
    }

    public static void setTimeout(Context context, int timeout){
        // The value is in milliseconds. Unlike the auto-rotate helpers, a SecurityException from a
        // missing write-settings permission propagates here.
        android.provider.Settings.System.putInt(context.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, timeout);
    }

    public static int getVolume(Context context){
        AudioManager audioManager =  (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Returns the raw music-stream index, not a percent; its maximum depends on the device.
        return  audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static String getTimeoutString(Context context){
        long currentTimeout = getTimeout(context);
        if(currentTimeout >= 60_000L){
            // Integer division truncates before Math.round, so 150000 ms becomes "2m" and 45000 ms
            // becomes "45s".
            return Math.round(currentTimeout/1000/60) + "m";
        }else if(currentTimeout == -1){
            return "?";
        }else {
            return Math.round(currentTimeout/1000) + "s";
        }
    }
    public static long getTimeout(Context context){
        // -1 means the setting was missing; getTimeoutString shows it as "?".
        long result = -1;
        try {
            result = android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isGpsEnabled(Context context){
        return LocationManagerCompat.isLocationEnabled((LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE));
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public static boolean isAutoRotateEnabled(Context context) {
        Log.i("ROTATION", String.valueOf(Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1));
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static void turnOffAutoRotate(Context context) {
        try {
            // Any failure, such as lacking permission to write system settings, is silently
            // ignored.
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);
        }catch (Throwable ignored) {}
    }

    public static void turnAutoRotate(Context context) {
        if(isAutoRotateEnabled(context)){
            turnOffAutoRotate(context);
        }else {
            turnOnAutoRotate(context);
        }
    }

    public static void turnOnAutoRotate(Context context) {
        try {
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 1);
        }catch (Throwable ignored) {}
    }

    public static boolean isBluetoothEnabled(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth.
        if(bluetoothAdapter == null) return false;
        return  bluetoothAdapter.isEnabled();
    }
    public static void turnBluetooth(Activity activity) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null) return;
        if(bluetoothAdapter.isEnabled()){
            bluetoothAdapter.disable();
        }else{
            // Enabling needs user consent, so the system dialog is started with request code 1 and
            // its result goes to the activity's onActivityResult.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, 1);
        }
    }

    public static void sendMessageToEmail(Context context, String message, String subject) {
        // Adds a fixed version footer; the message/rfc822 type and the chooser restrict the choice
        // to email clients.
        message += "\n\n\n Application Version: 2.5.143";
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, message);

        email.setType("message/rfc822");
        context.startActivity(Intent.createChooser(email, "Choose an Email client :"));
    }

}
