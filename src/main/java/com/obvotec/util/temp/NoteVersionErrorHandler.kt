/*
 * Passes an error response's code to the adapter's onFailure on the main dispatcher; if the code
 * is null, no callback is made.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NoteVersionErrorHandler(private val callback: APIUtil.APIUtilAdapter) {

    suspend fun handle(response: ErrorResponse) {
        withContext(Dispatchers.Main) {
            response.code?.run {
                callback.onFailure(this)
            }
        }
    }

}
