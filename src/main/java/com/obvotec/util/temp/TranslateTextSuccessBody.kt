/*
 * Suspending body for the translate-text success path, which passes the response and callback to
 * handleSuccessResponse with null as its first argument.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.IAResponse

internal suspend fun IAApiUtil.translateTextSuccessBody(response: SuccessResponse<IAResponse>, callback: APIUtilCallbackImpl) {
    handleSuccessResponse(null, response, callback)
}
