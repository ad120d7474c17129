/*
 * Downloads one resource from the UD server into a local file and routes each outcome to a helper.
 * Completed data goes to VersionResourceProcessor, progress values go to the progress reporter,
 * and errors go to the failure reporter. run suspends while the download call runs.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.getResourceDownloadUrl
import com.zoho.notebook_api_kit.data_classes.UDsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class VersionResourceDownloadTask(
    private val callback: APIUtil.APIUtilAdapter,
    private val util: APIUtil,
    private val resourceId: String,
    private val filepath: String?,
    private val mimeType: String,
) {
    suspend fun run() {
        // A null filepath throws here, before any request is made. The same path is both the
        // download target and the file the processor reads back.
        val path = filepath!!
        util.zUiSyncUseCase.syncManager.downloadResourceFromUDServerSuspended(
            getResourceDownloadUrl(),
            "notebook",
            resourceId,
            path,
            UDsRequest("resource"),
            success = VersionResourceProcessor(callback, util, path, resourceId, mimeType)::process,
            progress = { progress: Int ->
                CoroutineScope(Dispatchers.Main).launch {
                    VersionResourceProgressReporter(callback, progress).report()
                }
            },
            error = VersionResponseErrorHandler(callback)::handle
        )
    }
}
