/*
 * Holds one successful response together with the action and callback it belongs to, and on invoke
 * passes all three unchanged to IAApiUtil.handleSuccessResponse.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.IAResponse

internal class TextCompletionHandleSuccess(
    private val util: IAApiUtil,
    private val action: String,
    private val response: SuccessResponse<IAResponse>,
    private val apiCallBack: APIUtilCallbackImpl
) {
    suspend operator fun invoke() {
        util.handleSuccessResponse(action, response, apiCallBack)
    }
}
