/*
 * Logs the current screen's adapter and, when there is one, hands it the resource through
 * onResourceDetail.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZResource

internal class OnResourceDetailCloudCall(
    val useCase: ZSyncEventHandlingUseCase,
    val resource: ZResource
) {
    fun execute() {
        val adapter = useCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onResourceDetail: $adapter")
        // When the adapter is null, the resource is dropped and only the log entry remains.
        adapter?.apply { onResourceDetail(resource) }
    }
}
