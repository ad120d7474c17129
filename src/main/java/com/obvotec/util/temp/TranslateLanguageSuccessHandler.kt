/*
 * Forwards a successful translate language response and its callback implementation to the success
 * handling in IAApiUtil.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.IAResponse

internal class TranslateLanguageSuccessHandler(
    private val util: IAApiUtil,
    private val response: SuccessResponse<IAResponse>,
    private val impl: APIUtilCallbackImpl
) {
    suspend fun handle() {
        // As with transcript languages, the first argument is null.
        util.handleSuccessResponse(null, response, impl)
    }
}
