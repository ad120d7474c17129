/*
 * Extensions on ZSyncCapsuleHelper that add one sync capsule or delete every capsule of a given
 * sync type.
 */
package com.zoho.notebook.nb_sync.sync.initialSync

import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper

/**
 * Unless the caller passes other values, modelId defaults to -1 and priority to 20.
 */
fun ZSyncCapsuleHelper.addNewCapsule(modelId: Long = -1, syncType: Int, priority: Int = 20) {
    val capsule = ZSyncCapsule()
    capsule.modelId = modelId
    capsule.syncType = syncType
    capsule.priority = priority
    saveSyncCapsule(capsule)
}

fun ZSyncCapsuleHelper.removeAllCapsuleForSyncType(syncType: Int) {
    deleteSyncCapsulesForSyncType(syncType)
}
