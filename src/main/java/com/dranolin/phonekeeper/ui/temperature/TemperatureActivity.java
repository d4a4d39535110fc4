/*
 * Plays a timed screen that slides each app icon across and fades it out while a percentage
 * counter runs, then finishes with RESULT_OK. Package names arrive in the intent extras full_list
 * and list. When this app's accessibility service is enabled, icons come from the full list, and
 * each package's application details settings screen is opened in turn, one package per return to
 * onResume. Otherwise, icons from the second list play back to back. A CountDownTimer drives the
 * percentage over the estimated animation length, and its onFinish starts the settings loop if it
 * has not begun yet. count, icons and packageFullList are shared by the animation callback, the
 * timer and the loop.
 */
package com.dranolin.phonekeeper.ui.temperature;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.ForceStopApp;
import com.dranolin.phonekeeper.services.BsAccessibilityService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TemperatureActivity  extends Activity {

    /**
     * Durations in milliseconds: LEFT_TO_RIGHT is the horizontal slide, and TOP_TO_BOTTOM is the
     * drop and fade that follow it.
     */
    private final int LEFT_TO_RIGHT = 800;
    private final int TOP_TO_BOTTOM = 400;
    /**
     * Per-icon time budget: 800 + 400 + 100 = 1300 ms.
     */
    private final int TIME = LEFT_TO_RIGHT + TOP_TO_BOTTOM + 100;

    private FrameLayout flContainer;
    /**
     * Index of the icon currently shown in the chained playback used without accessibility;
     * onBackPressed also compares it with 100.
     */
    private int count;
    private float width;
    private TextView tvTimer;
    private String LOGTAG = "TEMP";

    private List<Drawable> icons = new ArrayList<>();
    private List<String> packageFullList = new ArrayList<>();
    private List<String> packageList = new ArrayList<>();

    /**
     * Set once the settings loop starts, so the timer's onFinish does not start it a second time.
     */
    private boolean beginForceStop = false;

    private CountDownTimer countDownTimer;
    private int countTimer;
    private PackageManager packageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Display width in pixels, used for the icon size (width / 6) and its travel distance (two
        // thirds of the width).
        width = size.x;

        packageManager = getPackageManager();
        flContainer = findViewById(R.id.fl_container);
        tvTimer = findViewById(R.id.tv_timer);
        // Both extras must be ArrayList<String>; a missing extra replaces the empty initial list
        // with null.
        packageFullList = (ArrayList<String>) getIntent().getSerializableExtra("full_list");
        packageList = (ArrayList<String>) getIntent().getSerializableExtra("list");

        // With accessibility, a package without an icon gets the default icon so icons stays
        // one-to-one with packageFullList, which forceStopApps trims in step. Without
        // accessibility, such packages are simply skipped.
        if(isAccessibilitySettingsOn(this)){
            for(String app : packageFullList){
                try {
                    icons.add(packageManager.getApplicationIcon(app));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    icons.add(packageManager.getDefaultActivityIcon());
                }
            }
        } else {
            for(String app : packageList){
                try {
                    icons.add(packageManager.getApplicationIcon(app));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        // The total is icons × 1300 + 500 ms, and the tick is one hundredth of icons × 1300. For
        // example, 3 icons give 4400 ms with 39 ms ticks. Math.max keeps the tick at 1 ms when
        // there are no icons.
        countDownTimer = new CountDownTimer(icons.size() * TIME + 500, Math.max(1, icons.size()*TIME/100)) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The padding adds ticks beyond 100, so the display is capped at 100%.
                if(countTimer <= 100){
                    tvTimer.setText(countTimer + "%");
                }
                countTimer++;
            }

            @Override
            public void onFinish() {
                tvTimer.setText("100%");
                // Starts the loop only if onResume has not already started it.
                if( isAccessibilitySettingsOn(getApplicationContext()) && !beginForceStop) {
                    forceStopApps();
                }
            }
        };
        countDownTimer.start();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume in accessibility mode advances the loop by one package, including the
        // return from each settings screen.
        if(isAccessibilitySettingsOn(this)){
            EventBus.getDefault().post(new ForceStopApp(false));
            forceStopApps();
        }
        else {
            if(icons.size() > 0) {
                animateIcon(icons.get(0), width);
            }
        }

    }
    private void forceStopApps() {
        beginForceStop = true;
        // The loop ends with RESULT_OK as soon as either list is empty.
        if (packageFullList.size() > 0 && icons.size() > 0) {
            animateIcon(icons.get(0), width);
            // Drops the icon just shown so the next resume animates the next package.
            icons.remove(0);
            // The 1600 ms wait lets the 1200 ms animation play out before the settings screen
            // covers it.
            new CountDownTimer(1600L, 1600L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    // true is posted just before leaving for settings; onResume posts false on the
                    // way back.
                    EventBus.getDefault().post(new ForceStopApp(true));
                    String packageName = packageFullList.get(0);

                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + packageName));

                    // The package is removed before the screen opens, so the next resume reads the
                    // following package.
                    packageFullList.remove(0);
                    startActivity(intent);
                }
            }.start();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void animateIcon(Drawable icon, float width) {
        // Clears the previous icon so only one is shown at a time.
        flContainer.removeAllViews();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Icons are chained here only without accessibility. With it, the next icon waits
                // for onResume.
                if(!isAccessibilitySettingsOn(getBaseContext())) {
                        count++;
                        // With 3 icons: icon 0 ends and count becomes 1, icon 1 ends and count
                        // becomes 2, icon 2 ends and count becomes 3, which equals the size, so
                        // the activity finishes.
                        if(count < icons.size()) {
                            animateIcon(icons.get(count), width);
                        } else {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // A square icon one sixth of the width, for example 180 px on a 1080 px display.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) width / 6, (int) width / 6, 1f);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(layoutParams);


        imageView.setImageDrawable(icon);
        flContainer.addView(imageView);

        // Slides two thirds of the width, which is 720 px on a 1080 px display.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "translationX", width / 3 * 2);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "translationY", 300f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView, "alpha", 1, 0);
        animator1.setDuration(LEFT_TO_RIGHT);
        animator2.setDuration(TOP_TO_BOTTOM);
        animator3.setDuration(TOP_TO_BOTTOM);
        // Both before calls are relative to animator1, so the drop and the fade start together
        // after the slide, giving 800 + 400 = 1200 ms in total.
        animatorSet.play(animator1).before(animator2).before(animator3);
        animatorSet.start();
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops the progress timer's callbacks once the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Back is consumed without effect unless count is exactly 100; super.onBackPressed is
        // never called.
        if(count == 100) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
    // Checks whether this app's accessibility service is listed among the enabled ones
    private boolean isAccessibilitySettingsOn(Context mContext) {
        // Stays 0 when the setting is missing, which makes the method return false.
        int accessibilityEnabled = 0;
        // Enabled entries are matched against the form package/canonical class name of
        // BsAccessibilityService.
        final String service = getPackageName() + "/" + BsAccessibilityService.class.getCanonicalName();
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // The enabled-services setting is colon-separated, and each entry is compared
        // case-insensitively.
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
}
