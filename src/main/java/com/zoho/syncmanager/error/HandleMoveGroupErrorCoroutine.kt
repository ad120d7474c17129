/*
 * Stores the server's error message on the group named by the capsule's model id, and does nothing
 * when the response has no message.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun handleMoveGroupErrorCoroutine (
    response: ErrorResponse,
    handler: ZCollectionErrorHandler, symc_capsule: SYNC_CAPSULE){
    val message = response.message ?: return
    handler.syncAdapter.noteGroupSyncAdapter().setErrorMsg(symc_capsule.model_id, message)

}
