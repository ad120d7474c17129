package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.SharedNoteBoardUpdateResponse

/**
 * Success is reported for codes 200 and 201 only; other codes are reported as a failure.
 */
fun sharedNoteBoardShareSuccess(
    broker: PrivateSharingCloudBroker,
    modelId: Long,
    it: SuccessResponse<SharedNoteBoardUpdateResponse>
) {
    val code = it.response.code
    if (code == 200 || code == 201) {
        broker.adapter?.onShareUpdateSuccess(modelId)
    } else {
        broker.adapter?.onFailure(-1)
    }
}
