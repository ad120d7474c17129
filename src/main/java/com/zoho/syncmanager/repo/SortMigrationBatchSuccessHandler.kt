/*
 * Handles a successful sort-order migration batch: it either asks the repo to send the next batch
 * with the same callbacks, or, after the last batch, records migration success in the adapter and
 * calls success.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CustomOrder
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SortMigrationBatchSuccessHandler(
    private val toIndex: Int,
    private val data: List<CustomOrder>,
    private val impl: ZCustomSortSyncRepoImpl,
    private val syncItem: SYNC_CAPSULE,
    private val batchIndex: Int,
    private val success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    private val error: suspend (syncItem: SYNC_CAPSULE) -> Unit
) {

    suspend operator fun invoke(response: SuccessResponse<NetworkResponse>) {

        // With 10 orders, toIndex 5 sends batch batchIndex + 1, while toIndex 10 finishes the
        // migration.
        if (toIndex < data.size) {
            impl.sendSortMigrationBatches(syncItem, data, batchIndex + 1, success, error)
        } else if (toIndex == data.size) {
            val cssi = impl.syncAdapter.customSortSyncAdapter()
            cssi.updateSortOrderMigrationSuccess(response.response)
            success(syncItem)
        }

    }
}
