package com.dranolin.phonekeeper.services;

import android.accessibilityservice.AccessibilityService;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.ForceStopApp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts only while a ForceStopApp event has set stopApp. On each Settings window change it presses
 * the force-stop and OK buttons, then goes back.
 */
public class BsAccessibilityService extends AccessibilityService {
    private static final String ANDROID_WIDGET_BUTTON = "android.widget.Button";
    private static final String COM_ANDROID_SETTINGS = "com.android.settings";

    private boolean stopApp = false;
    private CountDownTimer countDownTimerBack;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("FORCE_STOP", "service onCreate");
        EventBus.getDefault().register(this);
        // One-shot 700 ms timer. onTick does nothing, and onFinish sends a single Back.
        countDownTimerBack = new CountDownTimer(700,700) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                performGlobalAction(GLOBAL_ACTION_BACK);
            }
        };
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate, so the bus stops delivering events to a destroyed
        // service.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        try {
            Log.d("FORCE_STOP", "onAccessibilityEvent ");

            int eventType = event.getEventType();

            if (AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED == eventType) {
                // A null package name throws here and is caught below, so that event is ignored.
                if (event.getPackageName().equals(COM_ANDROID_SETTINGS)) {
                    AccessibilityNodeInfo root = event.getSource();
                    if (root == null) {
                        return;
                    }
                    if (stopApp) {
                        clickButtonByText(root, getString(R.string.app_details_settings_force_stop));
                        clickButtonByText(root, getString(R.string.app_details_settings_ok));
                        // Restarting the timer on every matching window change means Back fires
                        // only 700 ms after the last one.
                        countDownTimerBack.cancel();
                        countDownTimerBack.start();
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(ForceStopApp forceStopApp) {
        stopApp = forceStopApp.isForceStopApp();
    }

    /**
     * Clicks every enabled android.widget.Button that matches the text. Other view types with the
     * same text are skipped.
     */
    private void clickButtonByText(AccessibilityNodeInfo accessibilityNodeInfo, String buttonText) {
        List<AccessibilityNodeInfo> nodes = accessibilityNodeInfo
                .findAccessibilityNodeInfosByText(buttonText);
        if (nodes == null || nodes.isEmpty()) {
            return;
        }

        for (int i = 0; i < nodes.size(); i++) {
            AccessibilityNodeInfo node = nodes.get(i);
            if ((node != null) && ANDROID_WIDGET_BUTTON
                    .equals(node.getClassName())) {

                if (node.isEnabled()) {
                    node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                }
            }
        }
    }
}
