/*
 * Invoked like a function, it unwraps the SuccessResponse and gives the non-suspending callback
 * only the UserListResponse inside it.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse

internal class GetBlockedUsersSuccess(
    private val successCallback: (UserListResponse) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<UserListResponse>) {
        successCallback(response.response)
    }
}
