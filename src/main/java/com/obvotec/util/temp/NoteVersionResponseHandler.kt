/*
 * Hands a successful note-version response to TempNoteDownloadHandler and passes the TempNote its
 * listener receives to the adapter's onNoteVersionsDownload. The raw response string is wrapped as
 * an OkHttp response body and processed on the main dispatcher, with the application context, the
 * note data helper and the current note.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.helper.TempNoteDownloadHandler
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody.Companion.toResponseBody

class NoteVersionResponseHandler(private val util: APIUtil, private val note: ZNote, private val callback: APIUtil.APIUtilAdapter) {

    suspend fun handle(response: SuccessResponse<String>) {
        withContext(Dispatchers.Main) {
            val tempNoteDownloadHandler = TempNoteDownloadHandler()
            tempNoteDownloadHandler.processResponse(NoteBookBaseApplication.getInstance().applicationContext,
                    response.response.toResponseBody(),
                    util.noteDataHelper!!,
                    note,
                    object : TempNoteDownloadHandler.TempNoteDownloadHandlerListener {
                        // This listener is the only place this class calls the adapter; it passes
                        // the temp note on unchanged.
                        override fun onTempNoteDownloaded(tempNote: TempNote) {
                            callback.onNoteVersionsDownload(tempNote)
                        }
                    })
        }
    }

}
