/*
 * Answers whether a camera supports certain automatic focus, exposure and white-balance modes.
 * Each check reads the matching available-modes array from CameraCharacteristics and scans it for
 * one CaptureRequest constant, and a missing array counts as unsupported.
 */
package com.zoho.scanner.cameratwo;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.RequiresApi;

@RequiresApi
public class CameraTwoUtils {

    /**
     * A linear scan that returns true on the first match; an empty array gives false.
     */
    private boolean isSupported(int[] modes, int value) {
        for (int mode : modes) {
            if (mode == value) {
                return true;
            }
        }
        return false;
    }

    public boolean isAutoFocusSupported(CameraCharacteristics characteristics) {
        int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        return afModes != null && isSupported(afModes, CaptureRequest.CONTROL_AF_MODE_AUTO);
    }

    /**
     * Continuous-picture focus is a separate mode from plain auto focus, so a camera can list one
     * without the other.
     */
    public boolean isContinuousAutoFocusSupported(CameraCharacteristics characteristics) {
        int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        return afModes != null && isSupported(afModes, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
    }

    public boolean isAutoExposureSupported(CameraCharacteristics characteristics) {
        int[] aeModes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        return aeModes != null && isSupported(aeModes, CaptureRequest.CONTROL_AE_MODE_ON);
    }

    public boolean isAutoWhiteBalanceSupported(CameraCharacteristics characteristics) {
        int[] awbModes = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        return awbModes != null && isSupported(awbModes, CaptureRequest.CONTROL_AWB_MODE_AUTO);
    }

}
