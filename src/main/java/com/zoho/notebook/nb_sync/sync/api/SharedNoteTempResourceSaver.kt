/*
 * Turns a downloaded response body into a resource detail with TempResourceProcessor, then passes
 * it to broker.versionResourceDownloadCoroutine on the main dispatcher within the given scope.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.obvotec.util.temp.versionResourceDownloadCoroutine

import com.zoho.notebook.nb_sync.sync.helper.TempResourceProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response

internal fun saveSharedNoteTempResource(
    broker: PrivateSharingCloudBroker,
    resourceId: String,
    apiResp: Response<ResponseBody>,
    mimeType: String,
    scope: CoroutineScope) {

    // Runs on the calling thread, which is IO when called from downloadSharedNoteResource; a null
    // body throws here.
    val resourceDetail = TempResourceProcessor(broker.noteDataHelper!!,
        broker.context!!, resourceId).processResponse(apiResp.body()!!, mimeType)

    // Hand the processed resource back on the main thread
    scope.launch(Dispatchers.Main) {
        broker.versionResourceDownloadCoroutine(resourceDetail)
    }
}
