/*
 * Collects detected object labels and OCR text from a note's image attachments, and returns empty
 * or partial results instead of throwing. Both extraction functions first check that Google Play
 * Services is available, then walk the note's resources. They skip each resource that fails the
 * image checks and hand the rest, one at a time, to the detection or OCR helper. A failure on one
 * image is logged and the loop goes on; a failure outside the loop is logged and whatever was
 * gathered so far is returned.
 */
package com.zoho.notebook.nb_data.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zoho.notebook.mlutils.OCRUtils
import com.zoho.notebook.mlutils.ObjectDetectionUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isRGBA_8888File
import com.zoho.notebook.nb_core.extensions.isRGB_F16File
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource

object MLUtils {

    suspend fun getObjectListFromImages(note: ZNote): java.util.ArrayList<String> {
        // Passes no confidence, so the default threshold of 0f applies.
        return getObjectListFromImagesAboveConfidence(note)
    }

    /**
     * The confidence is forwarded unchanged for every image; labels from all images are appended
     * in resource order and duplicates are kept.
     */
    suspend fun getObjectListFromImagesAboveConfidence(note: ZNote, confidence: Float = 0f): ArrayList<String> {
        val objectList = ArrayList<String>()
        try {
            Log.i("Notes", "checkPlayServices called")
            val context: Context = NoteBookBaseApplication.getContext()
            if (!isGooglePlayServicesAvailable(context)) {
                return objectList
            }

            // A null or empty resource list yields an empty list without calling the detector.
            val resources = note.resources ?: return objectList
            if (resources.isEmpty()) return objectList

            for (resource in resources) {
                // An image is processed only if it is downloaded, has an image MIME type, has a
                // valid path, is not RGB F16 and is RGBA_8888; failing any check skips it
                // silently.
                if (!resource.isDownloaded || !ZResource.isImage(resource.mimeType)
                        || !resource.path.isValidFilePath() || resource.path.isRGB_F16File() || !resource.path.isRGBA_8888File()) {
                    continue
                }

                try {
                    objectList.addAll(ObjectDetectionUtils.detectObjectsAboveConfidence(NoteBookBaseApplication.getContext(), resource.path, confidence))
                }
                catch (e: Throwable) {
                    // Throwable is caught per image so one failing detection does not abort the
                    // remaining images.
                    Log.logException(e)
                }
            }
        }
        catch (e: Throwable) {
            Log.logException(e)
        }
        return objectList
    }

    /*
    * returns concatenated ocr texts from resources in single string
    * */

    suspend fun getOcrTextFromImages(note: ZNote): String {

        val ocrStringBuilder = StringBuilder()
        try {
            Log.i("Notes", "checkPlayServices called")
            val context: Context = NoteBookBaseApplication.getContext()
            if (!isGooglePlayServicesAvailable(context)) {
                return ocrStringBuilder.toString()
            }

            val resources = note.resources ?: return ocrStringBuilder.toString()
            if (resources.isEmpty()) return ocrStringBuilder.toString()


            for (resource in resources) {
                if (!resource.isDownloaded || !ZResource.isImage(resource.mimeType)
                        || !resource.path.isValidFilePath() || resource.path.isRGB_F16File() || !resource.path.isRGBA_8888File()) {
                    continue
                }

                val ocrString: String?
                try {
                    ocrString = OCRUtils.getOCR(NoteBookBaseApplication.getContext(),resource.path)

                    ocrStringBuilder.append(ocrString)
                    // A space follows each OCR result, so images yielding "a" and "b" give "a b "
                    // with a trailing space.
                    ocrStringBuilder.append(" ")

                } catch (e: Exception) {
                    // Only Exception is caught here, so an Error from OCR reaches the outer
                    // handler, ends the loop and returns the text gathered so far.
                    Log.logException(e)
                }
            }
        }
        catch (e: Throwable) {
            Log.logException(e)
        }
        return ocrStringBuilder.toString()
    }

    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val status =
            googleAPI.isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // Every status other than SUCCESS counts as unavailable, including ones the user could
        // resolve.
        if (status != ConnectionResult.SUCCESS) {
            return false
        }
        return true
    }
}
