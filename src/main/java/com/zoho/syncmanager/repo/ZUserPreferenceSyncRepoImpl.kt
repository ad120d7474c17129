/*
 * Fetches or updates user profile and preference data for a single sync item, one suspend method
 * per item kind, each following the same pattern. The network adapter makes the request, and the
 * sync adapter gets the result through a matching success or failure method. On success the item
 * is passed to the caller's success callback. On failure the item and the response error go
 * through handleError and handleResponseError before the sync adapter's failure method runs, so
 * the caller's callbacks are settled by those helpers, not by this class.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.helper.UserProfileSyncHelper

/**
 * Holds no state of its own; every method reads and writes through the three injected
 * collaborators.
 */
class ZUserPreferenceSyncRepoImpl(
    private val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    private val syncHelper: UserProfileSyncHelper
) : ZUserPreferenceSyncRepo {

    override suspend fun getEmailInPreference(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The status lookup is keyed by the literal "EMAIL_IN". Its response is stored by the user
        // profile sync adapter before the item is reported as done.
        networkAdapter.getUserProfileNetworkAdapter().getEmailInStatus("EMAIL_IN",{
            syncAdapter.userProfileSyncAdapter().emailInPreferenceFetchSuccess(it.response)
            success(syncItem)
        },{
            // Error handling is the same in every method here: the item records the error, then
            // the response error picks between the success and error callbacks, and only after
            // that is the failure handler notified.
            syncItem.handleError(it, syncHelper)
            it.handleResponseError(success, error, syncItem)
            syncAdapter.userProfileSyncAdapter().emailInPreferenceFetchFailure(it)
        })
    }

    override suspend fun getEmailInToAddress(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The result is compared with == true, so both false and null let the request go ahead.
        val booleanValue = syncAdapter.commonNetworkSyncAdapter().preConditionCheckForEmailInToAddress()
        // A true pre-check skips the network call but still reports success, so the item counts as
        // handled rather than retried.
        if(booleanValue == true) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("Pre condition failed for fetching Email-In To Address So deleting Sync Item")
            return success(syncItem)
        }

        networkAdapter.getCommonNetworkAdapter().getEmailInToAddress({
            syncAdapter.userProfileSyncAdapter().emailInAddressFetchSuccess(it.response)
            success(syncItem)
        },{
            // 4550: the feature is not available to this user, so the item is treated as done
            if(it.code == 4550) {
                syncAdapter.commonNetworkSyncAdapter().sendLog("User doesn't have access to Feature")
                success(syncItem)
            } else {
                // Any other error code takes the same error path as the other methods.
                syncItem.handleError(it, syncHelper)
                it.handleResponseError(success, error, syncItem)
                syncAdapter.userProfileSyncAdapter().emailInAddressFetchFailure(it)
            }
        })
    }

    override suspend fun getEmailList(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        networkAdapter.getUserProfileNetworkAdapter().getEmailList({
            syncAdapter.userProfileSyncAdapter().emailListFetchSuccess(it.response)
            success(syncItem)
        },{
            syncItem.handleError(it, syncHelper)
            it.handleResponseError(success, error, syncItem)
            syncAdapter.userProfileSyncAdapter().emailListFetchFailure(it)
        })
    }

    override suspend fun getPhoneNumber(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The country code is read from the sync adapter before the request and passed with it.
        // The success and failure results go to the common network sync adapter rather than the
        // user profile one.
        val countryCode = syncAdapter.commonNetworkSyncAdapter().getCountryCode()
        networkAdapter.getCommonNetworkAdapter().getPhoneNumber(countryCode,{
                syncAdapter.commonNetworkSyncAdapter().phoneNumberFetchSuccess(it.response)
                success(syncItem)
        },{
            syncItem.handleError(it, syncHelper)
            it.handleResponseError(success, error, syncItem)
            syncAdapter.commonNetworkSyncAdapter().phoneNumberFetchFailure(it)
        })
    }

    override suspend fun getUserOrgPreference(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        networkAdapter.getUserProfileNetworkAdapter().getUserOrgPreference({
            syncAdapter.userProfileSyncAdapter().userOrgPreferenceFetchSuccess(it.response)
            success(syncItem)
        },{
            syncItem.handleError(it, syncHelper)
            it.handleResponseError(success, error, syncItem)
            syncAdapter.userProfileSyncAdapter().userOrgPreferenceFetchFailure(it)
        })
    }

    override suspend fun getUserPreference(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit

    ) {
        networkAdapter.getUserProfileNetworkAdapter().getUserProfile({
            syncAdapter.userProfileSyncAdapter().userProfileFetchedSuccess(it.response)
            success(syncItem)
        },{
            syncItem.handleError(it, syncHelper)
            it.handleResponseError(success, error, syncItem)
            syncAdapter.userProfileSyncAdapter().userProfileFetchedFailure(it)
        })
    }

    override suspend fun updateUserPreference(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The capsule alias is used for every later callback, so the same item object reaches
        // success, error and handleError.
        val capsule = syncItem
        // When no local profile is available, nothing is sent. The error callback gets the item
        // with the reason "UserProfileRequest is null" set as its string extra, and returning its
        // Unit result ends the method.
        val userProfile = syncAdapter.userProfileSyncAdapter().getZNUserProfile() ?: return error(
            capsule.updateSyncItemData(stringExtra = "UserProfileRequest is null")
        )
        networkAdapter.getUserProfileNetworkAdapter().setUserProfile(userProfile,{
            syncAdapter.userProfileSyncAdapter().userProfileUpdatedSuccess(it.response)
            success(capsule)
        },{
            capsule.handleError(it, syncHelper)
            it.handleResponseError(success, error, capsule)
            syncAdapter.userProfileSyncAdapter().userProfileUpdatedFailure(it)
        })
    }
}
