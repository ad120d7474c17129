/*
 * Maps a user-list reply's code to a share-update success for the stored model id or to a failure,
 * reporting either one to the broker's adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse

internal class UserListSuccessHandler(
    private val broker: PrivateSharingCloudBroker,
    private val modelId: Long
) : suspend (SuccessResponse<UserListResponse>) -> Unit {

    override suspend fun invoke(p1: SuccessResponse<UserListResponse>) {
        val response = p1.response
        // Codes other than 200 or 201 are reported as a failure.
        if (response.code == 200 || response.code == 201) {
            broker.adapter?.onShareUpdateSuccess(modelId)
        } else {
            // Passes -1; the received code is not forwarded.
            broker.adapter?.onFailure(-1)
        }
    }
}
