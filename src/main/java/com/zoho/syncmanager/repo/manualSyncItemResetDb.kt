/*
 * Resets manual sync items by running three reset queries one after another.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

internal suspend fun manualSyncItemResetDb(db:SyncDB) {
    db.syncCapsuleQueries.manualSyncItemResetQuery1()
    db.syncCapsuleQueries.manualSyncItemResetQuery2()
    db.syncCapsuleQueries.manualSyncItemResetQuery3()
}
