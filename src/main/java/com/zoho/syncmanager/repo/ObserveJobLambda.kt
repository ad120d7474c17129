/*
 * Runs one observation pass over sync items. It first initialises job state and waits for that to
 * finish. It then starts parallel-entity setup without waiting for it, picks a sync-item flow by
 * observe type and feeds that flow to SyncItemsCollector until collection ends or fails.
 */
package com.zoho.syncmanager.repo

import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted

internal class ObserveJobLambda(
    private val observeType: ObserveType,
    private val impl: SyncRepositoryImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // withContext suspends until observeJobInits returns, so the flow is never chosen
            // before initialisation ends.
            withContext(ioDispatcher()) {
                observeJobInits(impl, this)
            }

            // launch returns at once, so this setup runs alongside collection, and the try below
            // does not catch its errors.
            scope.launch(ioDispatcher()) {
                initParallelEntities(impl)
            }


            // Any type other than ALL_NON_ERROR or ALL_ERROR observes pending items.
            val observerJob = when (observeType) {
                ObserveType.ALL_NON_ERROR -> {
                    impl.getAllNonErrorSyncItems()
                }

                ObserveType.ALL_ERROR -> {
                    impl.getAllErrorSyncItems()
                }

                else -> {
                    impl.getAllPendingSyncItemsAsFlow()
                }
            }

            // debounce lets only the last item of a burst within DEBOUNCE_DELAY_MS through.
            observerJob.flowOn(ioDispatcher())
                .shareIn(impl.scope, SharingStarted.WhileSubscribed())
                .debounce(DEBOUNCE_DELAY_MS)
                .collect(SyncItemsCollector<Unit>(impl))
        } catch (e: Exception) {
            // Every exception is logged and not rethrown, cancellation included.
            impl.addLog("SYNCKIT_LOG : Error in observeJob: ${e.message}")
        }
    }
}
