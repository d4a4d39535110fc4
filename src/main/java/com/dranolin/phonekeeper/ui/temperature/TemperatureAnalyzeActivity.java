/*
 * Runs a timed progress screen. The first CountDownTimer raises a shared percentage from 0 to 100
 * and then hands a callback to the interstitial that sets RESULT_OK, cancels both timers and
 * finishes. A second timer takes the icons of user-installed and updated system apps in turn,
 * places each in one of 15 randomly picked image views and plays a zoom animation there. On API 23
 * and later, when the app may write system settings, onCreate sets brightness to 128 and turns off
 * auto-rotation and vibrate-when-ringing. Back is ignored until the percentage reaches 100, and
 * onDestroy cancels both timers.
 */
package com.dranolin.phonekeeper.ui.temperature;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.load.LoadDialog;
import com.dranolin.phonekeeper.utils.ads.Place;
import com.dranolin.phonekeeper.utils.ads.interstitial.AdvertingInterstitial;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TemperatureAnalyzeActivity extends Activity {
    private TextView progress_txt;
    /**
     * Progress percentage shown on screen; onBackPressed reads it, so back works only once it
     * reaches 100.
     */
    private int count=0;
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer2;
    private LoadDialog loadDialog;
    private AdvertingInterstitial advertingInterstitial;
    /**
     * Index of the next entry in installedApps to show; the icon timer wraps it to 0 at the end of
     * the list.
     */
    private int count1=0;
    final Random random=new Random();
    /**
     * Filled once in onCreate before the icon timer starts; that timer only reads it.
     */
    List<ApplicationInfo> installedApps = new ArrayList<ApplicationInfo>();
    private int REQUEST_CODE=121;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rocket_new);
        progress_txt=(TextView) findViewById(R.id.progress_txt);
        loadDialog = new LoadDialog(TemperatureAnalyzeActivity.this);
        advertingInterstitial=new AdvertingInterstitial(this, Place.INTERSTITIAL_PROCESS,loadDialog);
        ImageView icons_anim1=(ImageView)findViewById(R.id.icons_anim1);
        ImageView icons_anim2=(ImageView)findViewById(R.id.icons_anim2);
        ImageView icons_anim3=(ImageView)findViewById(R.id.icons_anim3);
        ImageView icons_anim4=(ImageView)findViewById(R.id.icons_anim4);
        ImageView icons_anim5=(ImageView)findViewById(R.id.icons_anim5);
        ImageView icons_anim6=(ImageView)findViewById(R.id.icons_anim6);
        ImageView icons_anim7=(ImageView)findViewById(R.id.icons_anim7);
        ImageView icons_anim8=(ImageView)findViewById(R.id.icons_anim8);
        ImageView icons_anim9=(ImageView)findViewById(R.id.icons_anim9);
        ImageView icons_anim10=(ImageView)findViewById(R.id.icons_anim10);
        ImageView icons_anim11=(ImageView)findViewById(R.id.icons_anim11);
        ImageView icons_anim12=(ImageView)findViewById(R.id.icons_anim12);
        ImageView icons_anim13=(ImageView)findViewById(R.id.icons_anim13);
        ImageView icons_anim14=(ImageView)findViewById(R.id.icons_anim14);
        ImageView icons_anim15=(ImageView)findViewById(R.id.icons_anim15);


        advertingInterstitial.load();

        // pm is final so the anonymous icon timer below can capture it.
        final PackageManager pm = getPackageManager();
//get a list of installed apps.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        // Keeps an app if it is an updated system app or is not a system app at all, so untouched
        // preinstalled apps are left out.
        for (ApplicationInfo packageInfo : packages) {
            if (((packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0))
                installedApps.add(packageInfo);
            else if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                installedApps.add(packageInfo);
        }

        // Runs for 20000 ms with a 125 ms tick (50*5/2). Counting 0 to 100 takes about 101 ticks,
        // roughly 12.6 s, so the count==100 branch normally ends the run before the 20 s are up.
        countDownTimer = new CountDownTimer(4000*5, 50*5/2) {

            public void onTick(long millisUntilFinished) {
                // Values 0 to 99 are shown here; 100 is shown in the branch below so the increment
                // never runs past 100.
                if(count<100){
                    progress_txt.setText(count+" %");
                }
                // Calls onFinish directly at 100 instead of waiting out the full 20 s; the timer is
                // cancelled first so its own onFinish does not load the interstitial a second time.
                if(count==100) {
                    progress_txt.setText(count + " %");
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    return;
                }
                count++;
            }

            public void onFinish() {
                // Forces count to 100 even when the timer ran out on its own, so back navigation
                // is unlocked either way.
                count=100;
                // The callback cancels both timers, including countDownTimer2, which onCreate
                // assigned before any timer callback could run.
                advertingInterstitial.load(() -> {
                    setResult(RESULT_OK);
                    countDownTimer.cancel();
                    countDownTimer2.cancel();
                    finish();
                });
            }
        }.start();
        //           set screen brightness
        try{
            // Each settings write below sits in its own try block, so one failure does not skip
            // the others; all are skipped below API 23 or without write permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getApplicationContext())) {
                    Settings.System.putInt(getApplicationContext().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS, 128);
                }
            }
        }catch (Exception e){}



        //             turn auto-rotation off
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getApplicationContext())) {
                    Settings.System.putInt(getApplicationContext().getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION, 0);
                }
            }
        }catch (Exception e){}
