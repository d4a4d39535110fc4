/*
 * Runs a timed progress screen that stands in front of the caller until its countdown ends. A
 * banner ad is loaded when SettingsUtils.isNotVip() is true; otherwise the ad view is hidden and a
 * logo is shown. A CountDownTimer advances the progress bar and swaps the message text as count
 * rises. When the timer finishes it shows the done text, makes the button clickable and sets
 * RESULT_OK. The button and the back key only close the screen once count equals 100, and
 * onDestroy cancels the timer.
 */
package com.dranolin.phonekeeper.ui.trash;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.models.SettingsUtils;

public class TrashActivity extends Activity {
    private AdView mAdView;
    private AdRequest adRequest;
    private TextView tvTitle;
    private TextView tvText;
    private Button button;
    private ProgressBar progressBar;
    /**
     * Step counter shared by the timer callbacks and onBackPressed; it doubles as the progress bar
     * value.
     */
    private int count = 0;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trash);
         mAdView = findViewById(R.id.adViewTrash);
        ImageView imgLogo = findViewById(R.id.imgLogo);
        if (SettingsUtils.isNotVip()) {
             adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.INVISIBLE);
            imgLogo.setVisibility(View.VISIBLE);
        }
        tvTitle = findViewById(R.id.tv_title);
        tvText = findViewById(R.id.txtMessage);
        button = findViewById(R.id.button);
        progressBar = findViewById(R.id.progressBar);
        button.setClickable(false);
        tvText.setText(R.string.trash_list_item_1);
        // 6300 ms at 60 ms per tick gives roughly 105 ticks, so count can pass 100 before onFinish
        // runs.
        countDownTimer = new CountDownTimer(6300, 60) {
            @Override
            public void onTick(long l) {
                // Caps the bar at 100 on the extra ticks, e.g. count 103 is skipped.
                if (count <= 100) {
                    progressBar.setProgress(count);
                }
                // Message changes a third and two thirds of the way through the 100 steps.
                switch (count) {
                    case 33:
                        tvText.setText(R.string.trash_list_item_2);
                        break;
                    case 66:
                        tvText.setText(R.string.trash_list_item_3);
                        break;
                }
                count++;
            }
            @Override
            public void onFinish() {
                tvText.setText(R.string.text_done);
                progressBar.setProgress(100);
                // Resets count to exactly 100, since the ticks may have left it above 100 and
                // onBackPressed checks for equality.
                count = 100;
                button.setClickable(true);
                setResult(RESULT_OK);
            }
        }.start();
        button.setOnClickListener(view -> TrashActivity.this.finish());
        // setOnClickListener makes a view clickable again, so clickability is turned off here
        // after the listener is attached; onFinish turns it back on.
        button.setClickable(false);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back is ignored while the timer runs and closes the screen
        // with RESULT_OK once it has finished.
        if (count == 100) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
