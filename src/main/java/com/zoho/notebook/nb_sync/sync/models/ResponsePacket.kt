package com.zoho.notebook.nb_sync.sync.models

import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule

/**
 * A sync response kept until the UI has taken it; isUsed marks that it was delivered.
 */
class ResponsePacket(val id: String, val syncCapsule: ZSyncCapsule) {
    var isUsed: Boolean = false
}
