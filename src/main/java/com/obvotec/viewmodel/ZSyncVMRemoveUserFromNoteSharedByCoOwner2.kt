/*
 * Passes all five arguments unchanged to the sync manager. The overload without an error parameter
 * reaches it with a no-op error handler.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope

suspend fun ZSyncVM.removeUserFromNoteSharedByCoOwner(
    zuid: Long,
    noteId: String,
    error: suspend (ErrorResponse) -> Unit,
    success: suspend (SuccessResponse) -> Unit,
    scope: CoroutineScope
) = zSyncUseCase.syncManager.removeUserFromNoteSharedByCoOwner(zuid, noteId, error, success, scope)
