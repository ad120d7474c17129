package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnNoteShareDeleteDispatcher(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
) {

    // The cloud adapter belongs to the current screen, so it is notified on the main thread.
    suspend fun dispatch() {
        // Suspends the caller until the notifier has run on the main thread, so the dispatch
        // completes only after delivery.
        withContext(Dispatchers.Main) {
            OnNoteShareDeleteNotifier(useCase, note).notifyAdapter()
        }
    }
}
