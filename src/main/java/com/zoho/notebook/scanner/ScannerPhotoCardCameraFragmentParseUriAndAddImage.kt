/*
 * Turns a picked image Uri into a photo-card model and acts on it by camera mode. Mode 1 hides the
 * tab slider for the image after a delay. Mode 3 animates a card preview and runs business-card
 * recognition. Modes 2 and 4 hand the model to the swipe listener. The fragment receives the
 * recognition results, and when the animation ends it processes the BCR object it has stored.
 */
package com.zoho.notebook.scanner

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler

import androidx.lifecycle.lifecycleScope

import com.zoho.notebook.imagecard.PhotoCardImageModel
import com.zoho.notebook.utils.CardAnimator
import com.zoho.notebook.utils.ScannerUtils
import com.zoho.scanner.model.BCRContact
import com.zoho.scanner.zocr.RecognitionIntent

import kotlinx.coroutines.launch

import java.security.SecureRandom

internal fun hideProgressAfterScan(fragment: ScannerPhotoCardCameraFragment) {
    fragment.hideProgressDialog()
}

internal fun processBcrContact(fragment: ScannerPhotoCardCameraFragment) {
    // bcrObject must already hold a BCRContact by the time the animation ends, or the cast throws.
    fragment.performBcrContactProcess(fragment.bcrObject as BCRContact)
}

private fun ScannerPhotoCardCameraFragment.`parseUriAndAddImage$lambda$76`(
    model: PhotoCardImageModel,
    count: Int,
) {
    onSwipeListener?.hideTabSlider(model, true)
    // Counts finished images across the delayed callbacks. With count 3 and the counter starting
    // at 0, the third call hides the progress dialog.
    this.processedImages = this.processedImages + 1
    if (this.processedImages == count) {
        this.hideProgressDialog()
    }
}

internal fun recognizeBitmap(bitmap: Bitmap, fragment: ScannerPhotoCardCameraFragment) {
    ScannerUtils.warmUpCardEngine()
    val intent = RecognitionIntent(bitmap, 2, fragment.mActivity)
    ScannerUtils.languageCodeForContactCard().apply {
        intent.setLanguages(this)
    }
    // The fragment itself receives the recognition callbacks. The progress dialog is hidden as
    // soon as this call returns, not when results arrive.
    fragment.recognitionManager!!.recognizeBusinessCard(intent, fragment)
    fragment.hideProgressDialog()
}

fun ScannerPhotoCardCameraFragment.parseUriAndAddImage(selectedUri: Uri, totalImages: Int) {
    val fragment = this
    lifecycleScope.launch {
        val model = fragment.processUri(selectedUri)
        val rand = SecureRandom()
        rand.nextLong()
        // Any other mode, such as 0, does nothing with the model and leaves the progress dialog as
        // it is.
        when (fragment.mCurrentCameraMode) {
            1 -> {
                // After processUri returns, the coroutine is back on the main thread, so Handler()
                // binds to the main looper and the 500 ms delay counts from there.
                Handler().postDelayed({
                    fragment.`parseUriAndAddImage$lambda$76`(model, totalImages)
                }, 500)
            }

            3 -> {
                fragment.cardAnimator = CardAnimator(
                    (fragment.mActivity as ScannerPhotocardActivityKotlin).previewContainer!!,
                    (fragment.mActivity as ScannerPhotocardActivityKotlin).cardPreview!!,
                    (fragment.mActivity as ScannerPhotocardActivityKotlin).sweeper!!,
                    fragment.mActivity
                )
                fragment.cardAnimator?.setCardAnimatorListener { processBcrContact(fragment) }
                // Falls back to path when systemPath is null.
                val imgPath = model.systemPath ?: model.path
                val largeBitmap = BitmapFactory.decodeFile(imgPath)
                // The preview shows at once; recognition is posted 500 ms later, and
                // the animation's end triggers contact processing.
                fragment.cardAnimator?.showCardPreview(largeBitmap)
                Handler().postDelayed({ recognizeBitmap(largeBitmap, fragment) }, 500)
            }

            2, 4 -> {
                fragment.onSwipeListener?.onScanned(model, fragment.mCurrentCameraMode)
                fragment.mActivity.runOnUiThread { hideProgressAfterScan(fragment) }
            }
        }
    }
}
