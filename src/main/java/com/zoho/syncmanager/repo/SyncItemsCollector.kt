/*
 * Gets each list of sync capsules emitted by a flow and logs a compact summary of it. It then runs
 * processSyncItems on the IO dispatcher. Errors are logged and not rethrown, so they do not reach
 * the collecting flow.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class SyncItemsCollector<T>(
    private val repo: SyncRepositoryImpl
) : FlowCollector<List<SYNC_CAPSULE>> {

    override suspend fun emit(value: List<SYNC_CAPSULE>) {
        try {
            // Each entry is shown as type-direction. For example, type 313 downloading and type
            // 200 with any other status log as "[313-D, 200-U]".
            repo.addLog(
                "SYNCKIT_LOG :Observe [${value.joinToString { "${it.sync_type}-${if (it.ud_status == TableColumnValues.UDStatus.DOWNLOAD) "D" else "U"}" }}]"
            )
            // Process sync items on the IO dispatcher
            withContext(ioDispatcher()) {
                // emit suspends until processing finishes, so the next emitted list waits for it.
                repo.processSyncItems(value)
            }
        } catch (ex: Exception) {
            repo.addLog("SYNCKIT_LOG : Error processing sync items: ${ex.message}")
        }
    }
}
