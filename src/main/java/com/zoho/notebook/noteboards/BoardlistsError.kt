/*
 * Logs the message of a failed board-lists request under the "Error" tag.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.ErrorResponse

internal class BoardlistsError() {

    fun execute(response: ErrorResponse) {
        Log.e("Error", response.message);
    }
}
