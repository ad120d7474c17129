/*
 * Reports a streaming error to the callback. It uses the overload with a message or the code-only
 * one, depending on the error code.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.RequestOnlineChatCompletionStreamCallback
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_sync.R
import com.zoho.notebook_api_kit.response.ErrorResponse

internal class StreamErrorNotifier(
    private val errorResponse: ErrorResponse,
    private val apiCallBack: RequestOnlineChatCompletionStreamCallback
) {
    fun run() {
        // Error code 6511 is reported together with its message
        if (errorResponse.code == 6511) {
            // The code here can only be 6511. A null message falls back to the app's
            // something_wrong string resource.
            apiCallBack.onFailure(
                errorResponse.code ?: -1,
                errorResponse.message ?: NoteBookBaseApplication.getContext().resources.getString(R.string.something_wrong)
            )
        } else {
            // Every other code, including null (sent as -1), reaches the callback without any
            // message.
            apiCallBack.onFailure(errorResponse.code ?: -1)
        }
    }
}
