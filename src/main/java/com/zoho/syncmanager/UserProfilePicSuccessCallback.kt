/*
 * Passes the ByteReadChannel inside a SuccessResponse to a non-suspending handler, which gets the
 * channel itself rather than bytes already read.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.utils.io.ByteReadChannel

class UserProfilePicSuccessCallback(
    private val successCallback: (ByteReadChannel) -> Unit
) : suspend (SuccessResponse<ByteReadChannel>) -> Unit {
    override suspend fun invoke(successResponse: SuccessResponse<ByteReadChannel>) {
        successCallback.invoke(successResponse.response)
    }
}
