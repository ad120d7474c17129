/*
 * Routes a failed tag sync item's error code to the tag sync adapter, with each reaction running
 * inside a job from runInThread. Code 1900 passes the response's failed note-card ids together
 * with the tag's model id for association handling. Code 1911 reports the model id as an invalid
 * tag id.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter

class ZTagErrorHandler(val syncAdapter: BaseSyncAdapter) : BaseErrorHandler(syncAdapter) {
    /**
     * Code 1900 goes to association handling and every other code to common handling. A null
     * eResponse yields null.
     */
    fun handleError(eResponse: ErrorResponse?, syncItem: SYNC_CAPSULE): Unit? =
        eResponse?.let {
            if(it.code == 1900) {
                handleAssociationError(it, syncItem)
            } else {
                handleCommonError(it, syncItem)
            }
        }

   private fun handleAssociationError(eResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        runInThread {
            when(eResponse.code) {
                1900 -> {
                    syncAdapter.tagSyncAdapter().onErrorTagAssociation(eResponse.failedNoteCardIdsList, syncItem.model_id)
                }
            }
        }
    }

    /**
     * Acts only on 1911. Every other code that is not 1900 is ignored, so the item is left
     * untouched here.
     */
    private fun handleCommonError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        runInThread {
            when(errorResponse.code) {
                1911 -> {
                    syncAdapter.tagSyncAdapter().onErrorInvalidTagId(syncItem.model_id)
                }
            }
        }
    }
}
