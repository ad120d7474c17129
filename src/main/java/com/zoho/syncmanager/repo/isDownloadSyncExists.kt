/*
 * Reports whether a download sync item exists; a null query result counts as false.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

internal suspend fun isDownloadSyncExists(db:SyncDB):Boolean{
    return db.syncCapsuleQueries.isDownloadSyncExists().executeAsOneOrNull() ?: false
}
