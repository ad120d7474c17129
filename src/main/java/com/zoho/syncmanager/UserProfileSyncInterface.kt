/*
 * Declares the contract the sync layer relies on to read local user data and to report the outcome
 * of each user-profile, password, email, plan and feature request. Most operations come as a pair:
 * a Success callback that takes the parsed response and a Failure callback that takes an
 * ErrorResponse. The interface itself sets no call order between the pairs. All members are
 * suspend functions except the three lock-hash and salt accessors at the end.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.CurrentPlanListResponse
import com.zoho.notebook_api_kit.response.EmailInAddressResponse
import com.zoho.notebook_api_kit.response.EmailInStatusResponse
import com.zoho.notebook_api_kit.response.EmailListResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ExportPasswordResponse
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.OrgPreferenceResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword
import com.zoho.notebook_api_kit.response.ZNUserProfile
import com.zoho.sync.SYNC_CAPSULE

interface UserProfileSyncInterface {
    /**
     * The two getters return nullable types, so an implementation can report that no stored
     * profile or password exists by returning null.
     */
    suspend fun getZNUserProfile(): ZNUserProfile?
    suspend fun getZNUserPassword(): ZNUserPassword?
    suspend fun userProfileFetchedSuccess(response: ZNUserProfile)
    suspend fun userProfileFetchedFailure(errorResponse: ErrorResponse)
    suspend fun userProfileUpdatedSuccess(response: NetworkResponse)
    suspend fun userProfileUpdatedFailure(errorResponse: ErrorResponse)
    suspend fun userProfilePasswordFetchSuccess(response: ZNUserPassword)
    suspend fun userProfilePasswordFetchFailure(errorResponse: ErrorResponse)

    suspend fun userExportPasswordFetchSuccess(response: ExportPasswordResponse)
    suspend fun userExportPasswordFetchFailure(errorResponse: ErrorResponse)

    suspend fun userOrgPreferenceFetchSuccess(response: OrgPreferenceResponse)
    suspend fun userOrgPreferenceFetchFailure(errorResponse: ErrorResponse)

    suspend fun userPasswordUpdateSuccess(response: ZNUserPassword)
    suspend fun userPasswordUpdateFailure(errorResponse: ErrorResponse)

    suspend fun userPasswordDeleteSuccess(response: NetworkResponse)
    suspend fun userPasswordDeleteFailure(errorResponse: ErrorResponse)

    suspend fun userPasswordSettingsUpdateSuccess(response: ZNUserPassword)
    suspend fun userPasswordSettingsUpdateFailure(errorResponse: ErrorResponse)


    suspend fun emailListFetchSuccess(response: EmailListResponse)
    suspend fun emailListFetchFailure(errorResponse: ErrorResponse)

    suspend fun emailInAddressFetchSuccess(response: EmailInAddressResponse)
    suspend fun emailInAddressFetchFailure(errorResponse: ErrorResponse)

    suspend fun emailInPreferenceFetchSuccess(response: EmailInStatusResponse)
    suspend fun emailInPreferenceFetchFailure(errorResponse: ErrorResponse)

    /**
     * On success the SYNC_CAPSULE may be null, but on failure it is required. The failure path
     * therefore always knows which queued sync item the error belongs to.
     */
    suspend fun currentPlanFetchSuccess(syncItem: SYNC_CAPSULE?, response: CurrentPlanListResponse)
    suspend fun currentPlanFetchFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    /**
     * Follows the same nullable-success and non-null-failure rule for SYNC_CAPSULE as the
     * current-plan pair above.
     */
    suspend fun featureDetailsFetchSuccess(syncItem: SYNC_CAPSULE?, response: FeatureTemplateListResponse)
    suspend fun featureDetailsFetchFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    /**
     * Resolves a SortColumn into a String. Because it is suspend, an implementation may read
     * stored settings or data before answering.
     */
    suspend fun getSortColumn(sortColumn: SortColumn): String
    /**
     * These accessors are plain, non-suspend calls. The hash and salt may be null when none are
     * stored, and setOldHashPassword takes a non-null hash.
     */
    fun getLockHashPassword(): String?
    fun getLockUserSalt(): String?
    fun setOldHashPassword(hash: String)
}
