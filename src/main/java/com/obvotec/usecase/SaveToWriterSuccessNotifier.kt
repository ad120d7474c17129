/*
 * Reports a successful save to Writer to the use case's current screen adapter, with the note and
 * the response's open URL.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.WriterResponse

internal class SaveToWriterSuccessNotifier(
    private val useCase: ZNoteCardSyncUseCase,
    private val zNote: ZNote,
    private val response: SuccessResponse<*>,
) {
    fun notifySaved() {
        // No current adapter means the result is silently dropped.
        val cloudAdapter = useCase.currentScreenCA ?: return
        // The response must wrap a WriterResponse, or this cast throws.
        val openUrl = (response.response as WriterResponse).openUrl
        cloudAdapter.onSavedToWriter(zNote, openUrl)
    }
}
