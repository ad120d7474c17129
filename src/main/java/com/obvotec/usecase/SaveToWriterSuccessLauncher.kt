/*
 * Runs the Writer save notification on the main dispatcher; the calling coroutine resumes only
 * after SaveToWriterSuccessNotifier finishes reporting the saved note.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveToWriterSuccessLauncher(
    private val useCase: ZNoteCardSyncUseCase,
    private val zNote: ZNote,
    private val response: SuccessResponse<*>,
) {
    suspend fun launch() {
        // withContext suspends the caller here until notifySaved returns on Main.
        withContext(Dispatchers.Main) {
            SaveToWriterSuccessNotifier(useCase, zNote, response).notifySaved()
        }
    }
}
