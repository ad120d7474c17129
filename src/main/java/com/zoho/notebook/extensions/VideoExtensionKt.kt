/*
 * Starts video capture in the app's recorder activity once camera, microphone and media
 * permissions are granted. captureVideo picks the permission set by platform level, and every
 * granted path ends in startRecording, which sets the duration limit from the paid-plan utilities
 * and launches the recorder for a result with the given request code, 1048 by default.
 */
package com.zoho.notebook.extensions

import android.Manifest
import android.content.Intent
import android.provider.MediaStore
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.VideoRecorderActivity
import com.zoho.notebook.interfaces.RequestPermissionListener
import com.zoho.notebook.nb_core.utils.Utils
import com.zoho.notebook.utils.PermissionUtils
import java.util.ArrayList

fun BaseActivity.captureVideo(
    requestCode: Int = 1048
) {
    // On Android 13 and above, READ_MEDIA_VIDEO replaces the external storage permissions
    // requested below, under request code 11.
    if(Utils.isAndroid13OrAbove()) {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        permissions.add(Manifest.permission.CAMERA)
        permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        // The first lambda shows the settings redirect dialog; the trailing lambda starts
        // recording.
        PermissionUtils.ifHasPermissions(this, permissions.toTypedArray(), 11, {
            showPermissionRedirectDialog(
                resources.getString(R.string.camera_storage),
                false
            )
        }) {
            startRecording(this, requestCode)
        }
    } else {
        // Already granted permissions skip the prompt; otherwise a denial shows the redirect
        // dialog, and request code 12 is used.
        if (!checkVideoPermissions()) {
            requestMultiplePermissionsWithRationale(object : RequestPermissionListener {
                override fun onRequestResult(isGranted: Boolean) {
                    if (isGranted) {
                        startRecording(this@captureVideo, requestCode)
                    } else {
                        showPermissionRedirectDialog(resources.getString(R.string.camera_storage), false)
                    }
                }
            }, arrayOf(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE), 12)
        } else {
            startRecording(this, requestCode)
        }
    }
}

fun startRecording(
    activity: BaseActivity,
    requestCode: Int = 1048
) {
    val paidFrameworkUtils = NoteBookApplication.getInstance().paidFrameworkUtils
    val durationLimit = paidFrameworkUtils.getVideoDurationLimit(false)
    val intent = Intent(activity, VideoRecorderActivity::class.java)
    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit)
    // Quality 1 asks for high quality under the MediaStore convention.
    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
    activity.startActivityForResult(intent, requestCode)
}
