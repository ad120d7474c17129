package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

/**
 * Retrieves the download sync item from the database if it exists.
 */
internal fun getDownloadSyncItem(db: SyncDB): SYNC_CAPSULE? {
    // Returns null when no row matches; executeAsOneOrNull throws if more than one row matches.
    return db.syncCapsuleQueries.getDownloadSyncItem().executeAsOneOrNull()
}
