/*
 * Passes the model id and sync type to the supplied suspend lookup and returns its answer
 * unchanged.
 */
package com.zoho.syncmanager.repo

internal suspend fun checkSyncItemExists(
    isSyncItemExistsForModelIdAndSyncType: suspend (Long, Long) -> Boolean,
    modelId: Long,
    syncType: Long
): Boolean {
    return isSyncItemExistsForModelIdAndSyncType(modelId, syncType)
}
