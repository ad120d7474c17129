/*
 * Hands zuid, note id, both callbacks and scope straight to the sync manager. The overload without
 * an error parameter calls this with an empty error lambda.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope

suspend fun ZSyncVM.removeUserFromNoteSharedByMe(
    zuid: Long,
    noteId: String,
    error: suspend (ErrorResponse) -> Unit,
    success: suspend (SuccessResponse) -> Unit,
    scope: CoroutineScope
) = zSyncUseCase.syncManager.removeUserFromNoteSharedByMe(zuid, noteId, error, success, scope)
