/*
 * Adapts a plain callback to a suspend invoke operator, which hands the whole
 * SuccessResponse<ZNNoteCard> to SyncManager.commitNoteDeferredSuspendConversion0 with that
 * callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard

internal class SyncManagerCommitNoteDeferred2(
    private val callback: Function1<SuccessResponse<ZNNoteCard>, Unit>,
) {
    suspend operator fun invoke(response: SuccessResponse<ZNNoteCard>) {
        return SyncManager.commitNoteDeferredSuspendConversion0(this.callback, response)
    }
}
