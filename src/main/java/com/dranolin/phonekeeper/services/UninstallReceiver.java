package com.dranolin.phonekeeper.services;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;
import com.dranolin.phonekeeper.ui.splash.SplashActivity;
import com.dranolin.phonekeeper.utils.CleanerUtils;
import com.dranolin.phonekeeper.utils.ManagerConnect;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * On a package broadcast, compares the installed user apps with the list saved last time, then
 * shows an overlay popup about the app that is gone.
 */
public class UninstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("TAG", "onReceive: " + intent.getAction());
        // The popup is an overlay window, so nothing is shown without the draw-over-other-apps
        // permission.
        if (Settings.canDrawOverlays(context)) {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.popup_window);
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            Set<String> packageSet = pref.getStringSet("appsPackageList", new HashSet<>());
            Set<String> nameSet = pref.getStringSet("appsNameList", new HashSet<>());
            Set<String> packageSetResult = new HashSet<>();
            Set<String> nameSetResult = new HashSet<>();
            // getListManager calls this callback synchronously on the receiving thread.
            new ManagerConnect().getListManager(context, list -> {
                if (list.size() != 0) {
                    for (ApplicationInfo applicationInfo : list) {
                        // This app and non-user apps are left out of the snapshot.
                        if (!applicationInfo.packageName.equals(context.getPackageName())) {
                            if (CleanerUtils.isUserApp(applicationInfo)) {
                                String name = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
                                packageSetResult.add(applicationInfo.packageName);
                                nameSetResult.add(name);
                            }
                        }
                    }
                }
                // What is left in the stored sets are the apps that are no longer installed
                packageSet.removeAll(packageSetResult);
                nameSet.removeAll(nameSetResult);

                SharedPreferences.Editor editor = pref.edit();
                // The new snapshot replaces the stored one before the popup is built, so the next
                // broadcast compares against the current state.
                editor.putStringSet("appsPackageList", packageSetResult);
                editor.putStringSet("appsNameList", nameSetResult);
                editor.apply();

                long removedSize = 0;
                // Only the first leftover package is measured. Set order is unspecified, so with
                // several removals any one of them may be picked.
                if (packageSet.toArray().length > 0) {
                    File appFolder = new File("/storage/emulated/0/Android/data/" + packageSet.toArray()[0]);
                    File[] files = appFolder.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // Only subdirectories are counted; plain files directly in the folder
                            // add nothing.
                            if (file.isDirectory() && CleanerUtils.getFileSize(file) != 0) {
                                removedSize = removedSize + CleanerUtils.getFileSize(file);
                            }
                        }
                    }
                }

                TextView textView = dialog.findViewById(R.id.tvPopup);
                // With no leftover data found, the plain text is shown. The residual variant also
                // includes the formatted size.
                if (removedSize <= 0) {
                    if (nameSet.toArray().length > 0) {
                        textView.setText(Html.fromHtml(context.getString(R.string.popup_text_full, nameSet.toArray()[0])));
                    } else {
                        textView.setText(Html.fromHtml(context.getString(R.string.popup_text_full_without_app_name)));
                    }
                } else {
                    if (nameSet.toArray().length > 0) {
                        textView.setText(Html.fromHtml(context.getString(R.string.popup_text_full_with_residual, nameSet.toArray()[0], CleanerUtils.formatSize(removedSize))));
                    } else {
                        textView.setText(Html.fromHtml(context.getString(R.string.popup_text_full_without_app_name)));
                    }
                }
                Button button = dialog.findViewById(R.id.btnPopup);
                ImageView imgClose = dialog.findViewById(R.id.imgClose);
                button.setOnClickListener(v -> {
                    EventUtils.event("go_clean_window");
                    Intent intent1 = new Intent(context, SplashActivity.class);
                    intent1.putExtra("type", 7);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                    dialog.cancel();
                });
                imgClose.setOnClickListener(v -> dialog.cancel());
                // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older
                // releases use TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
                // Clears the default dialog window background so only the layout itself is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                EventUtils.event("show_clean_window");
            });
        }
    }
}
