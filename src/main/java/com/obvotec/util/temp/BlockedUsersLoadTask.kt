package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension
import com.zoho.notebook.nb_core.log.Log

/**
 * Loads the list of blocked users from the cloud server and notifies
 * the adapter of success or failure.
 */
internal class BlockedUsersLoadTask(
    private val broker: PrivateSharingCloudBroker
) {
    /**
     * A missing token fails at once without calling the server.
     */
    suspend fun run() {
        val token = broker.getToken()
        if (token.isNullOrEmpty()) {
            broker.adapter?.onFailure(null)
            return
        }
        try {
            broker.zUiSyncUseCase.syncManager.getBlockedUsersDeferred(
                { broker.adapter?.onShareSuccess(it.users?.map { user -> ConversionExtension.toApiShareUser(user) }) },
                { broker.adapter?.onFailure(null) })
        } catch (e: Exception) {
            Log.logException(e)
            broker.adapter?.onFailure(null)
        }
    }
}
