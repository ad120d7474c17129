/*
 * Tells the broker's adapter whether a shared-notebook update reply confirms success for the model
 * id supplied at construction; nothing happens while the adapter is null.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.SharedNotebookUpdateResponse

internal class SharedNotebookUpdateSuccessHandler(
    private val broker: PrivateSharingCloudBroker,
    private val modelId: Long
) : suspend (SuccessResponse<SharedNotebookUpdateResponse>) -> Unit {

    override suspend fun invoke(p1: SuccessResponse<SharedNotebookUpdateResponse>) {
        val response = p1.response
        // Responses with codes other than 200 or 201 are reported as a failure.
        if (response.code == 200 || response.code == 201) {
            broker.adapter?.onShareUpdateSuccess(modelId)
        } else {
            // Uses -1 instead of response.code for every code that is not a success.
            broker.adapter?.onFailure(-1)
        }
    }
}
