/*
 * Shows a timed 0 to 100 % counter for a chosen mode, then writes that mode's screen brightness
 * and volume and returns to the caller. onCreate reads the "type" and "title" extras, picks an
 * analytics event or an animation, starts an interstitial ad load and starts an Rx interval. The
 * tick after 100 applies the settings and hands control to the ad object, whose callback sets
 * RESULT_OK with the title and finishes. onDestroy disposes both the timer and the ad.
 */
package com.dranolin.phonekeeper.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.ui.dashboard.models.RegimeOptions;
import com.dranolin.phonekeeper.ui.load.LoadDialog;
import com.dranolin.phonekeeper.utils.SystemUtils;
import com.dranolin.phonekeeper.utils.ads.Place;
import com.dranolin.phonekeeper.utils.ads.interstitial.AdvertingInterstitial;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BrightnessActivity extends Activity {
    /**
     * Stays 0 until the counter passes 100 and is then set to 100; onBackPressed lets back through
     * only at those two values.
     */
    private int count = 0;

    private TextView tvTitle;

    private TextView tvProgress;

    /**
     * Starts as an empty disposable, so onDestroy can dispose it even if the interval was never
     * subscribed.
     */
    private Disposable disposableTimer = Disposables.empty();
    private AdvertingInterstitial advertingInterstitial;

    private LoadDialog loadDialog;

    private LottieAnimationView animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brightness_new);
        animation = findViewById(R.id.animation_view);
        loadDialog = new LoadDialog(this);
        // The ad starts loading at once, so it may be ready when the counter ends; the same object
        // is asked to load again at the end with a finish callback.
        advertingInterstitial = new AdvertingInterstitial(this, Place.INTERSTITIAL_PROCESS, loadDialog);
        advertingInterstitial.load();
        tvTitle = findViewById(R.id.tv_title);
        tvProgress = findViewById(R.id.tv_progress);
        // A "title" extra, when given, becomes the heading; for types 0 to 2, initTextFields
        // replaces it right after.
        String title = getIntent().getStringExtra("title");
        if (title != null)
            tvTitle.setText(title);
        int type = getIntent().getIntExtra("type", 0);
        // Types 0, 1 and 2 only log an event and keep the layout's animation; each regime id picks
        // its own animation; any other type changes neither.
        if (type == 0) {
            EventUtils.event("NormalOpt");
        } else if (type == 1) {
            EventUtils.event("UltraOpt");
        } else if (type == 2) {
            EventUtils.event("ExtremeOpt");
        } else if (type == RegimeOptions.ID_REGIME_COMMENT) {
            animation.setAnimation(R.raw.animation_message);
        } else if (type == RegimeOptions.ID_REGIME_EDUCATION) {
            animation.setAnimation(R.raw.animation_education);
        } else if (type == RegimeOptions.ID_REGIME_GAME) {
            animation.setAnimation(R.raw.animation_game);
        } else if (type == RegimeOptions.ID_REGIME_SHOPPING) {
            animation.setAnimation(R.raw.animation_shop);
        } else if (type == RegimeOptions.ID_REGIME_SLEEP) {
            animation.setAnimation(R.raw.animation_sleep);
        } else if (type == RegimeOptions.ID_REGIME_INTERNET) {
            animation.setAnimation(R.raw.animation_internet);
        }
        initTextFields();
        // Fake progress from 0 to 100 %, then apply the regime's brightness and volume
        disposableTimer = Observable
                .interval(2900 / 62, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // 2900 / 62 is integer division, giving a 46 ms period. Tick n arrives about
                    // (n + 1) × 46 ms after subscribing, so 0 to 100 are shown and tick 101, near
                    // 4.7 s, runs the else branch on the main thread.
                    if (aLong <= 100) {
                        tvProgress.setText(aLong + " %");
                    } else {
                        // Disposing first stops further ticks, so the settings are applied once.
                        disposableTimer.dispose();
                        AFApplication.getInstance().getRegimeOptions().writeLastDateRegime();
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        int maxAlarmVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // Marks completion so back presses pass through from here on.
                        count = 100;
                        int brightness;
                        int sound = -1;
                        // Types below 3 use the caller's "percent" extra, defaulting to 80. Each
                        // regime has a fixed brightness and a volume as a share of the music
                        // stream's maximum: with a maximum of 15 at 20 %, round(15 / 100 × 20)
                        // gives 3. Sound stays -1, which leaves volume unchanged, for types below
                        // 3 and the final else.
                        if (type < 3) {
                            brightness = getIntent().getIntExtra("percent", 80);
                        } else if (type == RegimeOptions.ID_REGIME_INTERNET) {
                            brightness = 50;
                            sound = Math.round((float) maxAlarmVolume / 100 * 20);
                        } else if (type == RegimeOptions.ID_REGIME_COMMENT) {
                            brightness = 50;
                            sound = Math.round((float) maxAlarmVolume / 100 * 20);
                        } else if (type == RegimeOptions.ID_REGIME_GAME) {
                            brightness = 70;
                            sound = Math.round((float) maxAlarmVolume / 100 * 20);
                        } else if (type == RegimeOptions.ID_REGIME_SHOPPING) {
                            brightness = 50;
                            sound = Math.round((float) maxAlarmVolume / 100 * 20);
                        } else if (type == RegimeOptions.ID_REGIME_EDUCATION) {
                            brightness = 70;
                            sound = Math.round((float) maxAlarmVolume / 100 * 20);
                        } else if (type == RegimeOptions.ID_REGIME_SLEEP) {
                            brightness = 10;
                            sound = Math.round((float) maxAlarmVolume / 100 * 70);
                        } else {
                            brightness = 80;
                        }
                        // Settings are written only when write-settings access is held; without it
                        // the activity still finishes through the ad below.
                        if (checkPermissionWriteSettings()) {
                            try {
                                SystemUtils.turnOffAutoRotate(getBaseContext());
                                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                                        SystemUtils.calculateBrightnessFromPercent(getBaseContext(), brightness));
                                if (sound != -1) {
                                    // Music volume is set first; a SecurityException on the
                                    // notification or system stream is ignored, so the music
                                    // change stays.
                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, sound, 0);
                                    try {
                                        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, sound, 0);
                                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, sound, 0);
                                    } catch (SecurityException ex) {
                                    }
                                }
                            }catch (IllegalArgumentException ex){
                                // An IllegalArgumentException from anything in the try block, the
                                // volume calls included, leads here. Brightness is then written
                                // again through the variant of calculateBrightnessFromPercent that
                                // takes true, and volume is not retried.
                                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                                        SystemUtils.calculateBrightnessFromPercent(getBaseContext(), brightness,true));
                            }
                        }
                        // The result is set and the activity finished only inside the callback
                        // handed to the ad load, so the caller's onActivityResult receives the
                        // title currently shown in tvTitle.
                        advertingInterstitial.load(() -> {
                            Intent intent = new Intent();
                            intent.putExtra("title", tvTitle.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        });
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Stops the interval if the activity closes before the counter ends, so no tick runs
        // against a destroyed activity.
        disposableTimer.dispose();
        advertingInterstitial.clearAndDispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (count == 100 || count == 0)
            super.onBackPressed();
    }

    /**
     * Reads "type" again and sets a fixed heading for types 0, 1 and 2; other types keep the
     * extra's title or the layout's text.
     */
    private void initTextFields() {
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                tvTitle.setText(R.string.dashboard_on_high);
                break;
            case 1:
                tvTitle.setText(R.string.dashboard_on_mid);
                break;
            case 2:
                tvTitle.setText(R.string.dashboard_on_low);
                break;
        }
    }

    private boolean checkPermissionWriteSettings() {
        // Below API 23 there is no runtime check, so true is returned; from API 23,
        // Settings.System.canWrite decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this);
    }
}
