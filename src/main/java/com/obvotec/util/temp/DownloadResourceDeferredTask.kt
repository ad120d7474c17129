/*
 * Downloads a resource file from the UD server through the sync manager and wires three callbacks,
 * all reporting to the same adapter. Success hands the response to DownloadResourceChannelTask.
 * Progress is reported on the main dispatcher. Errors go to DownloadResourceErrorTask. After the
 * download call returns, the signed-in user is looked up by zuid.
 */
package com.obvotec.util.temp

import android.content.Context

import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.api.getResourceDownloadUrl
import com.zoho.notebook_api_kit.data_classes.UDsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadResourceDeferredTask(private val util: APIUtil,
                                   private val resourceId: String,
                                   private val filepath: String?,
                                   private val resource: ZResource,
                                   private val context: Context,
                                   private val zEntityUCHelper: ZEntityUCHelper,
                                   private val storageUtils: StorageUtils,
                                   private val adapter: APIUtil.APIUtilAdapter) {

    suspend operator fun invoke() {
        APIUtil.apply {
            // The filepath must be non-null here, because a null path throws before any request is
            // made. Each progress value launches its own coroutine on Dispatchers.Main, so
            // reporting runs on the main thread.
            util.zUiSyncUseCase.syncManager.downloadResourceFromUDServerSuspended(
                url = getResourceDownloadUrl(),
                service = "notebook",
                resourceId = resourceId,
                filePath = filepath!!,
                uDsRequest = UDsRequest("resource"),
                success = { DownloadResourceChannelTask(resource, context, zEntityUCHelper, storageUtils, util, adapter)(it) },
                progress = { progress -> CoroutineScope(Dispatchers.Main).launch { VersionResourceProgressReporter(adapter, progress).report() } },
                error = { DownloadResourceErrorTask(adapter)(it) }
            )
        }
        // Runs only after downloadResourceFromUDServerSuspended returns, and uses the zuid stored
        // in loginPreference.
        IAMOAuth2SDK.getInstance(util.c).getUser(util.loginPreference.getZuid())
    }
}
