/*
 * Logs a failed board-list details request, writing its error code and message under the "boards"
 * tag.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.ErrorResponse

internal class BoardListDetailsError() {

    fun execute(response: ErrorResponse) {
        Log.e("boards", "get details error: ${response.code} , ${response.message}")
    }
}
