/*
 * Controls the torch of the first camera the CameraManager lists and keeps a cached on/off flag.
 * The registered torch callback updates that flag whenever the system reports a change for that
 * camera. turnOnFlash, turnOffFlash and toggleFlash all go through setTorchMode, and toggleFlash
 * flips the cached flag.
 */
package com.dranolin.phonekeeper.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

public class CameraUtil {
    private final String cameraId;
    private CameraManager cameraManager;
    private boolean torchMode;

    public CameraUtil(Context context) throws CameraAccessException {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager.getCameraIdList().length >= 1) {
            cameraId = cameraManager.getCameraIdList()[0];
        } else {
            cameraId = "-1";
        }
        // The no-argument Handler binds the callback to the constructing thread's Looper, so the
        // constructor must run on a thread that has one.
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String camId, boolean enabled) {
                if (camId.equals(cameraId)) {
                    torchMode = enabled;
                }
                super.onTorchModeChanged(camId, enabled);
            }
        }, new Handler());
    }

    public boolean isFlashOn() {
        return cameraManager != null && torchMode;
    }

    public void turnOnFlash() throws Throwable {
        setTorchMode(true);
    }

    public void turnOffFlash() throws Throwable {
        setTorchMode(false);
    }

    public void toggleFlash() throws Throwable {
        setTorchMode(!torchMode);
    }

    /**
     * The field takes the requested value before the camera call, and any Throwable from that call
     * is caught. So it holds the requested value until a callback for this camera reports
     * otherwise.
     */
    private void setTorchMode(boolean isTorchMode) throws Throwable {
        try {
            torchMode = isTorchMode;
            cameraManager.setTorchMode(cameraId, torchMode);
        } catch (Throwable t) {
        }
    }
}
