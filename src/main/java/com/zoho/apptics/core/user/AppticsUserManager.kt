/*
 * Contract for storing, looking up and removing users, tracking which row is current, syncing a
 * user with the server, and reporting changes to a registered listener. Only the listener setter
 * and init are plain calls; every other method suspends.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.network.AppticsResponse

import java.util.concurrent.atomic.AtomicInteger

interface AppticsUserManager {
    /**
     * Kept atomic so the current row id can be read and replaced across threads; it holds the same
     * rowId values that getUserWithRowId and syncUserWithRetry accept.
     */
    var currentUserRowId: AtomicInteger
    suspend fun addUser(userId: String, orgId: String? = null, userProps: AppticsUser.AppticsUserProperty? = null)
    suspend fun getUserWithRowId(rowId: Int): AppticsUserInfo?
    suspend fun getUserWithId(id: String, orgId: String?): AppticsUserInfo?
    suspend fun getUserWithAppticsId(appticsId: String): AppticsUserInfo?

    suspend fun getOrgTrackingStatus(): Boolean
    suspend fun addOrgTrackingStatus(isEnabled: Boolean, appticsUserInfo: AppticsUserInfo?)
    fun setUserChangeListener(listener: AppticsUserChangeListener)
    fun init()

    suspend fun removeUser(userId: String, orgId: String?)
    suspend fun syncUserWithRetry(userRowId: Int, notifyUserChange: Boolean = false): AppticsResponse
    suspend fun markUserIdAsObtainedFromOldSDK(appticsUserId: String)
    suspend fun getCurrentUser(): AppticsUserInfo?
}
