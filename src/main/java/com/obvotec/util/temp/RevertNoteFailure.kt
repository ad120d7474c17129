/*
 * Reports a failed note revert to the callback on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun revertNoteFailure(callback: APIUtil.APIUtilAdapter, response: ErrorResponse){
        withContext(Dispatchers.Main) {
            // The callback always gets -1 here, and the server's code and message only reach the
            // debug log.
            callback.onFailure(-1)
            Log.d("Notes", "response ${response.code}:${response.message}")
        }
    }
