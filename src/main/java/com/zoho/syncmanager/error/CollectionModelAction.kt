package com.zoho.syncmanager.error

import com.zoho.sync.SYNC_CAPSULE

/**
 * Action run for a collection sync item; it does no work.
 */
internal class CollectionModelAction {

    /**
     * Always returns without touching the capsule, so invoking it leaves the sync item as it is.
     */
    suspend operator fun invoke(capsule: SYNC_CAPSULE) {
    }

}
