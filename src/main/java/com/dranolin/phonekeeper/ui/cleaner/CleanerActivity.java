/*
 * Runs the cleaning screen: it starts the cleanup of a selection saved earlier and, alongside it,
 * plays a timed animation before the screen closes. onCreate loads an interstitial ad and starts a
 * 50 ms ticker that ramps the shown size up to the saved "cleaning_size" and then finishes the
 * screen through the ad. It also starts cleanUp on an io thread and flashes random app icons every
 * 250 ms. cleanUp reads the saved group list as JSON, deletes checked files and folders, and for
 * app groups calls cleanTask, which frees internal cache through reflection and deletes per-app
 * external folders. The ticker and icon stream are disposed in onDestroy, and the freed size
 * collects in the static totalOnClearLength.
 */
package com.dranolin.phonekeeper.ui.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.util.Pair;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranolin.phonekeeper.Data;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.item.ChildItem;
import com.dranolin.phonekeeper.item.GroupItem;
import com.dranolin.phonekeeper.models.billing.ApplicationBilling;
import com.dranolin.phonekeeper.ui.load.LoadDialog;
import com.dranolin.phonekeeper.utils.AppDetails;
import com.dranolin.phonekeeper.utils.CleanerUtils;
import com.dranolin.phonekeeper.utils.ads.Place;
import com.dranolin.phonekeeper.utils.ads.interstitial.AdvertingInterstitial;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CleanerActivity  extends AppCompatActivity {
    private static final String TAG = CleanerActivity.class.getCanonicalName();

    private int count = 0;

    /**
     * Holds the groups parsed in cleanUp, which replaces this empty list on the io thread.
     */
    private ArrayList<GroupItem> mGroupItems = new ArrayList<>();

    /**
     * Set on each cleanTask call by a reflective lookup; it stays null when the runtime
     * PackageManager class has no such method, and cleanTask then skips the internal cache step.
     */
    private Method mFreeStorageAndNotifyMethod;

    /**
     * A long value which stores the total size of current on clean up, accumulates
     * by the size of current on clean up file units.
     */
    static long totalOnClearLength;

    TextView tvProgress;

    /**
     * Starts as an empty disposable so onDestroy can dispose it even if no subscription was made.
     */
    private Disposable disposableTimer = Disposables.empty();

    private Disposable disposableIconGenerate = Disposables.empty();

    private LoadDialog loadDialog;

    private final Random random = new Random();

    private AdvertingInterstitial advertingInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaner);
        loadDialog = new LoadDialog(this);
        // Loading starts here, about five seconds before the ticker calls load again with the
        // finishing callback.
        advertingInterstitial = new AdvertingInterstitial(this, Place.INTERSTITIAL_PROCESS, loadDialog);
        advertingInterstitial.load();


        ApplicationBilling.initialize(this);
        // Installed apps whose icons feed the flashing slots; the icon stream shuffles this list
        // in place and takes index 0, so it needs at least one entry.
        List<ApplicationInfo> lstAppInfo = AppDetails.getApps(this);

        // Reset on each onCreate because the field is static and cleanUp only adds to it.
        totalOnClearLength = 0;

        LottieAnimationView animationView = findViewById(R.id.animation_view);
        tvProgress = findViewById(R.id.tv_progress);
        ImageView icons_anim1 = findViewById(R.id.icons_anim1);
        ImageView icons_anim2 = findViewById(R.id.icons_anim2);
        ImageView icons_anim3 = findViewById(R.id.icons_anim3);
        ImageView icons_anim4 = findViewById(R.id.icons_anim4);
        ImageView icons_anim5 = findViewById(R.id.icons_anim5);
        ImageView icons_anim6 = findViewById(R.id.icons_anim6);
        ImageView icons_anim7 = findViewById(R.id.icons_anim7);
        ImageView icons_anim8 = findViewById(R.id.icons_anim8);
        ImageView icons_anim9 = findViewById(R.id.icons_anim9);
        ImageView icons_anim10 = findViewById(R.id.icons_anim10);
        ImageView icons_anim11 = findViewById(R.id.icons_anim11);
        ImageView icons_anim12 = findViewById(R.id.icons_anim12);
        ImageView icons_anim13 = findViewById(R.id.icons_anim13);
        ImageView icons_anim14 = findViewById(R.id.icons_anim14);
        ImageView icons_anim15 = findViewById(R.id.icons_anim15);

        animationView.setAnimation("cleaning.json");
        animationView.playAnimation();

        // The stored text must parse as a decimal long; otherwise parseLong throws and onCreate
        // stops here.
        long total = Long.parseLong(new Data(this).getText("cleaning_size"));

        // Ticks every 50 ms on an io thread and updates the label on the main thread; the shown
        // size depends only on the tick count and total, not on how far cleanUp has got.
        disposableTimer = Observable.interval(50, TimeUnit.MILLISECONDS,
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong < 100) {
                        // Divides total by the ticks left, and the bound of 100 keeps the divisor
                        // at 1 or more: with total 1,000,000 bytes, tick 0 shows 10,000, tick 50
                        // shows 20,000, tick 98 shows 500,000 and tick 99 shows the full
                        // 1,000,000.
                        tvProgress.setText(CleanerUtils.formatSize(total / (100 - aLong)));
                    } else {
                        // Tick 100 comes about five seconds in; disposing first stops later ticks
                        // from calling load again.
                        disposableTimer.dispose();

                        advertingInterstitial.load(() -> {
                            // RESULT_OK is set before finish so the calling screen receives it.
                            setResult(Activity.RESULT_OK);
                            finish();
                        });

                    }
                });

        // Runs on an io thread, so file deletion and app cache clearing continue in the
        // background after this returns.
        Completable.fromAction(this::cleanUp)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, e -> Log.e(TAG, "error clean up " + e));

        // Emits at once and then every 250 ms; the shuffle and icon lookup run on an io thread and
        // only the view update runs on the main thread.
        disposableIconGenerate = Observable.interval(0, 250, TimeUnit.MILLISECONDS, Schedulers.io())
                .map(aLong -> {
                    // nextInt() % 15 lies in -14..14, so abs gives 0..14 and the slot is 1..15;
                    // for example -7 gives abs 7 and slot 8.
                    int value = Math.abs(random.nextInt() % 15) + 1;
                    // Shuffling in place and taking index 0 picks a random installed app each
                    // tick.
                    Collections.shuffle(lstAppInfo);
                    Drawable drawable = getPackageManager().getApplicationIcon(lstAppInfo.get(0));
                    return new Pair<>(drawable, value);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Each tick replaces the icon in the chosen slot and restarts its zoom_out
                    // animation; a slot picked twice in a row just restarts.
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
                    switch ((int)data.second) {
                        case 1: icons_anim1.setImageDrawable(data.first); icons_anim1.startAnimation(anim); break;
                        case 2: icons_anim2.setImageDrawable(data.first); icons_anim2.startAnimation(anim); break;
                        case 3: icons_anim3.setImageDrawable(data.first); icons_anim3.startAnimation(anim); break;
                        case 4: icons_anim4.setImageDrawable(data.first); icons_anim4.startAnimation(anim); break;
                        case 5: icons_anim5.setImageDrawable(data.first); icons_anim5.startAnimation(anim); break;
                        case 6: icons_anim6.setImageDrawable(data.first); icons_anim6.startAnimation(anim); break;
                        case 7: icons_anim7.setImageDrawable(data.first); icons_anim7.startAnimation(anim); break;
                        case 8: icons_anim8.setImageDrawable(data.first); icons_anim8.startAnimation(anim); break;
                        case 9: icons_anim9.setImageDrawable(data.first); icons_anim9.startAnimation(anim); break;
                        case 10: icons_anim10.setImageDrawable(data.first); icons_anim10.startAnimation(anim); break;
                        case 11: icons_anim11.setImageDrawable(data.first); icons_anim11.startAnimation(anim); break;
                        case 12: icons_anim12.setImageDrawable(data.first); icons_anim12.startAnimation(anim); break;
                        case 13: icons_anim13.setImageDrawable(data.first); icons_anim13.startAnimation(anim); break;
                        case 14: icons_anim14.setImageDrawable(data.first); icons_anim14.startAnimation(anim); break;
                        case 15: icons_anim15.setImageDrawable(data.first); icons_anim15.startAnimation(anim); break;
                    }
                });
    }

    /**
     * Deletes the checked files of types 3 and 4 and clears the caches of the checked
     * apps of types 1 and 2, adding up the freed size.
     */
    private void cleanUp() {
        // The JSON under "group_items" is a list of GroupItem; each group's type decides whether
        // its checked children are paths to delete or apps whose cache is cleared.
        String json = new Data(this).getText("group_items");

        mGroupItems = new Gson().fromJson(json, new TypeToken<ArrayList<GroupItem>>(){}.getType());

        // Running to size + 1 and breaking when index equals size visits each group once, the same
        // as a bound of size.
        for (int index = 0; index < mGroupItems.size() + 1; ++index) {
            if (index == mGroupItems.size()) {
                break;
            }
            GroupItem groupItem = mGroupItems.get(index);
            // Types 3 and 4 hold file paths and types 1 and 2 hold apps; groups of any other type
            // are passed over.
            if(groupItem.getType() == 3 || groupItem.getType() == 4){
                for (ChildItem childItem : groupItem.getItems()) {
                    if (childItem.isCheck()) {
                        File delFile = new File(childItem.getPath());
                        // Size is read before deleting, since File.length reports 0 for a path
                        // that no longer exists; directories are summed through
                        // CleanerUtils.getFileSize.
                        if (delFile.isDirectory()) {
                            totalOnClearLength += CleanerUtils.getFileSize(delFile);
                        } else {
                            totalOnClearLength += delFile.length();
                        }
                        // A directory is removed together with its contents. If the path still
                        // exists, the canonical path, with links and relative parts resolved, is
                        // tried next.
                        if (delFile.isDirectory()) {
                            CleanerUtils.deleteDirectory(delFile, true);
                        } else {
                            delFile.delete();
                        }
                        if (delFile.exists()) {
                            try {
                                delFile.getCanonicalFile().delete();
                                // A path still present after both attempts is only logged, and the
                                // loop goes on with the next child.
                                if (delFile.exists()) {
                                    Log.e(TAG, "error delete file " + delFile);
                                }
                            } catch (IOException e) {
                                Log.e(TAG, "error delete file " + e);

                            }
                        }
                    }
                }
            }
            else if(groupItem.getType() == 1 || groupItem.getType() == 2){
                for (ChildItem childItem : groupItem.getItems()) {
                    if (childItem.isCheck()) {
                        // The freed amount is the cache size saved with the child, not a measured
                        // value.
                        totalOnClearLength += childItem.getCacheSize();
                        // cleanTask takes the whole group and handles every checked child in it,
                        // so here it is started once per checked child; each run is asynchronous
                        // and its result is only logged.
                        cleanTask(groupItem, cleaned -> Log.i(TAG, "===--onCleanCompleted-->" + cleaned));
                    }
                }
            }

        }
    }


    // Frees internal cache through the hidden freeStorageAndNotify method and deletes
    // the external cache or files folders of the checked apps.
    private void cleanTask(GroupItem groupItem, CleanerUtils.OnTaskCleanListener onTaskCleanListener) {
        try {
            // The lookup runs on every call; when it throws, the field keeps its earlier value and
            // the internal step runs only if that value is non-null.
            mFreeStorageAndNotifyMethod = getPackageManager().getClass()
                    .getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // A one-element array lets the lambda set a result that the observer reads later on the
        // main thread.
        final boolean[] taskResult = {false};
        Completable.fromAction(() -> {
                    // Counted down by the observer callback, or at once when the internal step is
                    // skipped, so latch.await below returns in that case too.
                    CountDownLatch latch = new CountDownLatch(1);
                    StatFs dataFileStats = new StatFs(Environment.getDataDirectory().getAbsolutePath());
                    try {
                        if (CleanerUtils.canCleanInternalCache(this) && mFreeStorageAndNotifyMethod != null) {
                            // The request size is the whole data partition, block count times
                            // block size: 1,000,000 blocks of 4096 bytes ask for 4,096,000,000
                            // bytes.
                            mFreeStorageAndNotifyMethod.invoke(getPackageManager(),
                                    dataFileStats.getBlockCountLong() * dataFileStats.getBlockSizeLong(),
                                    new IPackageDataObserver.Stub() {

                                        @Override
                                        public void onRemoveCompleted(String packageName, boolean succeeded) {
                                            latch.countDown();
                                        }

                                    });
                        } else {
                            latch.countDown();
                        }

                        // External folders are deleted while the internal request may still be
                        // running; the wait on the latch comes only afterwards.
                        if (CleanerUtils.isExternalStorageWritable()) {
                            File externalDataDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + "/Android/data");
                            String cacheDirFormat = externalDataDir.getAbsolutePath() + "/%s/cache";
                            String fileDirFormat = externalDataDir.getAbsolutePath() + "/%s/files";
                            Log.d(TAG, "doInBackground: " + groupItem.getType());
                            if (externalDataDir.isDirectory()) {
                                for (ChildItem childItem : groupItem.getItems()) {
                                    if (childItem.isCheck()) {
                                        // Type 2 removes each checked app's
                                        // Android/data/<package>/cache folder and type 1 its files
                                        // folder.
                                        if (groupItem.getType() == 2) {
                                            if (!CleanerUtils.deleteDirectory(new File(
                                                    String.format(cacheDirFormat, childItem.getPackageName())), true)) {
                                                Log.e(TAG, "External storage suddenly becomes unavailable");
                                                taskResult[0] = false;
                                                // Returning here skips latch.await, so the result is
                                                // false without waiting for the internal callback.
                                                return;
                                            }
                                        } else if (groupItem.getType() == 1) {
                                            if (!CleanerUtils.deleteDirectory(new File(
                                                    String.format(fileDirFormat, childItem.getPackageName())), true)) {
                                                Log.e(TAG, "External storage suddenly becomes unavailable");
                                                taskResult[0] = false;
                                                return;
                                            }
                                        }
                                    }
                                }
                            } else {
                                Log.e(TAG, "External data directory is not a directory!");
                            }
                        } else {
                            Log.d(TAG, "External storage is unavailable");
                        }
                        // Blocks the io thread until onRemoveCompleted fires or the latch was
                        // already counted down.
                        latch.await();
                    } catch (InterruptedException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                        taskResult[0] = false;
                        return;
                    }
                    // taskResult belongs to this cleanTask run only.
                    taskResult[0] = true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // A null listener simply drops the result.
                        if (onTaskCleanListener != null) {
                            onTaskCleanListener.onCleanCompleted(taskResult[0]);
                        }
                    }

                    // Errors reach this handler, so the listener receives false when the
                    // action throws.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "error clean task " + e);
                        if (onTaskCleanListener != null) {
                            onTaskCleanListener.onCleanCompleted(false);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stopping the ticker keeps it from calling load and finish after the screen is gone; the
        // cleanup run is not disposed and keeps going.
        disposableTimer.dispose();
        disposableIconGenerate.dispose();
        advertingInterstitial.clearAndDispose();

        super.onDestroy();
    }

    private int REQUEST_CODE = 121;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only this request code, returning with RESULT_OK, closes the screen; other codes and
        // results are ignored.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }
}
