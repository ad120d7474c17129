/*
 * Reports a successful note card status share update for the model id to the adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse

fun noteCardStatusShareSuccess(
    broker: PrivateSharingCloudBroker,
    modelId: Long,
    it: SuccessResponse<NoteCardStatusResponse>
) {
    val code = it.response.code
    // Any other code leaves the adapter without a callback.
    if (code == 200 || code == 201) {
        broker.adapter?.onShareUpdateSuccess(modelId)
    }
}
