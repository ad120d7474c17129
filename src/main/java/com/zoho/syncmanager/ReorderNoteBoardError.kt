/*
 * Wraps a suspending error callback in a named function object that forwards each ErrorResponse to
 * it unchanged.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ReorderNoteBoardError(private val error: suspend (ErrorResponse)->Unit) : suspend (ErrorResponse) -> Unit {

    override suspend operator fun invoke(response: ErrorResponse) {
        return error.invoke(response)
    }
}
