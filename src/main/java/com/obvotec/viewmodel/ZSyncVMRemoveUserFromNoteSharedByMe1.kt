package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope

// Errors are ignored.
suspend fun ZSyncVM.removeUserFromNoteSharedByMe(
    zuid: Long,
    noteId: String,
    success: suspend (SuccessResponse) -> Unit,
    scope: CoroutineScope
) = removeUserFromNoteSharedByMe(zuid, noteId, { _: ErrorResponse -> }, success, scope)
