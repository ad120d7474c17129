package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

/**
 * Represents an operation to retrieve the upload sync item from the sync database.
 */
internal class GetUploadSyncItem (){
    /**
     * Invokes the operation to retrieve the upload sync item from the sync database.
     *
     * @param db The sync database instance.
     * @return The upload sync item as a [SYNC_CAPSULE] object, or null if not found.
     */
    suspend operator fun invoke(db : SyncDB) = db.syncCapsuleQueries.getUploadSyncItem().executeAsOneOrNull()
}
