/*
 * Tests that the accessibility service presses the settings app's force-stop and OK buttons only
 * after ForceStopApp(true) has been posted on the EventBus, and then performs a global back.
 * ShadowWindowContent supplies the text search over a node's children. button builds clickable
 * nodes that record each action into clicked. settingsWindow wraps a node tree in a window-state
 * event from the settings package.
 */
package com.dranolin.phonekeeper.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.events.ForceStopApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BsAccessibilityServiceTest.ShadowWindowContent.class)
public class BsAccessibilityServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the listeners set up in button, as "<text> <action>", in the order the clicks
     * happen.
     */
    private final List<String> clicked = new ArrayList<>();

    /** The device's search of a window's content by text, which the host has no connection for. */
    @Implements(AccessibilityNodeInfo.class)
    public static class ShadowWindowContent extends ShadowAccessibilityNodeInfo {
        @RealObject
        private AccessibilityNodeInfo node;

        @Implementation
        protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
            List<AccessibilityNodeInfo> found = new ArrayList<>();
            for (int i = 0; i < node.getChildCount(); i++) {
                AccessibilityNodeInfo child = node.getChild(i);
                if (child.getText().toString().toLowerCase().contains(text.toLowerCase())) found.add(child);
            }
            return found;
        }
    }

    private AccessibilityNodeInfo button(String text) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName("android.widget.Button");
        node.setText(text);
        node.setEnabled(true);
        // The listener records the action instead of performing it, so the test sees which buttons
        // were pressed and with which action.
        shadowOf(node).setOnPerformActionListener((action, arguments) -> clicked.add(text + " " + action));
        return node;
    }

    private static AccessibilityEvent settingsWindow(AccessibilityNodeInfo screen) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        // The package name marks the event as coming from the settings app's window.
        event.setPackageName("com.android.settings");
        shadowOf(event).setSourceNode(screen);
        return event;
    }

    @Test
    public void whileForceStopIsAskedItPressesForceStopAndOkThenGoesBack() {
        ServiceController<BsAccessibilityService> controller = Robolectric.buildService(BsAccessibilityService.class).create();
        BsAccessibilityService service = controller.get();
        AccessibilityNodeInfo forceStop = button(app.getString(R.string.app_details_settings_force_stop));
        AccessibilityNodeInfo ok = button(app.getString(R.string.app_details_settings_ok));
        AccessibilityNodeInfo screen = AccessibilityNodeInfo.obtain();
        shadowOf(screen).addChild(forceStop);
        shadowOf(screen).addChild(ok);
        try {
            service.onAccessibilityEvent(settingsWindow(screen));
            // Before any ForceStopApp event, a settings window leads to no clicks, even after a
            // second of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(clicked.isEmpty());

            // The posted event enables the automation; the window event that follows then drives
            // both clicks.
            EventBus.getDefault().post(new ForceStopApp(true));
            service.onAccessibilityEvent(settingsWindow(screen));
            // The clicks and the back action must all happen within 700 ms of looper time after
            // the event.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        } finally {
            // The service is destroyed in finally, so it is torn down even if event handling
            // throws.
            controller.destroy();
        }

        // Order matters: force stop is pressed first, then OK, each with ACTION_CLICK.
        assertEquals(List.of("Force stop " + AccessibilityNodeInfo.ACTION_CLICK, "OK " + AccessibilityNodeInfo.ACTION_CLICK), clicked);
        // Exactly one global back follows the two clicks.
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
    }
}
