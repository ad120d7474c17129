/*
 * Reads the downloaded version body as an input stream and runs it through a TempResourceProcessor
 * keyed by the resource's remote id, off the main thread. The processed result is then handed to
 * the callback on Main.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.helper.TempResourceProcessor
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Processes the resource body on IO, then dispatches [APIUtilAdapter.onVersionResourceDownload] on Main. */
internal fun APIUtil.handleVersionResourceResponse(
    resource: ZResource,
    success: SuccessResponse<ByteReadChannel>,
    mimeType: String,
    apiUtilCallback: APIUtilAdapter
) {
    // GlobalScope ties this work to no caller scope, so it keeps running after the caller returns.
    GlobalScope.launch(Dispatchers.IO) {
        // noteDataHelper and c must be set before this runs, or the !! throws inside the
        // coroutine.
        val tempResourceProcessor = TempResourceProcessor(noteDataHelper!!, c!!, resource.remoteId)
        val temp = tempResourceProcessor.processResponse(success.response.toInputStream(), mimeType)
        // The callback runs only after processResponse has returned its result.
        launch(Dispatchers.Main) {
            apiUtilCallback.onVersionResourceDownload(temp)
        }
    }
}
