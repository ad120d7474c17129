/*
 * Reports a successful share update for the given model id to the adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

fun networkShareSuccess(
    broker: PrivateSharingCloudBroker,
    modelId: Long,
    it: SuccessResponse<NetworkResponse>
) {
    val code = it.response.code
    // Any other code gives the adapter no callback at all.
    if (code == 200 || code == 201) {
        broker.adapter?.onShareUpdateSuccess(modelId)
    }
}
