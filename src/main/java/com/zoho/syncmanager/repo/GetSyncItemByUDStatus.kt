/*
 * Lists all capsules whose UD status matches the given enum value, returning an empty list when
 * none match.
 */
package com.zoho.syncmanager.repo

internal class GetSyncItemByUDStatus(private val udStatus : com.zoho.syncmanager.data.TableColumnValues.UDStatus): suspend (com.zoho.sync.SyncDB) -> List<com.zoho.sync.SYNC_CAPSULE> {
    override suspend fun invoke(db: com.zoho.sync.SyncDB): List<com.zoho.sync.SYNC_CAPSULE> {
       return db.syncCapsuleQueries.getSyncitemsByUDStatus(udStatus).executeAsList()
    }
}
