/*
 * Supplies a suspend success handler for a noteboard update, taking a SuccessResponse of
 * NoteBoardModel and performing no action.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel

internal class NoteboardInfoViewUpdateNoteBoardLambda : suspend (SuccessResponse<NoteBoardModel>) -> Unit {
    // The success response needs no handling
    override suspend fun invoke(response: SuccessResponse<NoteBoardModel>) {

    }
}
