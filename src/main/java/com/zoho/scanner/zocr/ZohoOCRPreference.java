/*
 * Stateless wrapper over one private SharedPreferences file that holds the camera mode, the flash
 * mode and the sensor orientation. Each read supplies a default when the key is absent: mode 1,
 * flash off, orientation 90. Writes use apply, so the in-memory value changes at once while the
 * disk write happens in the background.
 */
package com.zoho.scanner.zocr;

import android.content.Context;
import android.content.SharedPreferences;

public class ZohoOCRPreference {
    private static final String CAMERA_PREF = "ZOHO_CAMERA_STORAGE";
    private static final String NORMAL_FLASH_MODE = "NORMAL_FLASH_MODE";
    private static final String CAMERA_ORIENTATION = "CAMERA_ORIENTATION";
    private static final String CAMERA_MODE = "SWITCH_MODE";


    /**
     * Each call fetches the same named file, so every instance and context shares the stored
     * values.
     */
    private SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(CAMERA_PREF, Context.MODE_PRIVATE);
    }

    public boolean getCameraFlashMode(Context context) {
        return getPreference(context).getBoolean(NORMAL_FLASH_MODE, false);
    }

    public int getCameraMode(Context context) {
        return getPreference(context).getInt(CAMERA_MODE, 1);
    }

    public int getCameraSensorOrientation(Context context) {
        return getPreference(context).getInt(CAMERA_ORIENTATION, 90);
    }

    public void putCameraFlashMode(Context context, boolean flashEnabled) {
        getPreference(context).edit().putBoolean(NORMAL_FLASH_MODE, flashEnabled).apply();
    }

    public void putCameraMode(Context context, int mode) {
        getPreference(context).edit().putInt(CAMERA_MODE, mode).apply();
    }

    public void putCameraSensorOrientation(Context context, int camera_orientation) {
        getPreference(context).edit().putInt(CAMERA_ORIENTATION, camera_orientation).apply();
    }

}
