/*
 * Dialog that explains why a permission is needed for the screen named by its label and reports a
 * tap on the allow button to the host activity. The label and the cleaner flag arrive as fragment
 * arguments and are read in onCreate. onCreateDialog maps the label to a description and a
 * position code. The allow handler then sends an analytics event for the label, calls the host's
 * onDialogClick with that position and dismisses the dialog. The host must implement
 * PermissionDialogListener, which onAttach enforces.
 */
package com.dranolin.phonekeeper.ui.permission;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.EventUtils;

public class PermissionDialog extends DialogFragment {
    /**
     * Assigned in onAttach from the host context; the allow button handler calls it.
     */
    PermissionDialogListener mListener;
    private String label;
    /**
     * False unless the two-argument factory passed true; when true, the search hint is not filled
     * in.
     */
    private boolean isCleaner;
    /**
     * Stays 0 until getDescription runs in onCreateDialog. It is not kept in the arguments, so it
     * is recomputed each time the dialog is created.
     */
    private int position;
    private static final String TAG = PermissionDialog.class.getSimpleName();

    /**
     * Builds the dialog without the cleaner flag, so onCreate reads it as false and the search
     * hint is shown.
     */
    public static PermissionDialog newInstance(String label) {
        PermissionDialog fragment = new PermissionDialog();
        Bundle args = new Bundle();
        args.putString("label", label);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Argument key for the cleaner flag, shared by the two-argument factory and onCreate.
     */
    public static String KEY_ARGUMENTS_CLEANER = "cleaner";

    public static PermissionDialog newInstance(String label, boolean isCleaner) {
        Log.d(TAG, "newInstance: start: " + label + ", isCleaner: " + isCleaner);
        PermissionDialog fragment = new PermissionDialog();
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putBoolean(KEY_ARGUMENTS_CLEANER, isCleaner);
        fragment.setArguments(args);
        return fragment;
    }

    public interface PermissionDialogListener {
        void onDialogClick(int position);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the PermissionDialogListener so we can send events to the host
            mListener = (PermissionDialogListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement PermissionDialogListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both factories always set arguments; a dialog built any other way keeps label null and
        // isCleaner false.
        if (getArguments() != null) {
            label = getArguments().getString("label");
            isCleaner = getArguments().getBoolean(KEY_ARGUMENTS_CLEANER);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_permission, null);
        TextView tvTitle = view.findViewById(R.id.title);
        ImageView ivIcon = view.findViewById(R.id.icon);
        TextView tvDesc = view.findViewById(R.id.description);
        TextView tvHint = view.findViewById(R.id.txtHint);
        Button btnAllow = view.findViewById(R.id.btnAllow);
        ImageView imgClose = view.findViewById(R.id.imgClose);

        // For non-cleaner dialogs, the hint is the formatted string with the app name inserted,
        // parsed as HTML. For the cleaner, the layout's own hint text stays.
        if (!isCleaner) {
            String hint = getString(R.string.permission_search_hint, getString(R.string.app_name));
            tvHint.setText(Html.fromHtml(hint));
        }

        tvTitle.setText(getString(R.string.dialog_permission_title));
        // getDescription must run before the position check below, because it is what assigns
        // position.
        tvDesc.setText(getDescription());

        // Code 7 covers both the cleaner and tools labels, which get the cleaner icon; other codes
        // keep the layout's default icon.
        if (position == 7) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.cleaner_permission));
        }

        btnAllow.setText(getString(R.string.dialog_permission_btn));

        btnAllow.setOnClickListener(v -> {
            // The order is analytics event first, then the host callback with the current
            // position, then dismiss.
            checkPermissionLabelAndEventAllowPermission();
            mListener.onDialogClick(position);
            dismiss();
        });
        // Closing with the cross skips both the analytics event and the host callback.
        imgClose.setOnClickListener(v -> dismiss());

        return builder.setView(view).create();
    }

    /**
     * Compares the label with the same localized titles that getDescription uses and sends one
     * event name for the first match. The tools, cleaner and DashboardRegime labels send no event.
     */
    private void checkPermissionLabelAndEventAllowPermission() {
        // send event to ANALYTICS
        if (label.equals(getString(R.string.notification_title_1))) {
            EventUtils.event("boost_access");
        } else if (label.equals(getString(R.string.dashboard_tv_boost))) {
            EventUtils.event("es_access");
        } else if (label.equals(getString(R.string.temperature_tv_boost))) {
            EventUtils.event("cooling_access");
        } else if (label.equals(getString(R.string.apps_tv_boost))) {
            EventUtils.event("app_access");
        } else if (label.equals(getString(R.string.buttons_settings))) {
            EventUtils.event("settings_access");
        } else if (label.equals("VpnFragment")) {

        }
    }

    /**
     * Maps the label to a description and a position code from 1 to 7. "DashboardRegime" shares
     * code 2 with the dashboard boost label, and the tools label code 7 with the cleaner, whose
     * permissions MainActivity checks on both screens. An unknown label gives an empty description
     * and leaves the position at 0.
     */
    private String getDescription() {
        String desc = "";
        if (label.equals(getString(R.string.notification_title_1))) {
            desc = getString(R.string.dialog_permission_boost_desc);
            position = 1;
        } else if (label.equals(getString(R.string.dashboard_tv_boost)) | label.equals("DashboardRegime")) {
            desc = getString(R.string.dialog_permission_power_saving_desc);
            position = 2;
        } else if (label.equals(getString(R.string.temperature_tv_boost))) {
            desc = getString(R.string.dialog_permission_cooling_desc);
            position = 3;
        } else if (label.equals(getString(R.string.apps_tv_boost))) {
            desc = getString(R.string.dialog_permission_app_manager_desc);
            position = 4;
        } else if (label.equals(getString(R.string.buttons_settings))) {
            desc = getString(R.string.dialog_permission_settings_desc);
            position = 5;
        } else if (label.equals("VpnFragment")) {
            desc = getString(R.string.permission_gps_vpn_description);
            position = 6;
        } else if (label.equals(getString(R.string.cleaner_title)) | label.equals(getString(R.string.tools_title))) {
            desc = getString(R.string.dialog_permission_cleaner_desc);
            position = 7;
        }
        return desc;
    }
}
