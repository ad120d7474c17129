/*
 * Turns one error response into a single onFailure call on the stream callback, choosing by error
 * code whether a message goes along with the code.
 */
package com.obvotec.util.temp

import com.zoho.notebook.activities.TextCompletionStreamCallback
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_sync.R
import com.zoho.notebook_api_kit.response.ErrorResponse

internal class TextCompletionErrorReporter(
    private val errorResponse: ErrorResponse,
    private val apiCallBack: TextCompletionStreamCallback
) {
    suspend fun report() {
        // Error 6511 is reported together with the server message (or a generic one)
        if (errorResponse.code == 6511)
            apiCallBack.onFailure(
                errorResponse.code ?: -1,
                errorResponse.message
                    ?: NoteBookBaseApplication.getContext().resources.getString(R.string.something_wrong)
            )
        else
            apiCallBack.onFailure(errorResponse.code ?: -1)
    }
}
