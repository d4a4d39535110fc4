/*
 * Renders a panel of quick-toggle buttons for flashlight, Wi-Fi, mobile data, Bluetooth, GPS,
 * ringer mute and screen-off timeout, and keeps their icons in step with device state.
 * onViewCreated looks up the system managers and views and wires every click handler, then
 * registers a connectivity receiver that onDestroyView unregisters. Each connectivity broadcast
 * runs checkService, which re-reads flash, GPS, Wi-Fi, mobile, Bluetooth, ringer and timeout state
 * and repaints the tiles. Muting may need a detour through the notification-policy settings
 * screen, so the chosen target state is kept in a field until onActivityResult can apply it.
 * Timeout changes need the write-settings permission and step through a fixed list of durations.
 */
package com.dranolin.phonekeeper.ui.buttons;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraAccessException;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.services.ForegroundService;
import com.dranolin.phonekeeper.ui.permissionlist.PermissionListActivity;
import com.dranolin.phonekeeper.utils.CameraUtil;

import java.util.ArrayList;
import java.util.List;

import static android.content.Context.AUDIO_SERVICE;
import static android.content.Context.CONNECTIVITY_SERVICE;
import static android.content.Context.LOCATION_SERVICE;
import static android.content.Context.WIFI_SERVICE;
import static android.media.AudioManager.RINGER_MODE_NORMAL;
import static android.media.AudioManager.RINGER_MODE_SILENT;
import static android.media.AudioManager.STREAM_ALARM;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_NOTIFICATION;
import static android.media.AudioManager.STREAM_RING;
import static android.media.AudioManager.STREAM_SYSTEM;
import static android.net.ConnectivityManager.CONNECTIVITY_ACTION;
import static android.net.ConnectivityManager.TYPE_MOBILE;

public class ButtonsFragment extends Fragment {

    /**
     * Links the notification-policy settings request started for muting to its result in
     * onActivityResult, which applies the mute only for this code.
     */
    private static final int MUTE_REQUEST_CODE = 11;

    private CameraUtil cameraUtil;
    private WifiManager wifiManager;
    private ConnectivityManager connMgr;
    private LocationManager locationManager;
    private BluetoothAdapter bluetoothAdapter;
    private AudioManager audioManager;
    private NotificationManager notificationManager;

    /**
     * Target ringer state picked by the last mute click (true means unmute). It is stored so that
     * setMute can apply it later, after the user returns from granting notification-policy access.
     */
    private boolean sound;


