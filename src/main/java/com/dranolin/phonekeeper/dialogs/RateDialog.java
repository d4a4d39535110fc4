/*
 * Shows a rating dialog for the rate event and routes the answer. Four or more stars opens the
 * app's store page and disables the event. A lower rating hands off to ReviewDialog for written
 * feedback. "Never" disables the event and "later" only closes. Every button logs an analytics
 * event through EventUtils, and the view listener gets onShow here and onHide from whichever
 * dialog closes last.
 */
package com.dranolin.phonekeeper.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.models.events.base.Event;
import com.dranolin.phonekeeper.models.events.base.EventView;
import com.dranolin.phonekeeper.models.events.base.ViewListener;

import java.util.HashMap;

import javax.annotation.CheckForNull;

public class RateDialog implements EventView {

    @CheckForNull
    private ViewListener viewListener;

    private final Context context;
    /**
     * The event this dialog answers. disable() is called on it after a high rating or "never"; the
     * "later" path leaves it enabled.
     */
    private final Event event;

    public RateDialog(Context context, Event event) {
        this.context = context;
        this.event = event;
    }

    @Override
    public void show() {
        final Dialog dialog = new Dialog(this.context);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rate, null, false);

        Button button = dialogView.findViewById(R.id.bCancel);
        Button bRate = dialogView.findViewById(R.id.bRate);
        TextView bDisable = dialogView.findViewById(R.id.bDisable);
        RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);

        button.setOnClickListener(view -> {
            EventUtils.event("rate_later");
            dialog.dismiss();
        });

        bRate.setOnClickListener(view -> {
            HashMap<String, Object> eventParams = new HashMap<>();
            // The float rating is logged unrounded, for example 3.5, before the comparison below
            // truncates it.
            eventParams.put("stars", ratingBar.getRating());
            EventUtils.event("rate_window", eventParams);

            // The cast truncates the rating, so 3.5 stars becomes 3 and takes the review path; 4.0
            // and above go to the store.
            if ((int) ratingBar.getRating() >= 4) {
                final String appPackageName = context.getPackageName();

                // Tries the market: URI first and falls back to the web store page when no
                // installed app handles it.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                event.disable();
                dialog.dismiss();
            } else {
                // The listener is moved to ReviewDialog and cleared here before this dialog is
                // dismissed. Without that order, the dismiss listener below would call onHide
                // while the review dialog is still open.
                ReviewDialog reviewDialog = new ReviewDialog(context);
                reviewDialog.setViewListener(viewListener);
                cancelViewListener();
                // If a listener was set, reviewDialog.show() calls onShow on it a second time,
                // after the one this dialog already reported.
                reviewDialog.show();

                dialog.dismiss();
            }
        });

        bDisable.setOnClickListener(view -> {
            EventUtils.event("rate_never");
            event.disable();
            dialog.dismiss();
        });

        // Runs on any dismissal: "later", "never", the back key and a rating of four or more
        // stars trigger onHide here; a lower rating has handed the listener to ReviewDialog. The
        // listener is cleared afterwards.
        dialog.setOnDismissListener(dialogInterface -> {
            if (viewListener != null) {
                viewListener.onHide();
                cancelViewListener();
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        // Reported after the dialog is on screen, and only if a listener was set before show().
        if (viewListener != null) {
            viewListener.onShow();
        }
    }

    @Override
    public void setViewListener(ViewListener listener) {
        this.viewListener = listener;
    }

    @Override
    public void cancelViewListener() {
        this.viewListener = null;
    }
}
