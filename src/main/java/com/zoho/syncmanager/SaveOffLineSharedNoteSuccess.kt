/*
 * Wraps a suspending success callback in a named function object and passes each SuccessResponse
 * carrying a NoteCardStatusResponse through whole, so the callback receives the wrapper as well.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse

internal class SaveOffLineSharedNoteSuccess(private val success: suspend (SuccessResponse<NoteCardStatusResponse>)->Unit) : suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit {

    override suspend operator fun invoke(response: SuccessResponse<NoteCardStatusResponse>) {
        return success.invoke(response)
    }
}
