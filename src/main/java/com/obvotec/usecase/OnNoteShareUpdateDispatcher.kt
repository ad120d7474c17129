package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnNoteShareUpdateDispatcher(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
) {

    // The cloud adapter belongs to the current screen, so it is notified on the main thread.
    suspend fun dispatch() {
        // Suspends until the update notification has run on the main thread, so callers resume
        // after delivery.
        withContext(Dispatchers.Main) {
            OnNoteShareUpdateNotifier(useCase, note).notifyAdapter()
        }
    }
}
