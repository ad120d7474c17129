/*
 * Lets one PhotoCardCameraFragment object serve either as an activity-result callback or as a
 * camera flash listener.
 */
package com.zoho.notebook.imagecard

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.zoho.scanner.listeners.CameraListener

// Routes activity results selected by classId and flash changes to the fragment
class PhotoCardCameraFragmentExternalSyntheticLambda8(val fragment: PhotoCardCameraFragment, val classId: Int
) : ActivityResultCallback<Any?>, CameraListener.CameraFlashListener {
    override fun onActivityResult(result: Any?) {
        // Only classId 1 treats the result as a List<Uri>; every other id casts it to a single
        // Uri, so the id must match the launcher's result type.
        when (classId) {
            1 -> PhotoCardCameraFragment.`registerManageActivity$lambda$25`(fragment, result as List<Uri>)
            else -> PhotoCardCameraFragment.`registerManageActivity$lambda$24`(fragment, result as Uri)
        }
    }

    override fun onCameraFlashChanged(isFlashOn: Boolean) {
        fragment.onFlashChanged(isFlashOn)
    }
}
