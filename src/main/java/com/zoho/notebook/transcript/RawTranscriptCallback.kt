/*
 * Handles the response of a transcript API request. The body is parsed into an APIJSONResponse,
 * and its code decides which transcript fields of the ZResource are updated and saved through
 * ZNoteDataHelper. onResult then receives whether to show a dialog and whether work is still in
 * progress. A failure, or a code not listed, reports (false, false) and leaves the resource
 * untouched. Every result is posted to the main looper.
 */
package com.zoho.notebook.transcript

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse

internal class RawTranscriptCallback(
    private val zResource: ZResource,
    private val zNoteDataHelper: ZNoteDataHelper,
    private val onResult: (showDialog: Boolean, isInProgress: Boolean) -> Unit
) : APIUtil.APIUtilAdapter() {
    override fun onFailure(code: Int) {
        // Posting keeps the callback on the main thread even when the failure is reported from
        // another thread; the failure code is not used.
        Handler(Looper.getMainLooper()).post {
            onResult(false, false)
        }
    }

    override fun onSuccess(any: Any?) {
        // The untyped response is parsed from its string form.
        val jsonModel = Gson().fromJson(any.toString(), APIJSONResponse::class.java)
        // results are always delivered on the main thread
        val postResult: (Boolean, Boolean) -> Unit = { showDialog, isInProgress ->
            Handler(Looper.getMainLooper()).post {
                onResult(showDialog, isInProgress)
            }
        }
        when(jsonModel.code) {
            4559 -> {
                // dont show anything
                postResult(false, false)
            }
            2300,
                2303,
                2350,
                2353
            -> {
                // register for status check
                zResource.transcriptStatus = 1
                // The resource is saved on the calling thread before the result is posted, so the
                // listener sees the stored status.
                zNoteDataHelper.saveResource(zResource)
                postResult(true, true)
            }
            2301,
                2351 -> {
                // transcript available - just save transcript without generation state
                zResource.transcript = true
                zResource.transcriptStatus = 2
                // Both the transcript flag and the status are saved together before the dialog
                // result (true, false) is posted.
                zNoteDataHelper.saveResource(zResource)
                postResult(true, false)
            }
            2302,
                2304,
                2352 -> {
                // failed status
                zResource.transcriptStatus = 3
                zNoteDataHelper.saveResource(zResource)
                postResult(false, false)
            }
            else -> {
                postResult(false, false)
            }
        }
    }
}
