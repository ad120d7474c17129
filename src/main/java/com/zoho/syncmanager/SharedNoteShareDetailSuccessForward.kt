/*
 * Gives the callback the whole SuccessResponse holding the private shared-user data, so the
 * callback unwraps it itself; nothing is checked here.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse

internal fun sharedNoteShareDetailSuccessForward(response: SuccessResponse<PrivateSharedUserResponse>,  successCallback: (SuccessResponse<PrivateSharedUserResponse>) -> kotlin.Unit) {
    successCallback(response)
}
