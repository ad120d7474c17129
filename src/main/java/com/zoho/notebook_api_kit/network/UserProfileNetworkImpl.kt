/*
 * Implements the user profile repository on top of BaseApiHelper's GET, POST, PUT and DELETE
 * helpers, with the constructor's client and config handed straight to that base class. Each
 * override sends one request to a path under userprofile, sends any input model as JSON text or
 * puts simple values in the query string, decodes the reply into a typed model and passes it to
 * the success callback. Any exception along that path, including one thrown inside the success
 * callback, goes to NetworkUtil.handleException together with the error callback. The class keeps
 * no state of its own beyond the companion's builders and path constants, and no method depends on
 * another having run first.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.toResponse
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import com.zoho.notebook_api_kit.data_classes.EmailIdRequest
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import com.zoho.notebook_api_kit.response.HandShakeModel
import com.zoho.notebook_api_kit.response.ZNUserPassword
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.ContactListResponse
import com.zoho.notebook_api_kit.response.ZUIDForFeatureResponse
import io.ktor.client.statement.HttpResponse
import com.zoho.notebook_api_kit.response.EmailInStatusResponse
import com.zoho.notebook_api_kit.response.EmailListResponse
import com.zoho.notebook_api_kit.response.FeatureStatusResponse
import com.zoho.notebook_api_kit.response.AccountStatusResponse
import com.zoho.notebook_api_kit.response.ExportPasswordResponse
import com.zoho.notebook_api_kit.response.OrgPreferenceResponse
import com.zoho.notebook_api_kit.response.StorageResponse
import com.zoho.notebook_api_kit.response.ZNUserProfile
import kotlinx.serialization.encodeToString
import android.content.SharedPreferences
import com.zoho.notebook_api_kit.response.VerifyPasswordResponse
import javax.inject.Inject

// Request-builder lambdas that set the query parameters, form data and request bodies
// for the user profile calls.
class UserProfileNetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig
) : UserProfileRepository, BaseApiHelper(znApiConfig, httpClient) {

    /**
     * Holds request-builder lambdas and endpoint path constants; everything here is a function or
     * a read-only value, so nothing is shared or changed between calls.
     */
    companion object {
        /**
         * Returns a builder that sets the request body to a multipart form with one part, named
         * JSONString, holding the given text.
         */
        private fun lambdaBlockUser(email: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                blockUserForm(email)
            }))
        }

        /**
         * Appends the text as a single form field named JSONString; every form helper in this
         * companion uses that same field name.
         */
        private fun FormBuilder.blockUserForm(body: String) {
            append(key = "JSONString", value = body)
        }

        /**
         * Same multipart shape as the block-user builder: one JSONString part wrapping the given
         * JSON text.
         */
        private fun lambdaCreateInactiveToken(body: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                createInactiveTokenForm(body)
            }))
        }

        private fun FormBuilder.createInactiveTokenForm(json: String) {
            append(key = "JSONString", value = json)
        }

        /**
         * Wraps the given text in a one-part multipart form, like the other form-based builders
         * here.
         */
        private fun lambdaCreateUserPassword(body: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                createUserPasswordForm(body)
            }))
        }

        private fun FormBuilder.createUserPasswordForm(body: String) {
            append(key = "JSONString", value = body)
        }

        /**
         * Adds only the fixed query parameter feature=EMAIL_IN and sets no body.
         */
        private fun lambdaDeleteEmailIn(): HttpRequestBuilder.() -> Unit = {
            parameter(key = "feature", value = "EMAIL_IN")
        }

        /**
         * Puts the password into the URL query string under the key password rather than into a
         * body.
         */
        private fun lambdaDeleteUserPassword(password: String): HttpRequestBuilder.() -> Unit = {
            parameter(key = "password", value = password)
        }

        /**
         * Empty builders such as this add nothing to the request, so the call carries only its
         * endpoint path and whatever the HTTP helper applies itself.
         */
        private val lambdaEnableEmailIn: HttpRequestBuilder.() -> Unit = {}

        private val lambdaGetBlockedUsers: HttpRequestBuilder.() -> Unit = {}

        /**
         * Adds the caller's feature name as the feature query parameter.
         */
        private fun lambdaGetClientZID(feature: String): HttpRequestBuilder.() -> Unit = {
            parameter(key = "feature", value = feature)
        }

        /**
         * Passes the search text as the query parameter; Ktor URL-encodes it, so spaces or symbols
         * reach the server encoded.
         */
        private fun lambdaGetContacts(query: String): HttpRequestBuilder.() -> Unit = {
            parameter(key = "query", value = query)
        }

        private fun lambdaGetEmailInStatus(feature: String): HttpRequestBuilder.() -> Unit = {
            parameter(key = "feature", value = feature)
        }

        private val lambdaGetEmailList: HttpRequestBuilder.() -> Unit = {}

        /**
         * Same single feature query parameter as the client-ZID and email-in-status builders.
         */
        private fun lambdaGetFeatureStatus(feature: String): HttpRequestBuilder.() -> Unit = {
            parameter(key = "feature", value = feature)
        }

        private val lambdaGetResetPasswordLink: HttpRequestBuilder.() -> Unit = {}

        private val lambdaGetUserAccountStatus: HttpRequestBuilder.() -> Unit = {}

        private val lambdaGetUserExportPassword: HttpRequestBuilder.() -> Unit = {}

        private val lambdaGetUserOrgPreference: HttpRequestBuilder.() -> Unit = {}

        private val lambdaGetUserPassword: HttpRequestBuilder.() -> Unit = {}

        private val lambdaGetUserProfile: HttpRequestBuilder.() -> Unit = {}

        private val lambdaGetUserStorageDetails: HttpRequestBuilder.() -> Unit = {}

        /**
         * Wraps the handshake JSON text in a one-part multipart form under JSONString.
         */
        private fun lambdaSendHandShakeId(body: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                sendHandShakeIdForm(body)
            }))
        }

        private fun FormBuilder.sendHandShakeIdForm(body: String) {
            append(key = "JSONString", value = body)
        }

        /**
         * Wraps the profile JSON text in a one-part multipart form under JSONString.
         */
        private fun lambdaSetUserProfile(body: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                setUserProfileForm(body)
            }))
        }

        private fun FormBuilder.setUserProfileForm(body: String) {
            append(key = "JSONString", value = body)
        }

        /**
         * Uses email_id as the query key, unlike the form-based builders that carry JSON text in a
         * body.
         */
        private fun lambdaUnblockUser(email: String): HttpRequestBuilder.() -> Unit = {
            parameter(key = "email_id", email)
        }

        /**
         * Wraps the password JSON text in a one-part multipart form under JSONString.
         */
        private fun lambdaUpdateUserPassword(body: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                updateUserPasswordForm(body)
            }))
        }

        private fun FormBuilder.updateUserPasswordForm(body: String) {
            append(key = "JSONString", value = body)
        }

        /**
         * Same one-part JSONString form as the password builder, applied to the settings JSON.
         */
        private fun lambdaUpdateUserPasswordSettings(json: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                updateUserPasswordSettingsForm(json)
            }))
        }

        private fun FormBuilder.updateUserPasswordSettingsForm(json: String) {
            append(key = "JSONString", value = json)
        }

        /**
         * Takes no password argument, so the builder it returns adds nothing to the request.
         */
        private fun lambdaVerifyUserPassword(): HttpRequestBuilder.() -> Unit = {}

        /**
         * Path of the account-status endpoint, read by getUserAccountStatus.
         */
        private const val USER_PROFILE_ACCOUNTS_STATUS = "userprofile/accounts/status"
        /**
         * Path of the export-password endpoint, read by getUserExportPassword.
         */
        private const val USER_PROFILE_EXPORT_PASSWORD = "userprofile/exportpassword"
    
    }

    /**
     * Each call makes a single block request and reports through exactly one of its two callbacks.
     */
    // Posts the block request, reads the response into a NetworkResponse and reports success or failure.
    override suspend fun blockUser(
        emailId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Because the success callback runs inside this try, an exception it throws is also caught
        // and reported through the error callback after success has already been entered.
        try {
            // Wrapping the email in the serializable EmailIdRequest makes the body a JSON object
            // rather than a bare string.
            val request = EmailIdRequest(emailId)
            val body = Json.encodeToString(EmailIdRequest.serializer(), request)
            // Posts the JSON text as the raw request body, not as the JSONString multipart field
            // the companion builders produce.
            val response = postMethod("userprofile/share/user/block") {
                setBody(body)
            }
            // Elapsed milliseconds between the request and response timestamps; for example a
            // request at 1000 and a response at 1250 give 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted text, others straight from the body
            val data: NetworkResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NetworkResponse>()
            } else {
                // body() relies on the HttpClient's installed content conversion; if the body
                // cannot be turned into a NetworkResponse it throws and the catch reports the
                // failure.
                response.body()
            }
            // The sixth argument marks the transfer as completed, and the seventh is the fixed 100
            // passed to every SuccessResponse constructed in this class.
            success.invoke(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // handleException turns the exception into a call on the error callback; catching
            // Exception here also catches a coroutine CancellationException.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Builds a HandShakeModel carrying only the feature and posts it to the same inactivetoken
     * path that sendHandShakeId posts a caller-supplied model to.
     */
    override suspend fun createInactiveToken(feature: String, success: suspend (SuccessResponse<NetworkResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        try {
            // Every HandShakeModel field other than feature keeps the value given by its
            // no-argument constructor.
            val modelObj = HandShakeModel()
            modelObj.feature = feature
            val getParam = Json.encodeToString(HandShakeModel.serializer(), modelObj);
            val response = postMethod("userprofile/oauth/inactivetoken", block = { setBody(getParam) })
            // Unlike most calls here, the SuccessResponse comes from the toResponse extension
            // instead of being assembled in this method.
            success(response.toResponse<NetworkResponse>())
        }   catch (e: Exception){
            NetworkUtil.handleException(e, error,)
        }
    }


    /**
     * Posts the whole ZNUserPassword as JSON to userprofile/password and decodes the reply as a
     * ZNUserPassword through toResponse.
     */
    override suspend fun createUserPassword(
        password: ZNUserPassword,
        success: suspend (SuccessResponse<ZNUserPassword>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val getParam = Json.encodeToString(ZNUserPassword.serializer(), password);
            val response = postMethod("userprofile/password", block = { setBody(getParam) })
            success(response.toResponse<ZNUserPassword>())
        }   catch (e: Exception){
            NetworkUtil.handleException(e, error,)
        }
    }

    /**
     * Despite the name, this sends a DELETE to the userprofile/refreshtoken endpoint with the
     * feature fixed to "EMAIL_IN".
     */
    override suspend fun deleteEmailIn(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Sends a DELETE with feature=EMAIL_IN; getEmailInStatus and getFeatureStatus send GET
        // requests to this same path.
        try {
            val response = deleteMethod(
                "userprofile/refreshtoken"
            ) {
                parameter("feature", "EMAIL_IN")
            }
            val timetaken = response.responseTime.timestamp - response.requestTime.timestamp
            // Decodes through getBodyDecrypted directly, without the DecryptedHttpResponse type
            // check that blockUser and getClientZID make.
            val body = response.getBodyDecrypted<NetworkResponse>()
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timetaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
    /**
     * Sends the password as a query parameter of a DELETE to userprofile/password, the path
     * createUserPassword posts to and updateUserPassword puts to.
     */
    override suspend fun deleteUserPassword(
        password: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = deleteMethod(
                "userprofile/password"
            ) {
                parameter("password", password)
            }
            val timetaken = response.responseTime.timestamp - response.requestTime.timestamp
            // A body that cannot be decoded throws here, before success is called, so the caller
            // sees only the error callback.
            val body = response.getBodyDecrypted<NetworkResponse>()
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timetaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Suspend overrides that enable email-in and fetch the blocked-user list,
    // each posting or getting a request, decoding the body and passing the result on.
    override suspend fun enableEmailIn(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The empty block adds no body or parameters to this POST; the endpoint path alone
            // selects the action.
            val response = postMethod("userprofile/emailin") { }
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            val responseObj = response.getBodyDecrypted<NetworkResponse>()
            success(
                SuccessResponse(
                    responseObj,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(
                ex,
                error,
            )
        }
    }

    /**
     * Reads the blocked-user list with a GET on the same path that blockUser posts to and
     * unblockUser deletes from.
     */
    override suspend fun getBlockedUsers(
        success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("userprofile/share/user/block") { }
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded into UserListResponse rather than the generic NetworkResponse used by the
            // block and unblock calls.
            val responseObj = response.getBodyDecrypted<UserListResponse>()
            success(
                SuccessResponse(
                    responseObj,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(
                ex,
                error,
            )
        }
    }

    /**
     * Asks the inactivetokenclientzid endpoint about the feature named by the caller and decodes a
     * ZUIDForFeatureResponse.
     */
    override suspend fun getClientZID(
        feature: String,
        success: suspend (SuccessResponse<ZUIDForFeatureResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse = getMethod(
                "userprofile/oauth/inactivetokenclientzid"
            ) {
                parameter("feature", feature)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses carry their body already decrypted as text
            val typedBody: ZUIDForFeatureResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<ZUIDForFeatureResponse>()
            } else response.body<ZUIDForFeatureResponse>()

            success(
                SuccessResponse(
                    typedBody,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Sends the caller's search text as the query parameter of a GET to
     * userprofile/searchcontacts.
     */
    override suspend fun getContacts(
        query: String,
        success: suspend (SuccessResponse<ContactListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse = getMethod(
                "userprofile/searchcontacts"
            ) {
                parameter("query", query)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses carry their body already decrypted as text
            val typedBody: ContactListResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<ContactListResponse>()
            } else response.body<ContactListResponse>()

            success(
                SuccessResponse(
                    typedBody,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Each email fetch requests a path, decodes the body (decrypting it when needed), reports success,
    // and hands failures to the error handler.
    override suspend fun getEmailInStatus(
        feature: String,
        success: suspend (SuccessResponse<EmailInStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Same GET and feature parameter as getFeatureStatus; only the type the reply is
            // decoded into differs.
            val response = getMethod("userprofile/refreshtoken") {
                parameter("feature", feature)
            }
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is decoded while the SuccessResponse is being built, so a decode failure
            // throws before success is called and goes to the catch.
            val onSuccess = SuccessResponse(response.getBodyDecrypted<EmailInStatusResponse>(), response.status.value, response.headers, response.contentType(), time, true, 100)
            success(onSuccess)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches the account email list with a GET that carries no parameters.
     */
    override suspend fun getEmailList(
        success: suspend (SuccessResponse<EmailListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("userprofile/accounts/email") { }
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            val onSuccess = SuccessResponse(response.getBodyDecrypted<EmailListResponse>(), response.status.value, response.headers, response.contentType(), time, true, 100)
            success(onSuccess)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Queries the refreshtoken path for a feature and decodes the reply as a
     * FeatureStatusResponse.
     */
    override suspend fun getFeatureStatus(
        feature: String,
        success: suspend (response: SuccessResponse<FeatureStatusResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endPoint = "userprofile/refreshtoken",
                block = {
                    parameter("feature", feature)
                })
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result: FeatureStatusResponse = response.getBodyDecrypted<FeatureStatusResponse>()
            // Named arguments fill the first five SuccessResponse fields; the last two are passed
            // by position, which Kotlin allows because they stay in declaration order.
            success(
                SuccessResponse(
                    response = result,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Requests userprofile/password/reset with a parameterless GET and returns only the generic
     * NetworkResponse.
     */
    override suspend fun getResetPasswordLink(
        success: suspend (response: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endPoint = "userprofile/password/reset",
                block = {}
            )
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result: NetworkResponse = response.getBodyDecrypted<NetworkResponse>()
            success(
                SuccessResponse(
                    response = result,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Suspend calls that fetch the user account status and the user export password,
    // decode the response and pass it to the success or error handler.
    override suspend fun getUserAccountStatus(
        success: suspend (SuccessResponse<AccountStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Uses the companion constant for the path instead of an inline literal.
            val response = getMethod(USER_PROFILE_ACCOUNTS_STATUS) {}
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it as is
            val body = response.getBodyDecrypted<AccountStatusResponse>()
            success(SuccessResponse(body, response.status.value, response.headers,
                response.contentType(), responseTime, true, 100))
        }catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Reads the export password with a parameterless GET on the companion's export-password path.
     */
    override suspend fun getUserExportPassword(
        success: suspend (SuccessResponse<ExportPasswordResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(USER_PROFILE_EXPORT_PASSWORD) {}
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it as is
            val body = response.getBodyDecrypted<ExportPasswordResponse>()
            success(SuccessResponse(body, response.status.value, response.headers,
                response.contentType(), responseTime, true, 100))
        }catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /*
     * Suspend calls that fetch the organisation preference and the user password,
     * decode each reply and hand the result to the success callback, or pass any
     * failure to the error callback.
     */
	override suspend fun getUserOrgPreference(
		success: suspend (SuccessResponse<OrgPreferenceResponse>) -> Unit,
		error: suspend (ErrorResponse) -> Unit,
	) {
		try {
			val response = getMethod(
				"userprofile/orgpreference",
			) {}
			// Latency in milliseconds; for example timestamps of 5000 and 5040 give 40.
			val latency = response.responseTime.timestamp - response.requestTime.timestamp

			val data = response.getBodyDecrypted<OrgPreferenceResponse>()

			success(
				SuccessResponse(
					response = data,
					status = response.status.value,
					headers = response.headers,
					contentType = response.contentType(),
					timeTaken = latency,
					true,
					100
				)
			)
		} catch (e: Exception) {
			NetworkUtil.handleException(e, error)
		}
	}

	/**
	 * A GET on userprofile/password, whose reply is decoded into the same ZNUserPassword type that
	 * createUserPassword sends.
	 */
	override suspend fun getUserPassword(
		success: suspend (SuccessResponse<ZNUserPassword>) -> Unit,
		error: suspend (ErrorResponse) -> Unit,
	) {
		try {
			val response = getMethod(
				"userprofile/password",
			) {}
			val latency = response.responseTime.timestamp - response.requestTime.timestamp

			val data = response.getBodyDecrypted<ZNUserPassword>()

			success(
				SuccessResponse(
					response = data,
					status = response.status.value,
					headers = response.headers,
					contentType = response.contentType(),
					timeTaken = latency,
					true,
					100
				)
			)
		} catch (e: Exception) {
			NetworkUtil.handleException(e, error)
		}
	}

    // Suspending calls that fetch the user profile and the user storage details, decode the
    // response (plain or decrypted) and pass the result to success, or pass any failure to error.
    override suspend fun getUserProfile(
        success: suspend (response: SuccessResponse<ZNUserProfile>) -> Unit,
        error: suspend (response: ErrorResponse) -> Unit,
    ) {
        try {
            // Adds serviceName=userProfileDTO to the query; getUserStorageDetails sends the same
            // parameter to its own path.
            val response = getMethod(endPoint = "userprofile") {
                parameter("serviceName", "userProfileDTO")
            }
            // Timing and decoding happen inside the constructor call, so a decode failure throws
            // before success runs and ends in the catch.
            success(SuccessResponse(
                response = response.getBodyDecrypted<ZNUserProfile>(),
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                isTransferCompleted = true,
                100
            ))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Reads userprofile/storage with the same serviceName parameter as getUserProfile and decodes
     * a StorageResponse.
     */
    override suspend fun getUserStorageDetails(
        success: suspend (response: SuccessResponse<StorageResponse>) -> Unit,
        error: suspend (response: ErrorResponse) -> Unit,
    ) {
        try {
            val response = getMethod(endPoint = "userprofile/storage") {
                parameter("serviceName", "userProfileDTO")
            }
            success(SuccessResponse(
                response = response.getBodyDecrypted<StorageResponse>(),
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                isTransferCompleted = true,
                100
            ))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Serializes the caller's complete HandShakeModel, whereas createInactiveToken fills in only
     * the feature, and posts it to the same path.
     */
    override suspend fun sendHandShakeId(
        handShakeModel: HandShakeModel,
        success: suspend (response: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        try {
            val body = Json.encodeToString(HandShakeModel.serializer(), handShakeModel)
            val response = postMethod(
                endPoint = "userprofile/oauth/inactivetoken",
                block = { setBody(body) }
            )
            val timeDiff =
                response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<NetworkResponse>()
            val status = response.status.value
            val headers = response.headers
            // The value named authorization holds the response content type and fills the fourth
            // SuccessResponse slot.
            val authorization = response.contentType()
            val successResponse = SuccessResponse(
                data, status, headers, authorization,
                timeDiff, true, 100
            )
            success.invoke(successResponse)
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * Sends the full ZNUserProfile as JSON with PUT to userprofile, the path getUserProfile reads
     * with GET, and decodes only a NetworkResponse back.
     */
    override suspend fun setUserProfile(
        znUserProfile: ZNUserProfile,
        success: suspend (response: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        try {
            val body = Json.encodeToString(ZNUserProfile.serializer(), znUserProfile)
            val response = putMethod(
                endPoint = "userprofile",
                block = { setBody(body) }
            )
            val timeDiff =
                response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<NetworkResponse>()
            val status = response.status.value
            val headers = response.headers
            val authorization = response.contentType()
            val successResponse = SuccessResponse(
                data, status, headers, authorization,
                timeDiff, true, 100
            )
            success.invoke(successResponse)
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * Reverses blockUser on the same path: blockUser posts a JSON body there, while this sends a
     * DELETE.
     */
    override suspend fun unblockUser(
        emailId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The email is sent as the "email_id" query parameter of a DELETE, not as a body.
            val response = deleteMethod("userprofile/share/user/block") {
                parameter("email_id", emailId)
            }
            val responseTime =
                response.responseTime.timestamp - response.requestTime.timestamp
            // The when on the runtime response type picks the decrypted text or normal body
            // conversion; the declared NetworkResponse type supplies the type argument to both
            // branches.
            val data: NetworkResponse = when (response) {
                is DecryptedHttpResponse -> response.getBodyDecrypted()
                else -> response.body()
            }
            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * PUTs the password JSON to userprofile/password and decodes the returned ZNUserPassword,
     * choosing the decode path by response type.
     */
    override suspend fun updateUserPassword(
        password: ZNUserPassword,
        success: suspend (SuccessResponse<ZNUserPassword>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The reified encodeToString looks up the same serializer that
            // ZNUserPassword.serializer() supplies in the other calls, so the JSON has the same
            // shape.
            val data = Json.encodeToString<ZNUserPassword>(password)
            val response = putMethod("userprofile/password") {
                setBody(data)
            }
            val responseTime =
                response.responseTime.timestamp - response.requestTime.timestamp
            val updatedPassword: ZNUserPassword = when (response) {
                is DecryptedHttpResponse -> {
                    response.getBodyDecrypted()
                }
                else -> {
                    response.body()
                }
            }
            success(
                SuccessResponse(
                    updatedPassword,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Takes the same payload type as updateUserPassword but PUTs it to the settings subpath, and
     * always decodes through getBodyDecrypted.
     */
    override suspend fun updateUserPasswordSettings(
        password: ZNUserPassword,
        success: suspend (SuccessResponse<ZNUserPassword>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val json = Json.encodeToString(ZNUserPassword.serializer(), password)

            val response = putMethod(
                endPoint = "userprofile/password/settings"
            ) {
                setBody(json)
            }

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // The reply is decoded as a ZNUserPassword, so success receives the server's version
            // of the settings, not the object that was passed in.
            val body = response.getBodyDecrypted<ZNUserPassword>()

            val successResponse = SuccessResponse(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                timeTaken,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Checks a password with a GET that carries it in the URL query string, and decodes a
     * VerifyPasswordResponse.
     */
    override suspend fun verifyUserPassword(
        password: String,
        success: suspend (SuccessResponse<VerifyPasswordResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endPoint = "userprofile/password/verify"
            ) {
                parameter("password", password)
            }

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // Whether the password matched is read from the decoded VerifyPasswordResponse, not
            // from the callback chosen; a readable reply always goes to success.
            val body = response.getBodyDecrypted<VerifyPasswordResponse>()

            val successResponse = SuccessResponse(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                timeTaken,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            // Network, status and decode failures all end here and reach the caller only through
            // the error callback.
            NetworkUtil.handleException(e, error)
        }
    }
}
