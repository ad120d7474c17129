/*
 * Suspend callback for a failed note detail fetch. Unlike the list and mind map handlers, it
 * notifies no adapter: it records the error on the capsule and hands the response both completion
 * callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class ZNoteSyncRepoImplGetNoteDetailFailure(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNoteSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) :
    suspend (ErrorResponse) -> Unit {
        override suspend fun invoke(response: ErrorResponse) {
            syncItem.handleError(response, repo.noteSyncHelper)
            response.handleResponseError(success, error, syncItem)
        }
    }
