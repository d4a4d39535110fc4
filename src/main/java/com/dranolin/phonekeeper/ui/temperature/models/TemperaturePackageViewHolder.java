/*
 * Row view for one installed app: it shows the app's icon and label and reports button clicks with
 * the package name. bind starts an RxJava load of the icon and label on an IO thread and applies
 * the result on the main thread. Before each new load it disposes the previous one and removes the
 * old attach listener, so a recycled row does not receive the icon or label meant for an earlier
 * package. A detach listener on the icon cancels the pending load when the row leaves the window.
 */
package com.dranolin.phonekeeper.ui.temperature.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.utils.permission.PermissionUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.CheckForNull;

public class TemperaturePackageViewHolder extends RecyclerView.ViewHolder {
    private final ImageView icApp;
    private final TextView txtNameApp;
    private final Button bCloseApp;
    private final Context context;
    /**
     * Handle to the current icon/label load; replaced on every bind.
     */
    private Disposable disposable;
    private View.OnAttachStateChangeListener attachStateChangeListener;

    /**
     * Null until the adapter supplies one; clicks are ignored while null.
     */
    @CheckForNull
    private TemperaturePackageListener temperaturePackageListener;

    public void addTemperaturePackageListener(TemperaturePackageListener listener) {
        this.temperaturePackageListener = listener;
    }

    public TemperaturePackageViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        icApp = itemView.findViewById(R.id.icApp);
        txtNameApp = itemView.findViewById(R.id.txtNameApp);
        bCloseApp = itemView.findViewById(R.id.bCloseApp);

        // The button text is chosen once per holder from the usage-stats permission, so granting
        // it later does not relabel holders that already exist.
        if(PermissionUtils.checkUsageStats(context)){
            bCloseApp.setText(context.getString(R.string.close_app));
        }
        else {
            bCloseApp.setText(context.getString(R.string.apps_btn_delete));
        }
    }

    public void bind(String packageName) {
        // Cancels a load still running for the package this holder showed before, so its late
        // result cannot overwrite the new row.
        if (disposable != null) {
            disposable.dispose();
        }
        if (attachStateChangeListener != null) {
            icApp.removeOnAttachStateChangeListener(attachStateChangeListener);
        }
        // The PackageManager lookups run inside the Single so they stay off the main thread.
        disposable = Single.create((SingleEmitter<Pair<Drawable, String>> emitter) -> {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInformation = packageManager.getApplicationInfo(packageName, 0);
                Drawable drawable = packageManager.getApplicationIcon(applicationInformation);
                String applicationName = packageManager.getApplicationLabel(applicationInformation).toString();
                emitter.onSuccess(new Pair<>(drawable, applicationName));
            } catch (PackageManager.NameNotFoundException e) {
                // Routes an uninstalled or unknown package to the error handler below.
                emitter.onError(e);
                e.printStackTrace();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    icApp.setImageDrawable(pair.first);
                    txtNameApp.setText(pair.second);
                }, throwable -> {
                    icApp.setImageDrawable(null);
                    txtNameApp.setText(packageName);

                });

        // Nothing happens on reattach, so a load cancelled by a detach is only restarted by the
        // next bind.
        attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                disposable.dispose();
            }
        };

        icApp.addOnAttachStateChangeListener(attachStateChangeListener);
        // The lambda captures this bind's package name; each bind replaces the click listener.
        bCloseApp.setOnClickListener(v -> {
            if (temperaturePackageListener != null) {
                temperaturePackageListener.onClosePackage(packageName);
            }
        });

    }

    /**
     * Callback for the row button, given the row's package name.
     */
    public interface TemperaturePackageListener {
        void onClosePackage(String packageName);
    }
}
