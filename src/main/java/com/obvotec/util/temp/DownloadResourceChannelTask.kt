/*
 * Finishes a successful resource download. The resource is processed by the download handler,
 * given a new status and persisted, and only then is the adapter told of success.
 */
package com.obvotec.util.temp

import android.content.Context

import com.obvotec.helper.DownloadResourceHandler
import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.extensions.SuccessResponse

import io.ktor.utils.io.ByteReadChannel

class DownloadResourceChannelTask(private val resource: ZResource,
                                  private val context: Context,
                                  private val zEntityUCHelper: ZEntityUCHelper,
                                  private val storageUtils: StorageUtils,
                                  private val util: APIUtil,
                                  private val adapter: APIUtil.APIUtilAdapter) {

    suspend operator fun invoke(response: SuccessResponse<ByteReadChannel>) {
        APIUtil.apply {
            // Processing comes first, so if it throws, the status is not changed, nothing is saved
            // and onSuccess is not called.
            DownloadResourceHandler().newProcessResource(resource, context, zEntityUCHelper, storageUtils, null)
            resource.status = 8002
            // The status is set before saving so that the stored record carries it.
            util.noteDataHelper.saveResource(resource)
            adapter.onSuccess()
        }
    }
}
