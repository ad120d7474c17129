/*
 * Handles a card recognition result on the fragment. A success only logs; a RecognitionError hides
 * the card preview, resumes the camera, logs the error as pretty-printed JSON and shows a toast.
 * Whatever the outcome, including a null result, it then hides the progress indicator and clears
 * isCaptureInProgress.
 */
package com.zoho.notebook.imagecard

import android.text.TextUtils
import android.widget.Toast
import com.google.gson.FormattingStyle
import com.google.gson.GsonBuilder
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.scanner.zocr.RecognitionError
import com.zoho.scanner.zocr.RecognitionResult

class PhotoCardCameraFragmentOnRecognitionCompleted1(
    private val recognitionResult: RecognitionResult?,
    private val fragment: PhotoCardCameraFragment
) : Runnable {

    override fun run() {
        // A null result or a null payload goes straight to the cleanup at the end.
        if (recognitionResult != null && recognitionResult.result != null) {
            val result = recognitionResult.result

            result?.let {
                if (recognitionResult.isSuccess) {
                    if (fragment.onSwipeListener != null) {
                        Log.d("Notes", " BCR contact ")
                    }
                } else if (result is RecognitionError) {
                    if (null != fragment.cardAnimator){
                        fragment.cardAnimator!!.hideCardPreview()
                    }

                    if (null != fragment.cameraView){
                        fragment.cameraView!!.resume()
                    }

                    val error = result as RecognitionError?
                    val gson = GsonBuilder().setFormattingStyle(FormattingStyle.PRETTY).create()
                    Log.d("ScannerIssueTest", gson.toJson(result))
                    // Error code -9 shows the generic something_wrong text; any other code shows
                    // the error's detailedMessage, or card_reg_failed when that message is null or
                    // empty.
                    if (error?.errorCode == -9) {
                        Toast.makeText(
                            fragment.mActivity,
                            fragment.mActivity.resources.getString(R.string.something_wrong), Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val message = error?.detailedMessage
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(
                                fragment.mActivity,
                                message, Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                fragment.mActivity,
                                R.string.card_reg_failed,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }
        // These two steps run for every outcome, including a null result.
        fragment.hidePhotoProgress()
        fragment.isCaptureInProgress = false
    }
}
