/*
 * Passes an error response's code and message to an optional failure callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ChatCompletionErrorNotifier(
    private val apiCallBack: APIUtilCallbackImpl?,
    private val errorResponse: ErrorResponse
) {
    fun run() {
        // A null code becomes -1 and a null message becomes an empty string. When there is no
        // callback, nothing happens.
        apiCallBack?.onFailure(errorResponse.code ?: -1, errorResponse.message ?: "")
    }
}
