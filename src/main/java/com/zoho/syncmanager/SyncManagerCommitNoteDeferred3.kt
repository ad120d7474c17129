/*
 * Adapts an ErrorResponse callback to a suspend invoke operator that forwards through
 * SyncManager.commitNoteDeferredSuspendConversion1 with that callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class SyncManagerCommitNoteDeferred3(
    private val callback: Function1<ErrorResponse, Unit>,
) {
    suspend operator fun invoke(response: ErrorResponse) {
        return SyncManager.commitNoteDeferredSuspendConversion1(this.callback, response)
    }
}
