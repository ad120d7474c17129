/*
 * Forwards a successful transcript language response and its callback implementation to the
 * success handling in IAApiUtil.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.IAResponse

internal class TranscriptLanguageSuccessHandler(
    private val util: IAApiUtil,
    private val response: SuccessResponse<IAResponse>,
    private val impl: APIUtilCallbackImpl
) {
    suspend fun handle() {
        // The first argument is always null for this request.
        util.handleSuccessResponse(null, response, impl)
    }
}
