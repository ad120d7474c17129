/*
 * Provides an abstract base for user-profile synchronisation. It overrides members of
 * UserProfileSyncInterface and declares every one of them abstract, so a concrete subclass
 * supplies all the behaviour. The members read local profile and lock data, and they receive
 * success and failure results for profile, password, feature, plan, email and
 * organisation-preference requests. Most are suspend, but the lock-salt, lock-hash and
 * setOldHashPassword members are plain functions, so they can be called outside a coroutine.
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

/**
 * Has no fields or constructor parameters, so any state the callbacks touch lives in the subclass.
 */
abstract class UserProfileSyncAdapter : UserProfileSyncInterface {

    abstract override suspend fun getZNUserProfile(): ZNUserProfile?

    abstract override fun getLockUserSalt(): String?
    abstract override fun getLockHashPassword(): String?

    abstract override suspend fun getZNUserPassword(): ZNUserPassword?

    abstract override suspend fun getSortColumn(sortColumn: SortColumn): String

    /**
     * Not suspend, matching getLockUserSalt and getLockHashPassword, so it can be called from
     * ordinary blocking code.
     */
    abstract override fun setOldHashPassword(hash: String)

    abstract override suspend fun userProfileFetchedSuccess(response: ZNUserProfile)

    abstract override suspend fun userProfileFetchedFailure(errorResponse: ErrorResponse)

    abstract override suspend fun userProfileUpdatedSuccess(response: NetworkResponse)

    abstract override suspend fun userProfileUpdatedFailure(errorResponse: ErrorResponse)

    /**
     * The SYNC_CAPSULE is nullable here but non-null in featureDetailsFetchFailure, so success can
     * be reported without a sync item while failure always carries one.
     */
    abstract override suspend fun featureDetailsFetchSuccess(syncItem: SYNC_CAPSULE?,response: FeatureTemplateListResponse)

    abstract override suspend fun featureDetailsFetchFailure(syncItem: SYNC_CAPSULE,errorResponse: ErrorResponse)

    /**
     * Follows the same split as the feature callbacks: the sync item is nullable on success and
     * required on failure.
     */
    abstract override suspend fun currentPlanFetchSuccess(syncItem: SYNC_CAPSULE?,response: CurrentPlanListResponse)

    abstract override suspend fun currentPlanFetchFailure(syncItem: SYNC_CAPSULE,errorResponse: ErrorResponse)

    /**
     * Password callbacks succeed with either a ZNUserPassword or, for delete, a bare
     * NetworkResponse, and each failure receives only an ErrorResponse.
     */
    abstract override suspend fun userPasswordUpdateSuccess(response: ZNUserPassword)

    abstract override suspend fun userPasswordUpdateFailure(errorResponse: ErrorResponse)

    abstract override suspend fun userProfilePasswordFetchSuccess(response: ZNUserPassword)

    abstract override suspend fun userProfilePasswordFetchFailure(errorResponse: ErrorResponse)

    abstract override suspend fun userPasswordDeleteSuccess(response: NetworkResponse)

    abstract override suspend fun userPasswordDeleteFailure(errorResponse: ErrorResponse)

    abstract override suspend fun userPasswordSettingsUpdateSuccess(response: ZNUserPassword)

    abstract override suspend fun userPasswordSettingsUpdateFailure(errorResponse: ErrorResponse)

    abstract override suspend fun emailListFetchSuccess(response: EmailListResponse)

    abstract override suspend fun emailListFetchFailure(errorResponse: ErrorResponse)

    abstract override suspend fun emailInAddressFetchSuccess(response: EmailInAddressResponse)

    abstract override suspend fun emailInAddressFetchFailure(errorResponse: ErrorResponse)

    abstract override suspend fun emailInPreferenceFetchSuccess(response: EmailInStatusResponse)

    abstract override suspend fun emailInPreferenceFetchFailure(errorResponse: ErrorResponse)

    abstract override suspend fun userOrgPreferenceFetchSuccess(response: OrgPreferenceResponse)

    abstract override suspend fun userOrgPreferenceFetchFailure(errorResponse: ErrorResponse)

    abstract override suspend fun userExportPasswordFetchSuccess(response: ExportPasswordResponse)

    abstract override suspend fun userExportPasswordFetchFailure(errorResponse: ErrorResponse)

}
