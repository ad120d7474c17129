/*
 * Supplies a suspend error handler that accepts an ErrorResponse and does nothing with it.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class NoteboardInfoViewRenderPreviewLambda : suspend (ErrorResponse) -> Unit {
    // The error response is ignored
    override suspend fun invoke(response: ErrorResponse) {

    }
}
