/*
 * Suspend function that takes a sync capsule and returns without doing anything.
 */
package com.zoho.syncmanager.error

import com.zoho.sync.SYNC_CAPSULE

internal suspend fun handleUpdateGroupNewNotesErrorCollectionModelCoroutine (symc_capsule: SYNC_CAPSULE){

}
