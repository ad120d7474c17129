/*
 * Returns every capsule recorded with the given error code, as a list that is empty when none
 * match.
 */
package com.zoho.syncmanager.repo

internal class GetSyncItemByErrorCode(private val errorCode: Long): suspend (com.zoho.sync.SyncDB) -> List<com.zoho.sync.SYNC_CAPSULE> {
    override suspend fun invoke(db: com.zoho.sync.SyncDB): List<com.zoho.sync.SYNC_CAPSULE> {
       return db.syncCapsuleQueries.getSyncItemByErrorCode(errorCode).executeAsList()
    }
}
