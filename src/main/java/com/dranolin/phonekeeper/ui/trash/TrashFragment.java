/*
 * Shows the trash screen and switches it to a cleaned look after a run. Tapping the button or the
 * circle stores the current time under "trash" through Data and opens TrashActivity with request
 * code 1. The cleaned look from initWhiteCircle is applied when that activity returns RESULT_OK,
 * or when the view is created less than ten minutes after the stored time. The view also reports
 * the screen to analytics and reloads the ad through the host, which it casts to MainActivity.
 * Every onResume shows the rate dialog.
 */
package com.dranolin.phonekeeper.ui.trash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dranolin.phonekeeper.Data;
import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.dialogs.DialogUtil;

public class TrashFragment extends Fragment {

    private Data data;
    /**
     * Data key whose value is the last run start time in epoch milliseconds, written as a decimal
     * string.
     */
    private final String TRASH_KEY = "trash";
    private ImageView ivCircle;
    private ImageView ivLogo;
    private Button btnClear;
    private TextView text0;
    private TextView text1;
    private TextView text2;
    private TextView text3;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trash, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        data = new Data(getContext());
        ivCircle = view.findViewById(R.id.iv_temperature_circle);
        ivLogo = view.findViewById(R.id.im_src_temperature);
        btnClear = view.findViewById(R.id.btn_temperature_optimiz);
        text0 = view.findViewById(R.id.text0);
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);

        btnClear.setOnClickListener(view1 -> {
            // The time is stored on tap, before the result, so the ten-minute window counts from
            // the tap even if TrashActivity never returns RESULT_OK.
            data.saveText(TRASH_KEY, String.valueOf(System.currentTimeMillis()));
            startActivityForResult(new Intent(getContext(), TrashActivity.class), 1);
        });

        ivCircle.setOnClickListener(view1 -> {
            data.saveText(TRASH_KEY, String.valueOf(System.currentTimeMillis()));
            startActivityForResult(new Intent(getContext(), TrashActivity.class), 1);
        });

        initTrashDevice();

        ((MainActivity) getActivity()).mFirebaseAnalytics.setCurrentScreen(getActivity(), "Trash", null);

        ((MainActivity) getActivity()).reloadAdView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches both launches above; any other code or result leaves the screen
        // as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            initWhiteCircle();
        }
    }

    private void initTrashDevice() {
        long timeSave = 0L;
        // An empty value means no run was stored; timeSave stays 0, so the difference is huge and
        // the normal look stays.
        if (data.getText(TRASH_KEY).length() > 0) {
            // The stored text only ever comes from String.valueOf on a long in the click handlers,
            // so it parses back to milliseconds.
            timeSave = Long.valueOf(data.getText(TRASH_KEY));
        }
        long timeNow = System.currentTimeMillis();
        // 600_000 ms is ten minutes; a run stored at T and a view created at T + 300000 gives
        // 300000, which is under the limit, so the cleaned look is shown.
        if (timeNow - timeSave < 600_000) {
            initWhiteCircle();
        }
    }

    private void initWhiteCircle() {
        // Both click targets are disabled so no second run starts while the cleaned look is shown.
        btnClear.setText(R.string.trash_btn_clear_success);
        btnClear.setClickable(false);
        ivCircle.setClickable(false);
        ivCircle.setImageResource(R.drawable.circle_white);
        ivLogo.setImageResource(R.drawable.logo);
        ivLogo.setScaleX(0.7f);
        ivLogo.setScaleY(0.7f);
        text0.setVisibility(View.GONE);
        text0.setText(R.string.trash_text_zero);
        text1.setText(R.string.trash_text_zero);
        text2.setText(R.string.trash_text_zero);
        text3.setText(R.string.trash_text_zero);
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogUtil.showRateDialog(getContext());
    }
}
