/*
 * Wraps a full-screen, non-cancelable progress dialog tied to one Activity, using the app's load
 * layout. show does nothing while the activity is finishing, close cancels only a showing dialog,
 * and isShowing reports false once the activity is finishing.
 */
package com.dranolin.phonekeeper.ui.load;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.dranolin.phonekeeper.R;

/**
 * Re-usable helper class for displaying progress dialog
 */
public class LoadDialog {

    private final Activity activity;
    private final ProgressDialog dialog;

    public LoadDialog(Activity a) {
        this.activity = a;

        dialog = new ProgressDialog(a, R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_load);
                // Set after setContentView so that the dialog window fills the whole screen.
                getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
        };

        dialog.setCancelable(false);
    }

    public void close() {
        // Any exception from cancel is swallowed, so close can be called in any state.
        try {
            if (dialog != null && dialog.isShowing())
                dialog.cancel();
        } catch (Exception ignored) {
        }
    }

    public void show() {
        if (dialog != null && !activity.isFinishing())
            dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing() && !activity.isFinishing();
    }

}
