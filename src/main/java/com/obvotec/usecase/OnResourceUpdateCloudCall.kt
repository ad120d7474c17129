/*
 * Notifies the current screen's adapter of a resource update, passing the resource along with the
 * resource id taken from the sync event.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.EventResponse

internal class OnResourceUpdateCloudCall(
    val useCase: ZSyncEventHandlingUseCase,
    val resource: ZResource,
    val syncEventItem: EventResponse
) {
    fun execute() {
        val adapter = useCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onResourceUpdate: $adapter")
        // The id comes from the event response, not from the resource object.
        adapter?.apply { onResourceUpdate(resource, syncEventItem.resourceId) }
    }
}
