/*
 * Sends one write-lock revoke request for the note's remoteId through the broker's sync manager.
 * The adapter hears of failure when the token is missing, when the error lambda runs, or when
 * starting the call throws.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal class RevokeWriteLockTask(
    private val broker: PrivateSharingCloudBroker,
    private val note: ZNote
) {
    suspend fun run() {
        val token: String? = broker.getToken()
        if (token.isNullOrEmpty()) {
            broker.adapter?.onFailure(null)
            return
        }
        try {
            broker.zUiSyncUseCase.syncManager.revokeWriteLockDeferred(
                note.remoteId,
                { response ->
                    response.response
                },
                { response ->
                    broker.adapter?.onFailure(response.code)
                }
            )
        } catch (e: Exception) {
            Log.logException(e)
            broker.adapter?.onFailure(null)
        }
    }
}
