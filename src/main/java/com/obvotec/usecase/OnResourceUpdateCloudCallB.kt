/*
 * Logs the current screen's adapter and, if one is present, calls onResourceUpdate with the
 * resource and the event's resource id.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.EventResponse

internal class OnResourceUpdateCloudCallB(
    val useCase: ZSyncEventHandlingUseCase,
    val resource: ZResource,
    val syncEventItem: EventResponse
) {
    fun execute() {
        val adapter = useCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onResourceUpdate: $adapter")
        // When the adapter is null, the call is skipped and only the log entry remains.
        adapter?.apply { onResourceUpdate(resource, syncEventItem.resourceId) }
    }
}
