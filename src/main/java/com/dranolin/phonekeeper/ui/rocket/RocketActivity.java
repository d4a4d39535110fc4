/*
 * Runs a timed boost screen: a percentage counter climbs from 0 to 100 while app icons flash in
 * fifteen image slots, and then the interstitial helper is asked to load with a callback that sets
 * RESULT_OK and finishes. onCreate preloads the interstitial, initialises billing, reads the app
 * list and starts two RxJava intervals that tick on the io scheduler and touch views on the main
 * thread. onDestroy disposes both intervals and the ad helper. Back presses do nothing, so the
 * screen ends through the timer callback or a matching activity result.
 */
package com.dranolin.phonekeeper.ui.rocket;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.models.billing.ApplicationBilling;
import com.dranolin.phonekeeper.ui.load.LoadDialog;
import com.dranolin.phonekeeper.utils.AppDetails;
import com.dranolin.phonekeeper.utils.ads.Place;
import com.dranolin.phonekeeper.utils.ads.interstitial.AdvertingInterstitial;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class RocketActivity extends Activity {

    private int count = 0;

    private final Random random = new Random();

    /**
     * Starts as an empty disposable so onDestroy can call dispose without a null check.
     */
    private Disposable disposableIconGenerate = Disposables.empty();

    private Disposable disposableTimer = Disposables.empty();

    private AdvertingInterstitial advertingInterstitial;

    /**
     * Shuffled in place on the io thread at every icon tick.
     */
    private List<ApplicationInfo> installedApps;

    private LoadDialog loadDialog;

    private TextView tvTitle, tvProgress;

    private int REQUEST_CODE = 121;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rocket);

        loadDialog = new LoadDialog(this);
        // Loaded at once so the interstitial has the whole animation time to become ready before
        // the timer ends.
        advertingInterstitial = new AdvertingInterstitial(this, Place.INTERSTITIAL_PROCESS, loadDialog);
        advertingInterstitial.load();

        ApplicationBilling.initialize(this);

        installedApps = AppDetails.getApps(this);
        ImageView imageView1 = findViewById(R.id.icons_anim1);
        ImageView imageView2 = findViewById(R.id.icons_anim2);
        ImageView imageView3 = findViewById(R.id.icons_anim3);
        ImageView imageView4 = findViewById(R.id.icons_anim4);
        ImageView imageView5 = findViewById(R.id.icons_anim5);
        ImageView imageView6 = findViewById(R.id.icons_anim6);
        ImageView imageView7 = findViewById(R.id.icons_anim7);
        ImageView imageView8 = findViewById(R.id.icons_anim8);
        ImageView imageView9 = findViewById(R.id.icons_anim9);
        ImageView imageView10 = findViewById(R.id.icons_anim10);
        ImageView imageView11 = findViewById(R.id.icons_anim11);
        ImageView imageView12 = findViewById(R.id.icons_anim12);
        ImageView imageView13 = findViewById(R.id.icons_anim13);
        ImageView imageView14 = findViewById(R.id.icons_anim14);
        ImageView imageView15 = findViewById(R.id.icons_anim15);
        tvTitle = findViewById(R.id.tv_title);
        tvProgress = findViewById(R.id.tv_progress);

        // Emits 0, 1, 2 and so on every 50 ms. Values 0 to 100 are shown as percentages, which
        // takes about 5 seconds (101 ticks × 50 ms); tick 101 ends the countdown.
        disposableTimer = Observable.interval(50, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(second -> {
					if (second <= 100) {
						tvProgress.setText(second + " %");
					} else {
						// Disposed before the ad call, so later ticks cannot start a second load
						// with its own finish callback.
						disposableTimer.dispose();
						advertingInterstitial.load(() -> {
                            setResult(RESULT_OK);
                            finish();
                        });
					}
				});


        // The first icon appears at once and then every 250 ms, which gives about 20 icon changes
        // during the 5-second countdown.
        disposableIconGenerate = Observable.interval(0, 250, TimeUnit.MILLISECONDS, Schedulers.io())
                .map(v -> {
					// Set a random Icons from the list
					int number = (Math.abs(random.nextInt() % 15)) + 1;
					// Shuffling and then taking element 0 picks a random app; get(0) throws if the
					// list is empty.
					Collections.shuffle(installedApps);
					// The icon is loaded on the io thread, so the main thread only sets the
					// drawable and starts the animation.
					Drawable drawable = getPackageManager().getApplicationIcon(installedApps.get(0));
					return new Pair<>(drawable, number);
				})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
					// Effects to apply when icons are changed
					Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
					// The slot number is Math.abs(nextInt() % 15) + 1, always 1 to 15. For
					// example, nextInt -37 gives -37 % 15 = -7, abs 7, plus 1, which is slot 8.
					// The zoom_out animation is loaded again on every tick.
					switch (pair.second) {
						case 1: imageView1.setImageDrawable(pair.first); imageView1.startAnimation(anim); break;
						case 2: imageView2.setImageDrawable(pair.first); imageView2.startAnimation(anim); break;
						case 3: imageView3.setImageDrawable(pair.first); imageView3.startAnimation(anim); break;
						case 4: imageView4.setImageDrawable(pair.first); imageView4.startAnimation(anim); break;
						case 5: imageView5.setImageDrawable(pair.first); imageView5.startAnimation(anim); break;
						case 6: imageView6.setImageDrawable(pair.first); imageView6.startAnimation(anim); break;
						case 7: imageView7.setImageDrawable(pair.first); imageView7.startAnimation(anim); break;
						case 8: imageView8.setImageDrawable(pair.first); imageView8.startAnimation(anim); break;
						case 9: imageView9.setImageDrawable(pair.first); imageView9.startAnimation(anim); break;
						case 10: imageView10.setImageDrawable(pair.first); imageView10.startAnimation(anim); break;
						case 11: imageView11.setImageDrawable(pair.first); imageView11.startAnimation(anim); break;
						case 12: imageView12.setImageDrawable(pair.first); imageView12.startAnimation(anim); break;
						case 13: imageView13.setImageDrawable(pair.first); imageView13.startAnimation(anim); break;
						case 14: imageView14.setImageDrawable(pair.first); imageView14.startAnimation(anim); break;
						case 15: imageView15.setImageDrawable(pair.first); imageView15.startAnimation(anim); break;
					}
				});
	}

	@Override
	protected void onResume() {
        // Reports the "BoostOpt" screen name every time the activity comes to the foreground.
        EventUtils.setCurrentScreen("BoostOpt", RocketActivity.class.getName());
		super.onResume();
	}

	@Override
    protected void onDestroy() {
		// Stops both intervals so no tick can touch views or call the ad helper after the activity
		// is gone.
		disposableTimer.dispose();
		disposableIconGenerate.dispose();
		advertingInterstitial.clearAndDispose();
		super.onDestroy();
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when the result matches request code 121 and reports RESULT_OK; any other
        // result is ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * super is not called, so the default finish on back never runs.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is blocked while the animation runs
    }
}
