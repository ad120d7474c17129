/*
 * Passes everything to the sync manager with the error callback before the success callback. The
 * shorter overload reaches here with its errors discarded.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope

suspend fun ZSyncVM.removeUserFromNotebookByCoOwner(
    zuid: Long,
    notebookId: String,
    error: suspend (ErrorResponse) -> Unit,
    success: suspend (SuccessResponse) -> Unit,
    scope: CoroutineScope
) = zSyncUseCase.syncManager.removeUserFromNotebookByCoOwner(zuid, notebookId, error, success, scope)
