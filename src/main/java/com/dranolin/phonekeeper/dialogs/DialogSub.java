/*
 * Shows a title-less dialog on a transparent background that reminds about the subscription. The
 * close icon only dismisses it. The allow button opens the store's subscription page and then
 * dismisses. Unlike RateDialog and ReviewDialog, it reports only onShow to its listener: no
 * dismiss listener is set, so this class never calls onHide.
 */
package com.dranolin.phonekeeper.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.models.events.base.EventView;
import com.dranolin.phonekeeper.models.events.base.ViewListener;

import javax.annotation.CheckForNull;

public class DialogSub implements EventView {
    
    private final Context context;
    @CheckForNull
    private ViewListener viewListener;
    
    public DialogSub(Context context){
        this.context = context;
    }
    
    @Override
    public void show() {
        Dialog dialog = new Dialog(this.context);
    
        // Inflated with a null parent because the Dialog supplies the window. The view is attached
        // later by setContentView.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_subscription_reminder, null, false);
    
        ImageView imgClose = dialogView.findViewById(R.id.imgClose);
        Button btnAllow = dialogView.findViewById(R.id.btnAllow);
    
        imgClose.setOnClickListener(view -> {
           dialog.dismiss();
        });
    
        btnAllow.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse( "https://play.google.com/store/account/subscriptions?sku=YOUR_ADMOB_APP_ID&package=com.dranolin.phonekeeper"));
            context.startActivity(intent);
            
            dialog.dismiss();
        });
    
        // requestWindowFeature has to be called before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
    
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    
        dialog.show();
        
        // onShow fires only after dialog.show(), so the listener sees a dialog that is already on
        // screen.
        if (viewListener != null) {
            viewListener.onShow();
        }
    }
    
    @Override
    public void setViewListener(ViewListener listener) {
        viewListener = listener;
    }
    
    @Override
    public void cancelViewListener() {
        viewListener = null;
    }
}
