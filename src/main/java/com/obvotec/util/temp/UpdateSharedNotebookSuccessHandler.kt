package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UpdateSharedNotebookResponse

/**
 * Success callback for updating a shared notebook; reports success for the given modelId through
 * the broker's adapter.
 */
internal class UpdateSharedNotebookSuccessHandler(
    private val broker: PrivateSharingCloudBroker,
    private val modelId: Long
) : suspend (SuccessResponse<UpdateSharedNotebookResponse>) -> Unit {

    override suspend fun invoke(p1: SuccessResponse<UpdateSharedNotebookResponse>) {
        val response = p1.response
        // Accepts only 200 or 201; every other code is reported to the adapter as a failure.
        if (response.code == 200 || response.code == 201) {
            broker.adapter?.onShareUpdateSuccess(modelId)
        } else {
            broker.adapter?.onFailure(-1)
        }
    }
}
