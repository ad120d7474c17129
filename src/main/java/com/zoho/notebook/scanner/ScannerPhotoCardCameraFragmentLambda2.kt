/*
 * One listener object serves as card-animation end listener, camera flash listener and
 * activity-result callback. Each event is forwarded to a static fragment handler, chosen by an
 * integer selector. The flash callback ignores the selector and always passes the new flash state
 * through.
 */
package com.zoho.notebook.scanner

import android.net.Uri

import androidx.activity.result.ActivityResultCallback

import com.zoho.notebook.utils.CardAnimator
import com.zoho.scanner.listeners.CameraListener

// classId selects which fragment callback this listener forwards to
class ScannerPhotoCardCameraFragmentLambda2(private val fragment: ScannerPhotoCardCameraFragment, private val classId: Int) : CardAnimator.CardAnimatorListener, CameraListener.CameraFlashListener, ActivityResultCallback<Any?> {
    /**
     * When the animation ends, selector 1 processes the fragment's pending contact card; every
     * other value goes to the image-picker lambda.
     */
    override fun onEnd() {
        when (this.classId) {
            1 -> processBcrContact(this.fragment)
            else -> ScannerPhotoCardCameraFragment.imagePickerLauncherLambda2(this.fragment)
        }
    }

    override fun onCameraFlashChanged(z: Boolean) {
        ScannerPhotoCardCameraFragment.initializeLambda5(this.fragment, z)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        // The result is cast without a check. Selectors 0 and 3 expect a list of Uris from
        // multi-pick launchers; every other selector expects one nullable Uri.
        when (this.classId) {
            0 -> ScannerPhotoCardCameraFragment.imagePickerLauncherLambda17(this.fragment, result as List<Uri>)
            3 -> ScannerPhotoCardCameraFragment.importImageLauncherLambda18(this.fragment, result as List<Uri>)
            else -> ScannerPhotoCardCameraFragment.uriPickerLauncherLambda19(this.fragment, result as Uri?)
        }
    }
}
