/*
 * Collects free-text feedback. On send, it passes the text to SystemUtils.sendMessageToEmail with
 * the subject "Review". RateDialog opens it for ratings below four stars and gives it that
 * dialog's listener, which then gets onShow here and onHide when this dialog closes.
 */
package com.dranolin.phonekeeper.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.models.events.base.EventView;
import com.dranolin.phonekeeper.models.events.base.ViewListener;
import com.dranolin.phonekeeper.utils.SystemUtils;

public class ReviewDialog implements EventView {

    private final Context context;
    /**
     * Set by RateDialog before show(); it can be null, and each use checks for that.
     */
    private ViewListener viewListener;

    public ReviewDialog(Context context) {
        this.context = context;
    }

    @Override
    public void show() {
        final Dialog dialog = new Dialog(this.context);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_review, null, false);

        EditText input = dialogView.findViewById(R.id.inputReview);
        Button bCancel = dialogView.findViewById(R.id.bCancel);
        Button bSend = dialogView.findViewById(R.id.bSend);

        // Cancel logs review_cancel itself. A dismiss() call does not count as a cancel, so the
        // cancel listener below does not log a second event for it.
        bCancel.setOnClickListener(view -> {
            EventUtils.event("review_cancel");
            dialog.dismiss();
        });

        bSend.setOnClickListener(view -> {
            // The text is read when Send is tapped and passed on as-is, even when empty.
            SystemUtils.sendMessageToEmail(context, input.getText().toString(), "Review");
            EventUtils.event("review_send");
            dialog.dismiss();
        });

        // Back or a tap outside cancels the dialog; the buttons log their own events.
        dialog.setOnCancelListener(dialogInterface -> EventUtils.event("review_cancel"));

        // Fires on every dismissal, including back press, and logs nothing. The listener is not
        // cleared here.
        dialog.setOnDismissListener(dialogInterface -> {
            if (viewListener != null) {
                viewListener.onHide();
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        // onShow follows dialog.show(), so the listener sees the review dialog already on screen.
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
