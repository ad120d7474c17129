/*
 * Reports, for each of five Android permissions, whether the app lacks it, checking against the
 * application context from AppEnvironmentManager so no Activity is needed.
 */
package com.zoho.rtcplatform.meetingsclient.data

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager

object PermissionsUtil {
    /**
     * True only on PERMISSION_DENIED; checkSelfPermission otherwise returns PERMISSION_GRANTED, so
     * true means the microphone must still be requested.
     */
    fun needAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            AppEnvironmentManager.getApplicationContext() ,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_DENIED
    }

    /**
     * MODIFY_AUDIO_SETTINGS is a normal permission granted at install when the manifest declares
     * it, so this then returns false.
     */
    fun needModifyAudioSettingsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            AppEnvironmentManager.getApplicationContext() ,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
        ) == PackageManager.PERMISSION_DENIED
    }

    fun needNetworkAccessPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            AppEnvironmentManager.getApplicationContext() ,
            Manifest.permission.ACCESS_NETWORK_STATE
        ) == PackageManager.PERMISSION_DENIED
    }

    /**
     * Camera is a runtime permission, so this can turn false after the user grants it.
     */
    fun needVideoPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            AppEnvironmentManager.getApplicationContext() ,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_DENIED
    }

    /**
     * Same denied-means-true rule as the other checks.
     */
    fun needWakeLockPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            AppEnvironmentManager.getApplicationContext() ,
            Manifest.permission.WAKE_LOCK
        ) == PackageManager.PERMISSION_DENIED
    }
}
