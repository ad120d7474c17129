/*
 * Reports an error code and sync type to the cloud adapter on the main dispatcher, passing an
 * empty string as the message.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.CloudAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZCommonNetworkSyncUseCaseInformErrorToUI(
    private val adapter: CloudAdapter,
    private val code: Int,
    private val syncType: Int
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            adapter.onError(code, syncType, "")
        }
    }
}
