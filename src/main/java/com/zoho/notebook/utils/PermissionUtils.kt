/*
 * Checks runtime permissions against the application context and runs one of two callbacks
 * depending on the outcome. checkPermissions is the shared test that both request helpers call
 * first. Missing permissions are handed to the activity, and its RequestPermissionListener result
 * goes to the same callbacks.
 */
package com.zoho.notebook.utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.interfaces.RequestPermissionListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication

object PermissionUtils {
    /**
     * Returns true only when every entry is granted, stopping at the first denied one; an empty
     * array returns true because the loop never runs.
     */
    fun checkPermissions(permissions: Array<out String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(NoteBookBaseApplication.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun ifHasPermission(
        activity: BaseActivity,
        permission: String,
        requestCode: Int,
        notGranted: () -> Unit = {},
        ifGranted: () -> Unit = {}
    ) {
        // Already granted: ifGranted runs right away, with no request and no listener.
        if (checkPermissions(arrayOf(permission))) {
            ifGranted.invoke()
        } else {
            // Otherwise the activity's rationale request decides, and the listener sends true to
            // ifGranted and false to notGranted.
            activity.requestPermissionWithRationale(object : RequestPermissionListener {
                override fun onRequestResult(isGranted: Boolean) {
                    if (isGranted) {
                        ifGranted.invoke()
                    } else {
                        notGranted.invoke()
                    }
                }
            }, permission, requestCode)
        }
    }

    fun ifHasPermissions(
        activity: BaseActivity,
        permissions: Array<out String>,
        requestCode: Int,
        notGranted: () -> Unit = {},
        ifGranted: () -> Unit = {}
    ) {
        if (checkPermissions(permissions)) {
            ifGranted.invoke()
        } else {
            // The listener reports a single Boolean for the whole set, so callers cannot tell
            // which permission was refused.
            activity.requestMultiplePermissionsWithRationale(object : RequestPermissionListener {
                override fun onRequestResult(isGranted: Boolean) {
                    if (isGranted) {
                        ifGranted.invoke()
                    } else {
                        notGranted.invoke()
                    }
                }
            }, permissions, requestCode)
        }
    }

    /**
     * A mutable list on a singleton object, so a change made by any caller is seen by every later
     * reader.
     */
    val storagePermissions: ArrayList<String> = arrayListOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
}
