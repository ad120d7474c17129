/*
 * Turns user-profile requests into sync capsules. Each request method builds a capsule with
 * getSyncCapsule from a fixed numeric type and the caller's priority, then hands it to the
 * inherited syncUseCase.insertSyncItem. Errors for these items go through handleError to a lazily
 * created ZUserProfileErrorHandler.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.error.ZUserProfileErrorHandler

class UserProfileSyncHelper(syncAdapter: BaseSyncAdapter) : BaseRepoHelper() {

    /**
     * Built on the first handleError call, capturing syncUseCase and the constructor's adapter;
     * that one instance then serves every later error.
     */
    private val mUserProfileErrorHandler: ZUserProfileErrorHandler by lazy {
        ZUserProfileErrorHandler(syncUseCase, syncAdapter)
    }

    fun getUserPassword(priority: DbUtil.Priority) {
        syncUseCase.insertSyncItem(getSyncCapsule(613L, priority = priority))
    }

    /**
     * Unlike the other requests, the preference read here and the update below also put the
     * caller's UDStatus into the capsule.
     */
    fun getUserPreference(priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(600L, priority = priority, ud_status = udStatus))
    }

    fun getEmailList(priority: DbUtil.Priority) {
        syncUseCase.insertSyncItem(getSyncCapsule(634L, priority = priority))
    }

    fun getEmailInStatus(priority: DbUtil.Priority) {
        syncUseCase.insertSyncItem(getSyncCapsule(630L, priority = priority))
    }

    fun getUserOrgPreference(priority: DbUtil.Priority) {
        syncUseCase.insertSyncItem(getSyncCapsule(624L, priority = priority))
    }

    fun getUserExportPassword(priority: DbUtil.Priority) {
        syncUseCase.insertSyncItem(getSyncCapsule(621L, priority = priority))
    }

    fun updateUserPreference(priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        syncUseCase.insertSyncItem(getSyncCapsule(601L, priority = priority, ud_status = udStatus))
    }

    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        mUserProfileErrorHandler.handleError(errorResponse, syncItem)
    }
}
