package com.obvotec.viewmodel

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ports [ZSyncVM.fetchAndPersistNoteByRemoteId].
 *
 * Fetches the note detail through `syncManager.getNoteDetailDeferred`:
 *  - On success: persists the response via `persistNoteCardForRemoteOpen`, then invokes
 *    [success] with the resulting ZNote on the main dispatcher; if persistence returns null,
 *    [error] is invoked instead.
 *  - On exception during that handling: logs the exception and invokes [error] on the main dispatcher.
 *  - On error response: logs the underlying exception (or a synthetic one when the response has
 *    no exception) and invokes [error] on the main dispatcher.
 */
internal class FetchAndPersistNoteByRemoteId(
    private val vm: ZSyncVM,
    private val noteRemoteId: String,
    private val success: (ZNote) -> Unit,
    private val error: () -> Unit,
) {
    suspend operator fun invoke() {
        vm.zSyncUseCase.syncManager.getNoteDetailDeferred(
            noteRemoteId,
            { successResponse ->
                try {
                    // Persistence runs on the callback's own context; only the caller's callbacks
                    // are moved to the main dispatcher.
                    val note = vm.persistNoteCardForRemoteOpen(successResponse.response)
                    withContext(Dispatchers.Main) {
                        // A null result means nothing usable was stored, so the caller gets error
                        // rather than a note.
                        if (note != null) {
                            success.invoke(note)
                        } else {
                            error.invoke()
                        }
                    }
                } catch (e: Exception) {
                    // Catching here keeps a persistence failure from escaping the callback; the
                    // caller still always receives exactly one of success or error.
                    Log.logException(e)
                    withContext(Dispatchers.Main) {
                        error.invoke()
                    }
                }
            },
            { errorResponse ->
                Log.logException(errorResponse.exception ?: Exception("fetch note detail by remote id failed"))
                withContext(Dispatchers.Main) {
                    error.invoke()
                }
            },
        )
    }
}
