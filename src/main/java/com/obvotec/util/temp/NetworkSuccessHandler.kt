/*
 * Checks the response code of a successful network call and tells the broker's adapter whether the
 * share update for the stored model id succeeded.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

internal class NetworkSuccessHandler(
    private val broker: PrivateSharingCloudBroker,
    private val modelId: Long
) : suspend (SuccessResponse<NetworkResponse>) -> Unit {

    override suspend fun invoke(p1: SuccessResponse<NetworkResponse>) {
        val response = p1.response
        // Only 200 and 201 trigger onShareUpdateSuccess; other codes report a failure.
        if (response.code == 200 || response.code == 201) {
            broker.adapter?.onShareUpdateSuccess(modelId)
        } else {
            // Reports -1 rather than the code that was received.
            broker.adapter?.onFailure(-1)
        }
    }
}
