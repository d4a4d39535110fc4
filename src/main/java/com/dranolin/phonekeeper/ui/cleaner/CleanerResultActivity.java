/*
 * Shows the activity_cleaner_result layout and does nothing else; it reads no extras and returns
 * no result.
 */
package com.dranolin.phonekeeper.ui.cleaner;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranolin.phonekeeper.R;

public class CleanerResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaner_result);
    }
}
