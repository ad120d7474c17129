package com.zoho.apptics.core.user

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity for one user per app version; isCurrent marks the active one.
 */
@Entity
data class AppticsUserInfo(val userId: String, val appVersionId: String, var isCurrent: Boolean) {
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
    var userProperties: String? = null
    var appticsUserId = ""
    var orgId: String = ""
    var appticsOrgId: String = ""
    var isCustomerTracked: Boolean = true
    var fromOldSDK: Boolean = false
}
