/*
 * Turns a successful version-resource response body into a resource detail and returns it through
 * the adapter. The byte channel is read as an input stream and processed on whatever thread calls
 * process. Delivery is then launched on the main dispatcher as a child of the given scope.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.helper.TempResourceProcessor
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NBVersionResourceProcessor(
    private val util: APIUtil,
    private val resourceId: String,
    private val response: SuccessResponse<ByteReadChannel>,
    private val mimeType: String,
    private val callback: APIUtil.APIUtilAdapter
) {
    fun process(scope: CoroutineScope) {
        // Both noteDataHelper and c must be non-null here, or !! throws before any processing
        // starts.
        val resourceDetail = TempResourceProcessor(
            util.noteDataHelper!!,
            util.c!!,
            resourceId
        ).processResponse(
            (response.response).toInputStream(),
            mimeType
        )
        // The processed resource is handed to the callback on the main thread
        scope.launch(Dispatchers.Main) {
            NBVersionResourceDeliverer(callback, resourceDetail).deliver()
        }
    }
}
