/*
 * Groups camera listener interfaces: flash state changes, manual mode changes, an automatic frame
 * trigger, and a hook that picks one picture size from the available list.
 */
package com.zoho.scanner.listeners;

import com.zoho.scanner.ratio.Size;

import java.util.List;

/**
 * Camera related listener interfaces.
 */
public class CameraListener {
    public interface CameraFlashListener {
        void onCameraFlashChanged(boolean cameraFlashValue);
    }

    public interface CameraManualModeListener {
        void onManualModeChanged();
    }

    public interface CameraAutoFrameTrigger {
        void OnFrameTrigger();
    }

    public interface PictureSizeListener {
        Size requiredAvailableSize(List<Size> pictureSizeList);
    }
}
