/*
 * Wraps a suspending error handler, and invoking the object forwards the ErrorResponse to it.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class DeleteNoteBoardErrorCallback(val error: suspend (ErrorResponse) -> Unit) {
    internal suspend operator fun invoke(response : ErrorResponse){
            error(response)
    }
}
