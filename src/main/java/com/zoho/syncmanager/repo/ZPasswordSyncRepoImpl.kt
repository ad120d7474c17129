/*
 * Runs user-password sync capsules against the network and reports the results back to the
 * user-profile sync adapter. Each method calls one endpoint of the user-profile network adapter
 * with a success lambda and an error lambda. On success, the response goes to the matching adapter
 * success hook and then `success` is invoked. On error, the capsule and the error response each
 * process the failure, and then the adapter's failure hook runs. Delete, update and
 * settings-update first check the stored `ZNUserPassword`; if a required field is empty they only
 * log and invoke `success`, sending nothing.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.response.ZNUserPassword
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.helper.UserProfileSyncHelper

/**
 * `syncAdapter` is both the source of the stored password and the receiver of results,
 * `networkAdapter` performs the requests, and `syncHelper` is only passed on to `handleError`.
 */
class ZPasswordSyncRepoImpl(
    private val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    private val syncHelper: UserProfileSyncHelper
) : ZPasswordSyncRepo {

    override suspend fun deleteUserPassword(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // A missing stored password becomes a fresh `ZNUserPassword`, so the field checks below
        // run on an object rather than on null.
        val zUserPassword = syncAdapter.userProfileSyncAdapter().getZNUserPassword() ?: ZNUserPassword()
        if (zUserPassword.oldPassword.isNullOrEmpty().not()) {
            // The `!!` relies on the emptiness check just above, which reads the same
            // `oldPassword` property.
            networkAdapter.getUserProfileNetworkAdapter().deleteUserPassword(zUserPassword.oldPassword!!, { successResponse ->
                syncAdapter.userProfileSyncAdapter().userPasswordDeleteSuccess(successResponse.response)
                success.invoke(syncItem)
            }, { errorResponse ->
                syncItem.handleError(errorResponse, syncHelper)
                // Both callbacks are handed over here, so `handleResponseError` chooses whether
                // the capsule ends as success or error. The adapter's failure hook is called only
                // after that choice.
                errorResponse.handleResponseError(success, error, syncItem)
                syncAdapter.userProfileSyncAdapter().userPasswordDeleteFailure(errorResponse)
            })
        } else {
            // With no old password, no request is made and the capsule is still reported through
            // `success`, not `error`.
            syncAdapter.commonNetworkSyncAdapter().sendLog("Old password is empty, so deleting syncItem")
            success.invoke(syncItem)
        }
    }

    override suspend fun getUserExportPassword(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Unlike the delete and update paths, this fetch has no local precondition and always
        // issues the request.
        networkAdapter.getUserProfileNetworkAdapter().getUserExportPassword({ successResponse ->
            syncAdapter.userProfileSyncAdapter().userExportPasswordFetchSuccess(successResponse.response)
            success.invoke(syncItem)
        }, { errorResponse ->
            syncItem.handleError(errorResponse, syncHelper)
            errorResponse.handleResponseError(success, error, syncItem)
            syncAdapter.userProfileSyncAdapter().userExportPasswordFetchFailure(errorResponse)
        })
    }

    override suspend fun getUserPassword(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // This fetch also runs unconditionally, and its outcome goes to the profile-password hooks
        // rather than the export-password ones.
        networkAdapter.getUserProfileNetworkAdapter().getUserPassword({ successResponse ->
            syncAdapter.userProfileSyncAdapter().userProfilePasswordFetchSuccess(successResponse.response)
            success.invoke(syncItem)
        }, { errorResponse ->
            syncItem.handleError(errorResponse, syncHelper)
            errorResponse.handleResponseError(success, error, syncItem)
            syncAdapter.userProfileSyncAdapter().userProfilePasswordFetchFailure(errorResponse)
        })
    }

    override suspend fun updateUserPassword(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val zUserPassword = syncAdapter.userProfileSyncAdapter().getZNUserPassword() ?: ZNUserPassword()
        // All three fields must be non-empty. For example, a stored password with `oldPassword`
        // and `hashedPassword` set but an empty `userSalt` takes the else branch and sends
        // nothing.
        if (zUserPassword.oldPassword.isNullOrEmpty().not() && zUserPassword.hashedPassword.isNullOrEmpty().not() && zUserPassword.userSalt.isNullOrEmpty().not()) {
            networkAdapter.getUserProfileNetworkAdapter().updateUserPassword(
                ZNUserPassword().apply {
                    oldPassword = zUserPassword.oldPassword
                    hashedPassword = zUserPassword.hashedPassword
                    userSalt = zUserPassword.userSalt
                    passwordType = zUserPassword.passwordType
                    lockDuration = zUserPassword.lockDuration
                },
                { successResponse ->
                    syncAdapter.userProfileSyncAdapter().userPasswordUpdateSuccess(successResponse.response)
                    success.invoke(syncItem)
                },
                { errorResponse ->
                    syncItem.handleError(errorResponse, syncHelper)
                    errorResponse.handleResponseError(success, error, syncItem)
                    syncAdapter.userProfileSyncAdapter().userPasswordUpdateFailure(errorResponse)
                })
        } else {
            syncAdapter.commonNetworkSyncAdapter().sendLog("Old password, hashed password or user salt is empty, so deleting syncItem")
            // The capsule is reported as succeeded even though nothing was sent.
            success.invoke(syncItem)
        }
    }

    override suspend fun updateUserPasswordSettings(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val zUserPassword = syncAdapter.userProfileSyncAdapter().getZNUserPassword() ?: ZNUserPassword()
        // Only `currentPassword` gates this request; `lockDuration` and `isAppLocked` are
        // forwarded as stored, whatever their values.
        if (zUserPassword.currentPassword.isNullOrEmpty().not()) {
            networkAdapter.getUserProfileNetworkAdapter().updateUserPasswordSettings(
                ZNUserPassword().apply {
                    lockDuration = zUserPassword.lockDuration
                    currentPassword = zUserPassword.currentPassword
                    isAppLocked = zUserPassword.isAppLocked
                },
                { successResponse ->
                    syncAdapter.userProfileSyncAdapter().userPasswordSettingsUpdateSuccess(successResponse.response)
                    success.invoke(syncItem)
                },
                { errorResponse ->
                    syncItem.handleError(errorResponse, syncHelper)
                    errorResponse.handleResponseError(success, error, syncItem)
                    syncAdapter.userProfileSyncAdapter().userPasswordSettingsUpdateFailure(errorResponse)
                })
        } else {
            syncAdapter.commonNetworkSyncAdapter().sendLog("Current password is empty, so deleting syncItem")
            // As with the other guarded paths, an empty current password ends the capsule through
            // `success` without a network call.
            success.invoke(syncItem)
        }
    }
}
