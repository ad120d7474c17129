/*
 * Runs initApiCall for the first sync item of type 200, then of type 10003, then up to ten of type
 * 202, in that order. Any exception skips the remaining steps and is only logged.
 */
package com.zoho.syncmanager.repo

internal suspend fun initParallelEntities(repo: SyncRepositoryImpl) {
    try {
        // If no item of this type exists, firstOrNull returns null and the call is skipped.
        repo.getSyncItemByTypeInit(200L).firstOrNull()?.let {
            repo.initApiCall(it)
        }

        repo.getSyncItemByTypeInit(10003L).firstOrNull()?.let {
            repo.initApiCall(it)
        }

        // Only the first 10 items of type 202 are initialized
        repo.getSyncItemByTypeInit(202L)
            .take(10)
            .forEach {
                repo.initApiCall(it)
            }
    } catch (ex: Exception) {
        repo.addLog("SYNCKIT_LOG : Error in parallel entity initialization: ${ex.message}")
    }
}
