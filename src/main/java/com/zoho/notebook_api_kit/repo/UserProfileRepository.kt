package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.AccountStatusResponse
import com.zoho.notebook_api_kit.response.ContactListResponse
import com.zoho.notebook_api_kit.response.EmailInStatusResponse
import com.zoho.notebook_api_kit.response.EmailListResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ExportPasswordResponse
import com.zoho.notebook_api_kit.response.FeatureStatusResponse
import com.zoho.notebook_api_kit.response.HandShakeModel
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.OrgPreferenceResponse
import com.zoho.notebook_api_kit.response.StorageResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.VerifyPasswordResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword
import com.zoho.notebook_api_kit.response.ZNUserProfile
import com.zoho.notebook_api_kit.response.ZUIDForFeatureResponse

interface UserProfileRepository {
    /**
     * Get the [ZNUserProfile]
     * @param [success] [SuccessResponse] containing [ZNUserProfile]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun getUserProfile(
        success: suspend (SuccessResponse<ZNUserProfile>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Set [ZNUserProfile]
     * @param [znUserProfile] [ZNUserProfile] object to set
     * @param [success] [SuccessResponse] containing [NetworkResponse]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun setUserProfile(
        znUserProfile: ZNUserProfile,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )


    /**
     * Get the [StorageResponse]
     * @param [success] [SuccessResponse] containing [StorageResponse]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun getUserStorageDetails(
        success: suspend (SuccessResponse<StorageResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Get the [ZNUserPassword]
     * @param [success] [SuccessResponse] containing [ZNUserPassword]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun getUserPassword(
        success: suspend (SuccessResponse<ZNUserPassword>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Update the [ZNUserPassword]
     * @param password password object
     * @param [success] [SuccessResponse] containing [ZNUserPassword]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun updateUserPassword(
        password: ZNUserPassword,
        success: suspend (SuccessResponse<ZNUserPassword>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Update the [ZNUserPassword]
     * @param password [ZNUserPassword] object
     * @param [success] [SuccessResponse] containing [ZNUserPassword]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun updateUserPasswordSettings(
        password: ZNUserPassword,
        success: suspend (SuccessResponse<ZNUserPassword>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )



    /**
     * Create a User Password object
     * @param password password of [ZNUserPassword] with details of password
     * @param [success] [SuccessResponse] containing [ZNUserPassword]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun createUserPassword(
        password: ZNUserPassword,
        success: suspend (SuccessResponse<ZNUserPassword>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )


    /**
     * Delete the user's password
     * @param password password string
     * @param [success] [SuccessResponse] containing [NetworkResponse]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun deleteUserPassword(
        password: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Verify the user's password
     * @param password password string
     * @param [success] [SuccessResponse] contain [VerifyPasswordResponse]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun verifyUserPassword(
        password: String,
        success: suspend (SuccessResponse<VerifyPasswordResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Get the user's export password
     * @param [success] Contain [ExportPasswordResponse]
     * @param [error] [ErrorResponse] to contain error details
     * */
    suspend fun getUserExportPassword(
        success: suspend (SuccessResponse<ExportPasswordResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Get the user's account status
     * @param [success] Contain [AccountStatusResponse]
     * @param [error] [ErrorResponse] to contain error details
     * */
    suspend fun getUserAccountStatus(
        success: suspend (SuccessResponse<AccountStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Creates an inactive token for the specified feature.
     * @param [feature] Name of the feature for the client
     * @param [success] [SuccessResponse] containing [NetworkResponse]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun createInactiveToken(
        feature: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * To check feature availability for user
     * @param [feature] Name of the feature for the client
     * @param [success] [SuccessResponse] containing [FeatureStatusResponse]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun getFeatureStatus(
        feature: String,
        success: suspend (SuccessResponse<FeatureStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * To get the client ZID for user
     * @param [feature] Name of the feature for the client
     * @param [success] [SuccessResponse] containing [ZUIDForFeatureResponse]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun getClientZID(
        feature: String,
        success: suspend (SuccessResponse<ZUIDForFeatureResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )


    /**
     * Get user's password reset link
     * @param [success] [SuccessResponse] containing [NetworkResponse]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun getResetPasswordLink(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * To enable/create email in address for user.
     * @param [success] [SuccessResponse] containing [NetworkResponse]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun enableEmailIn(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * To get email in status for user
     * @param [feature] Name of the feature for the client
     * @param [success] [SuccessResponse] containing [EmailInStatusResponse]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun getEmailInStatus(
        feature: String,
        success: suspend (SuccessResponse<EmailInStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * To delete email in address for user
     * @param [success] [SuccessResponse] containing [NetworkResponse]
     * @param [error] [ErrorResponse] for handling error
     * */
    suspend fun deleteEmailIn(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * To get the blocked user list
     * @param [success] [SuccessResponse] containing [UserListResponse]
     * @param [error] [ErrorResponse] for handling error*/
    suspend fun getBlockedUsers(
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * To unblock a blocked user
     * @param emailId user's emailId*/
    suspend fun unblockUser(
        emailId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * To block the user
     * @param emailId user's emailId*/
    suspend fun blockUser(
        emailId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /** This method is used to get the Email list.*/
    suspend fun getEmailList(
        success: suspend (SuccessResponse<EmailListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * To get contacts matching a query
     * @param query search query
     * @param success [SuccessResponse] containing [ContactListResponse] with success response
     * @param error [ErrorResponse] for handling error
     * */
    suspend fun getContacts(
        query: String,
        success: suspend (SuccessResponse<ContactListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * To get the user organization preference
     * @param success [SuccessResponse] containing [OrgPreferenceResponse] with success response
     * @param error [ErrorResponse] for handling error
     * */
    suspend fun getUserOrgPreference(
        success: suspend (SuccessResponse<OrgPreferenceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * To send handshake ID
     * @param handShakeModel [HandShakeModel] to send
     * @param success [SuccessResponse] containing [NetworkResponse]
     * @param error [ErrorResponse] for handling error
     * */
    suspend fun sendHandShakeId(
        handShakeModel: HandShakeModel,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
}
