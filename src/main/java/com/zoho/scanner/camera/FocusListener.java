package com.zoho.scanner.camera;

import android.content.Context;
import android.hardware.Camera;

import com.zoho.scanner.utils.Log;

/**
 * Runs one auto focus on the source's open camera and reports whether it focused. Without an open
 * camera, or if auto focus fails to start, it reports false.
 */
@SuppressWarnings("deprecation")
public class FocusListener {

    public interface AutoFocusListener {
        void onAutoFocus(boolean isFocused);
    }

    public FocusListener(Context context, CameraSource cameraSource, final AutoFocusListener listener) {
        Camera camera = cameraSource != null ? cameraSource.mCamera : null;
        if (camera == null) {
            listener.onAutoFocus(false);
            return;
        }
        try {
            camera.cancelAutoFocus();
            camera.autoFocus((success, cam) -> listener.onAutoFocus(success));
        } catch (RuntimeException e) {
            Log.e("FocusListener", "Auto focus failed: " + e.getMessage());
            listener.onAutoFocus(false);
        }
    }
}
