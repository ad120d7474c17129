package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope

// Errors are ignored.
suspend fun ZSyncVM.removeUserFromPrivateSharedNotebook(
        zuid: Long,
        notebookId: String,
        success: suspend (SuccessResponse) -> Unit,
        scope: CoroutineScope
) = removeUserFromPrivateSharedNotebook(zuid, notebookId, { _: ErrorResponse -> }, success, scope)
