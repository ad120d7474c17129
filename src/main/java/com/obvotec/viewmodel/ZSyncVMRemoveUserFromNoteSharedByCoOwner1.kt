package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope

// Errors are ignored.
suspend fun ZSyncVM.removeUserFromNoteSharedByCoOwner(
    zuid: Long,
    noteId: String,
    success: suspend (SuccessResponse) -> Unit,
    scope: CoroutineScope
) = removeUserFromNoteSharedByCoOwner(zuid, noteId, { _: ErrorResponse -> }, success, scope)
