/*
 * Handles the success callback of a file download. Once the transfer is reported complete, it
 * reads the downloaded file back, converts it into a resource detail and delivers that on the main
 * thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.helper.TempResourceProcessor
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.utils.io.ByteReadChannel
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class VersionResourceProcessor(private val callback: APIUtil.APIUtilAdapter,
                               private val util: APIUtil,
                               private val filepath: String,
                               private val resourceId: String,
                               private val mimeType: String) {
    suspend fun process(response: SuccessResponse<ByteReadChannel>) {
        // When the transfer is not complete, or the file does not exist, the method returns
        // without calling the adapter at all.
        if (response.isTransferCompleted) {
            val resourceFile = File(filepath)
            if (resourceFile.exists()) {
                val resourceDetail = TempResourceProcessor(util.noteDataHelper, util.c!!, resourceId).
                        processResponse(FileInputStream(resourceFile), mimeType)
                // The processed resource is handed to the callback on the main thread
                CoroutineScope(Dispatchers.Main).launch {
                    VersionResourceDeliverer(callback, resourceDetail).deliver()
                }
            }
        }
    }
}