    private TextView tvMute;
    private ImageButton btnFlashLight;
    private ImageButton btnNetwork;
    private ImageButton btnWifi;
    private ImageButton btnBluetooth;
    private ImageButton btnGps;
    private ImageButton btnBrightness;
    private ImageButton btnMute;
    private Button btnBrightnessText;
    private Button btnSettings;
    /**
     * Last known screen-off timeout in milliseconds. It starts at 0, is read from system settings
     * in checkService and is advanced by the timeout buttons.
     */
    private int mSystemScreenOffTimeOut;
    // Screen-off timeout steps in milliseconds, cycled through by the brightness buttons
    private List<Integer> timeouts = new ArrayList<>();

    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_buttons, container, false);
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // If the camera cannot be accessed, cameraUtil stays null. The receiver then skips
            // every state refresh, and a flashlight click throws inside its try block and shows
            // the error toast.
            cameraUtil = new CameraUtil(getContext());
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        timeouts.add(15000);
        timeouts.add(30000);
        timeouts.add(60000);
        timeouts.add(120000);
        timeouts.add(300000);
        timeouts.add(600000);
        timeouts.add(1800000);

        ((MainActivity) getActivity()).setToolbarTitle(R.string.buttons_settings);

        wifiManager =
                (WifiManager) getActivity().getApplicationContext().getSystemService(WIFI_SERVICE);
        connMgr = (ConnectivityManager) getActivity().getSystemService(CONNECTIVITY_SERVICE);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        audioManager = (AudioManager) getActivity().getSystemService(AUDIO_SERVICE);
        locationManager = (LocationManager) getActivity().getSystemService(LOCATION_SERVICE);
        notificationManager =
                (NotificationManager) getActivity().getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);

        tvMute = view.findViewById(R.id.tv_mute);
        btnFlashLight = view.findViewById(R.id.btn_flashlight);
        btnWifi = view.findViewById(R.id.btn_wifi);
        btnNetwork = view.findViewById(R.id.btn_network);
        btnBluetooth = view.findViewById(R.id.btn_bluetooth);
        btnGps = view.findViewById(R.id.btn_gps);
        btnBrightness = view.findViewById(R.id.btn_brightness);
        btnMute = view.findViewById(R.id.btn_mute);
        btnSettings = view.findViewById(R.id.btn_setting);
        btnBrightnessText = view.findViewById(R.id.btn_brightness_text);

        final IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        batteryFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);


        // On API levels below Q the app toggles Wi-Fi itself, based on whether Wi-Fi is connected
        // rather than merely enabled. From Q on it opens the system Wi-Fi panel instead.
        btnWifi.setOnClickListener(v -> {
            EventUtils.event("wifi");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (checkWifiConnected(connMgr)) {
                    wifiManager.setWifiEnabled(false);
                } else
                    wifiManager.setWifiEnabled(true);
            } else {
                Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                startActivity(panelIntent);
            }
        });

        // The flash is toggled first, so the isFlashOn check below reads the new state. Any
        // failure, including a null cameraUtil, is caught as a Throwable and shown as a short
        // toast.
        btnFlashLight.setOnClickListener(v -> {
            try {
                cameraUtil.toggleFlash();
                // Starts the foreground service on each toggle, using the application context so
                // the service does not depend on this fragment's lifetime.
                ContextCompat.startForegroundService(getContext().getApplicationContext(),
                        new Intent(getContext().getApplicationContext(),
                                ForegroundService.class));
                if (cameraUtil.isFlashOn()) {
                    btnFlashLight.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_flashlight));
                    btnFlashLight.setBackground(
                            getResources().getDrawable(R.drawable.custom_button_circle_blue_full));

                } else {
                    btnFlashLight.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_flashlight_off));
                    btnFlashLight.setBackground(
                            getResources().getDrawable(R.drawable.custom_button_circle_grey_full));

                }
            } catch (Throwable e) {
                Toast.makeText(getContext(), "Error...", Toast.LENGTH_SHORT).show();
            }

        });

        // Mobile data cannot be toggled directly, so this only opens the system data roaming
        // settings. The icon updates on a later connectivity broadcast.
        btnNetwork.setOnClickListener(v -> {
            EventUtils.event("mobile_network");
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
            startActivity(intent);
        });

        btnBluetooth.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventUtils.event("bluetooth");
                        // A device with no Bluetooth hardware has a null default adapter, so only
                        // a toast is shown.
                        if (bluetoothAdapter == null) {
                            Toast.makeText(getActivity().getApplicationContext(),
                                    "Bluetooth Not Supported",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            if (bluetoothAdapter.isEnabled()) {
                                // Disabling happens directly and the icon turns grey at once.
                                // Enabling goes through the system request dialog, and its icon
                                // changes only when checkService next runs, because
                                // onActivityResult ignores request code 1.
                                bluetoothAdapter.disable();
                                btnBluetooth.setImageDrawable(
                                        getResources().getDrawable(R.drawable.bluetooth_off));
                                btnBluetooth.setBackground(getResources().getDrawable(
                                        R.drawable.custom_button_circle_grey_full));
                            } else {
                                Intent intent = new Intent(
                                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(intent, 1);
                            }
                        }
                    }
                });

        btnGps.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventUtils.event("gps");
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });

        // Cycles the screen-off timeout through the timeouts list when settings may be written.
        // Otherwise it sends the user to this app's write-settings permission screen.
        btnBrightness.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        EventUtils.event("block");



                        Log.d("TIME", mSystemScreenOffTimeOut + " *1");
                        if (checkPermissionWriteSettings()) {
                            // Index 6 is the last entry (1800000 ms), so the check below 6 wraps
                            // it around to the first entry. A value missing from the list, such as
                            // the initial 0, also restarts at 15000.
                            if (timeouts.contains(mSystemScreenOffTimeOut) &&
                            timeouts.indexOf(mSystemScreenOffTimeOut) <6 ) {
                                // The next value is looked up from the old field value both here
                                // and in the assignment below. The field must not change before
                                // the second lookup, or the step would be applied twice. Example:
                                // 30000 is at index 1, so both calls pick 60000.
                                setScreenOffTimeOut(timeouts.get(timeouts.indexOf(mSystemScreenOffTimeOut) + 1));
                                mSystemScreenOffTimeOut = timeouts.get(
                                        timeouts.indexOf(mSystemScreenOffTimeOut) + 1);
                            } else {
                                setScreenOffTimeOut(timeouts.get(0));
                                mSystemScreenOffTimeOut = timeouts.get(0);
                            }
                        } else {
                            Intent intent = new Intent(
                                    Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                    Uri.parse("package:" + getActivity().getPackageName()));
                            // NEW_TASK lets the system settings screen run as its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                    }
                });


        // Same cycling as the icon button. setScreenOffTimeOut hides the icon button and shows
        // this text button, so after the first change this button is the one the user taps.
        btnBrightnessText.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkPermissionWriteSettings()) {
                            if (timeouts.contains(mSystemScreenOffTimeOut) && timeouts.indexOf(mSystemScreenOffTimeOut) <6 ) {
                                Log.d("TIME", timeouts.indexOf(mSystemScreenOffTimeOut) + " *2-index");
                                setScreenOffTimeOut(timeouts.get(timeouts.indexOf(mSystemScreenOffTimeOut) + 1));
                                mSystemScreenOffTimeOut = timeouts.get(
                                        timeouts.indexOf(mSystemScreenOffTimeOut) + 1);
                            } else {
                                setScreenOffTimeOut(timeouts.get(0));
                                mSystemScreenOffTimeOut = timeouts.get(0);
                            }
                        } else {
                            Intent intent = new Intent(
                                    Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                    Uri.parse("package:" + getActivity().getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        Log.d("TIME", mSystemScreenOffTimeOut + " *2--");
                    }
                });


        // A ringer in any mode other than silent counts as sound on, so a click aims for silence.
        // From silent it aims for sound. The change itself waits on the access check in
        // requestMutePermissionsSound.
        btnMute.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventUtils.event("sound");
                        if (checkSoundVolume(audioManager)) {
                            sound = false;
                        } else
                            sound = true;

                        requestMutePermissionsSound();

                    }
                });

        btnSettings.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(),
                        PermissionListActivity.class));
            }
        });

        final IntentFilter filter = new IntentFilter();

        filter.addAction(CONNECTIVITY_ACTION);

        // Registered on the activity and removed again in onDestroyView. Every registration made
        // here must be matched there, or unregisterReceiver would throw for a receiver that is not
        // registered.
        requireActivity().registerReceiver(mWifiInfoReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views go away, so a late broadcast cannot make checkService
        // touch released views.
        requireActivity().unregisterReceiver(mWifiInfoReceiver);
        super.onDestroyView();
    }

    private BroadcastReceiver mWifiInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // checkService calls cameraUtil.isFlashOn first, so refreshing is skipped when the
            // camera helper could not be created.
            if (intent.getAction().equals(CONNECTIVITY_ACTION) && cameraUtil!=null) {
                checkService();
            }
        }
    };

    /**
     * Repaints every tile from live system state: blue background when on, grey when off. It also
     * reads the current screen-off timeout into the field that the timeout buttons step from.
     */
    private void checkService() {
        if (cameraUtil.isFlashOn()) {
            btnFlashLight.setImageDrawable(
                    getResources().getDrawable(R.drawable.ic_flashlight));
            btnFlashLight.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_blue_full));
        } else {
            btnFlashLight.setImageDrawable(
                    getResources().getDrawable(R.drawable.ic_flashlight_off));
            btnFlashLight.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_grey_full));
        }
        if (checkGpsStatus(locationManager)) {
            btnGps.setImageDrawable(getResources().getDrawable(R.drawable.gps));
            btnGps.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_blue_full));
        } else {
            btnGps.setImageDrawable(getResources().getDrawable(R.drawable.gps_off));
            btnGps.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_grey_full));
        }

        if (checkWifiConnected(connMgr)) {
            btnWifi.setImageDrawable(getResources().getDrawable(R.drawable.wi_fi));
            btnWifi.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_blue_full));
        } else {
            btnWifi.setImageDrawable(getResources().getDrawable(R.drawable.wi_fi_off));
            btnWifi.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_grey_full));
        }
        if (checkMobileConnected(connMgr)) {
            btnNetwork.setImageDrawable(getResources().getDrawable(R.drawable.mobile_net));
            btnNetwork.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_blue_full));
        } else {
            btnNetwork.setImageDrawable(getResources().getDrawable(R.drawable.mobile_net_off));
            btnNetwork.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_grey_full));
        }

        // The null check keeps devices without Bluetooth hardware on the grey off icon.
        if (bluetoothAdapter!= null && bluetoothAdapter.isEnabled()) {
            btnBluetooth.setImageDrawable(getResources().getDrawable(R.drawable.bluetooth));
            btnBluetooth.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_blue_full));
        } else {
            btnBluetooth.setImageDrawable(getResources().getDrawable(R.drawable.bluetooth_off));
            btnBluetooth.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_grey_full));
        }



        // The mute tile is the reverse of the others: a sounding ringer shows the grey mute_off
        // icon, and silence shows the blue mute icon.
        if (checkSoundVolume(audioManager)) {
            btnMute.setImageDrawable(getResources().getDrawable(R.drawable.mute_off));
            btnMute.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_grey_full));
            tvMute.setText(R.string.buttons_btn_desc6);
        } else {
            btnMute.setImageDrawable(getResources().getDrawable(R.drawable.mute));
            btnMute.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_blue_full));
            tvMute.setText(R.string.buttons_btn_desc6_off);
        }

        // Reading the timeout happens only when writing is allowed, because setScreenOffTimeOut
        // writes the value straight back.
        if (checkPermissionWriteSettings()) {
            try {
                mSystemScreenOffTimeOut = Settings.System.getInt(getActivity().getContentResolver(),
                        Settings.System.SCREEN_OFF_TIMEOUT);
                // Values under 5000 ms keep the icon button visible and leave the setting
                // untouched. Values of 5000 or more switch to the text button showing the value.
                if (mSystemScreenOffTimeOut >= 5000) {
                    setScreenOffTimeOut(mSystemScreenOffTimeOut);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean checkBluetooth(BluetoothAdapter bluetoothAdapter) {

        return false;

    }

    /**
     * Reports whether the Wi-Fi network is connected, not whether the radio is enabled.
     */
    private boolean checkWifiConnected(ConnectivityManager connectivityManager) {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo.isConnected();
    }

    /**
     * ORs the connected flag of every network whose type is mobile. With no networks, or none of
     * mobile type, the result is false.
     */
    private boolean checkMobileConnected(ConnectivityManager connectivityManager) {
        boolean connected = false;

        Network[] networks = connectivityManager.getAllNetworks();
        for (Network network : networks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null && networkInfo.getType() == TYPE_MOBILE)
                connected |= networkInfo.isConnected();
        }

        return connected;
    }

    /**
     * True only when the GPS provider itself is enabled. Other location providers are not
     * considered.
     */
    public boolean checkGpsStatus(LocationManager mLocationManager) {
        boolean gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gpsEnabled;
    }

    /**
     * Vibrate mode counts as sound enabled. Only RINGER_MODE_SILENT yields false.
     */
    public boolean checkSoundVolume(AudioManager audioManager) {
        boolean soundEnabled = false;
        int volume = audioManager.getRingerMode();
        if (volume == RINGER_MODE_SILENT)
            soundEnabled = false;
        else
            soundEnabled = true;

        return soundEnabled;
    }

    /**
     * Forces silent mode first, then sets the mute flag of the system, notification, alarm, ring
     * and music streams to the opposite of soundOn. Last it sets the final ringer mode: normal
     * when sound is wanted, silent otherwise.
     */
    private void setSoundOn(AudioManager audioManager, boolean soundOn) {
        audioManager.setRingerMode(RINGER_MODE_SILENT);
        audioManager.setStreamMute(STREAM_SYSTEM, !soundOn);
        audioManager.setStreamMute(STREAM_NOTIFICATION, !soundOn);
        audioManager.setStreamMute(STREAM_ALARM, !soundOn);
        audioManager.setStreamMute(STREAM_RING, !soundOn);
        audioManager.setStreamMute(STREAM_MUSIC, !soundOn);

        if (soundOn) {
            audioManager.setRingerMode(RINGER_MODE_NORMAL);
        } else {
            audioManager.setRingerMode(RINGER_MODE_SILENT);
        }
    }

    /**
     * Changing ringer mode toward or away from silent needs notification-policy access. When
     * access is already granted the mute applies at once; otherwise the settings screen opens and
     * the result is handled in onActivityResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMutePermissionsSound() {
        try {
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                setMute();
            } else {
                // Open Setting screen to ask for permissions
                Intent intent = new Intent(
                        android.provider.Settings.
                                ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                try {
                    // A device without this settings screen only gets a short error message. The
                    // mute does not happen.
                    startActivityForResult(intent, MUTE_REQUEST_CODE);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "Error...", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (SecurityException e) {
            // A SecurityException from the access check or the settings launch ends in the same
            // error toast, with no mute applied.
            Toast.makeText(getContext(), "Error...", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Access is checked again because the user may return from the settings screen without
     * granting it. In that case nothing changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == MUTE_REQUEST_CODE &&
                    notificationManager.isNotificationPolicyAccessGranted()) {
                setMute();
            }
        }
    }

    public void onResume() {
        // Reports this screen to the analytics helper each time the fragment becomes visible.
        EventUtils.setCurrentScreen("Settings", ButtonsFragment.class.getName());
        super.onResume();
    }

    /**
     * Applies the stored target state and repaints the mute tile with the same icon and text
     * choice that checkService uses.
     */
    private void setMute() {
        setSoundOn(audioManager, sound);
        if (sound) {
            btnMute.setImageDrawable(getResources().getDrawable(R.drawable.mute_off));
            btnMute.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_grey_full));
            tvMute.setText(R.string.buttons_btn_desc6);
        } else {
            btnMute.setImageDrawable(getResources().getDrawable(R.drawable.mute));
            btnMute.setBackground(
                    getResources().getDrawable(R.drawable.custom_button_circle_blue_full));
            tvMute.setText(R.string.buttons_btn_desc6_off);
        }
    }

    /**
     * Settings.System.canWrite exists from API 23 (M). On older versions this method treats
     * writing as allowed.
     */
    private boolean checkPermissionWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean retVal;
            retVal = Settings.System.canWrite(getActivity());
            return retVal;
        } else
            return true;
    }

    /**
     * Switches the tile from the icon button to the text button, labels it with the duration and
     * then writes the system setting. A write failure is only logged, so the label may show a
     * value that was not stored.
     */
    private void setScreenOffTimeOut(int SCREEN_OFF_TIMEOUT) {
        btnBrightness.setVisibility(View.GONE);
        btnBrightnessText.setVisibility(View.VISIBLE);

        Log.d("TIME", SCREEN_OFF_TIMEOUT + " *3");

        // Integer division truncates before Math.round, so 120000 ms becomes "2m", 300000 becomes
        // "5m" and 30000 becomes "30s".
        if (SCREEN_OFF_TIMEOUT >= 60000) {
            btnBrightnessText.setText(Math.round(SCREEN_OFF_TIMEOUT / 1000 / 60) + "m");
        } else {
            btnBrightnessText.setText(Math.round(SCREEN_OFF_TIMEOUT / 1000) + "s");
        }
        try {
            Settings.System.putInt(getActivity().getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT,
                    SCREEN_OFF_TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
