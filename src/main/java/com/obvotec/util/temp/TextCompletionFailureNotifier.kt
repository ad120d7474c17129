/*
 * Reports one failed text completion to the callback as a numeric code.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.ErrorResponse

internal class TextCompletionFailureNotifier(
    private val apiCallBack: APIUtilCallbackImpl,
    private val errorResponse: ErrorResponse
) {
    suspend operator fun invoke() {
        // A null error code is reported as -1.
        apiCallBack.onFailure(errorResponse.code ?: -1)
    }
}
