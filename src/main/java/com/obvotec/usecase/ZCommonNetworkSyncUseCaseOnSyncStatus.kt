/*
 * Sends a new sync status flag to the cloud adapter, switching to the main dispatcher and
 * suspending until that call returns.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.CloudAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZCommonNetworkSyncUseCaseOnSyncStatus(
    private val adapter: CloudAdapter,
    private val status: Boolean
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            adapter.newSyncStatus(status)
        }
    }
}
