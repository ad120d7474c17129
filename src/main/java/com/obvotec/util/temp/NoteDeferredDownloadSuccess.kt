package com.obvotec.util.temp

import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_sync.sync.helper.DownloadNoteHandler
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody.Companion.toResponseBody

class NoteDeferredDownloadSuccess(private val callback: APIUtil.APIUtilAdapter, private val util: APIUtil, private val note: ZNote, private val response: SuccessResponse<String>) {

    suspend fun run() {
        // The body is read fully into a string first, because it is both parsed and saved as raw
        // text.
        var responseString = StorageUtils.getInstance().readFromInputStream(response.response.toResponseBody().byteStream())
        // Strip the XML declaration before parsing the raw note content
        responseString = responseString.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>", "", false)
        val znoteNew = util.noteDataHelper.getZNoteFromRawContent(responseString)
        if (znoteNew != null && util.c != null) {
            withContext(Dispatchers.IO) {
                // The downloaded content is written into the local note the same way sync writes
                // a downloaded note. A trashed local note stays in trash and is unfavourited.
                DownloadNoteHandler.saveDownloadedContents(znoteNew, note, responseString)
                if (note.trashed == true) {
                    note.favorite = false
                    util.noteDataHelper.saveNote(note)
                }
            }
        }
        // Reached even when parsing fails or there is no context, so the caller always gets
        // success here.
        callback.onSuccess()
    }

}
