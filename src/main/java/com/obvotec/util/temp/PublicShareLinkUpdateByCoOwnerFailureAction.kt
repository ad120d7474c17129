/*
 * Passes the error code to the callback; a null code returns without calling the callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

suspend fun publicShareLinkUpdateByCoOwnerFailureAction(
    response: ErrorResponse,
    callback: APIUtil.APIUtilAdapter
) {
    callback.onFailure(response.code ?: return)
}