//          Vibrate when ringing off
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getApplicationContext())) {
                    Settings.System.putInt(getApplicationContext().getContentResolver(),
                            Settings.System.VIBRATE_WHEN_RINGING, 0);
                }
            }
        }catch (Exception e){}
        // Fires every 600 ms for 20 s, about 33 icon swaps. Its empty onFinish means the icons
        // simply stop changing after that.
        countDownTimer2 = new CountDownTimer(4000*5, 100*6) {

            public void onTick(long millisUntilFinished) {

                // Loaded anew on each tick, so each view starts its own animation instance.
                Animation zoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
                // The remainder lies in -14..14, abs gives 0..14, and +1 gives 1..15, one per
                // image view. For example, nextInt -37 gives remainder -7, abs 7, and view 8.
                int rand=(Math.abs(random.nextInt()%15))+1;
                Log.i("RAND",String.valueOf(rand));
                // Wraps to the first app after the last one has been shown; this needs
                // installedApps to be non-empty, since get(0) on an empty list throws.
                if (count1==installedApps.size()){
                    count1=0;
                }
                Drawable dr = pm.getApplicationIcon(installedApps.get(count1));
                count1++;
                // Every value of rand, 1 to 15, matches exactly one case, so each tick updates
                // exactly one view.
                switch (rand){
                    case 1:
                        icons_anim1.setImageDrawable(dr);
                        icons_anim1.startAnimation(zoom);
                        break;
                    case 2:
                        icons_anim2.setImageDrawable(dr);
                        icons_anim2.startAnimation(zoom);
                        break;
                    case 3:
                        icons_anim3.setImageDrawable(dr);
                        icons_anim3.startAnimation(zoom);
                        break;
                    case 4:
                        icons_anim4.setImageDrawable(dr);
                        icons_anim4.startAnimation(zoom);
                        break;
                    case 5:
                        icons_anim5.setImageDrawable(dr);
                        icons_anim5.startAnimation(zoom);
                        break;
                    case 6:
                        icons_anim6.setImageDrawable(dr);
                        icons_anim6.startAnimation(zoom);
                        break;
                    case 7:
                        icons_anim7.setImageDrawable(dr);
                        icons_anim7.startAnimation(zoom);
                        break;
                    case 8:
                        icons_anim8.setImageDrawable(dr);
                        icons_anim8.startAnimation(zoom);
                        break;
                    case 9:
                        icons_anim9.setImageDrawable(dr);
                        icons_anim9.startAnimation(zoom);
                        break;
                    case 10:
                        icons_anim10.setImageDrawable(dr);
                        icons_anim10.startAnimation(zoom);
                        break;
                    case 11:
                        icons_anim11.setImageDrawable(dr);
                        icons_anim11.startAnimation(zoom);
                        break;
                    case 12:
                        icons_anim12.setImageDrawable(dr);
                        icons_anim12.startAnimation(zoom);
                        break;
                    case 13:
                        icons_anim13.setImageDrawable(dr);
                        icons_anim13.startAnimation(zoom);
                        break;
                    case 14:
                        icons_anim14.setImageDrawable(dr);
                        icons_anim14.startAnimation(zoom);
                        break;
                    case 15:
                        icons_anim15.setImageDrawable(dr);
                        icons_anim15.startAnimation(zoom);
                        break;
                }
            }

            public void onFinish() {

            }
        }.start();}

    /**
     * Without a super call, a back press before count reaches 100 does nothing.
     */
    public void onBackPressed() {
        if(count==100){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops both timers and releases the interstitial before the activity is torn down.
        countDownTimer.cancel();
        countDownTimer2.cancel();
        // Runs after both timers are stopped, so a finishing timer cannot reach the interstitial
        // once it has been disposed.
        advertingInterstitial.clearAndDispose();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes this screen only when the activity started with REQUEST_CODE returns RESULT_OK;
        // any other result leaves it open.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                finish();
            }}
    }

}
