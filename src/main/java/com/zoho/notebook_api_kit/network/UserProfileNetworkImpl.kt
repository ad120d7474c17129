package com.zoho.notebook_api_kit.network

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

// Request-builder lambdas that set the query parameters, form data and request bodies
// for the user profile calls.
class UserProfileNetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig
) : UserProfileRepository, BaseApiHelper(znApiConfig, httpClient) {

    /**
     * Each entry yields a request-builder block for one user profile call; an empty block sends
     * the request with no extra parameters or body.
     */
    companion object {
        /**
         * The email string is sent verbatim as the form value, so callers pass the JSON payload
         * the endpoint expects, not a bare address.
         */
        private fun lambdaBlockUser(email: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                blockUserForm(email)
            }))
        }

        /**
         * Every form body uses the single field "JSONString"; the whole payload travels as one
         * multipart part rather than as separate fields.
         */
        private fun FormBuilder.blockUserForm(body: String) {
            append(key = "JSONString", value = body)
        }

        private fun lambdaCreateInactiveToken(body: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                createInactiveTokenForm(body)
            }))
        }

        private fun FormBuilder.createInactiveTokenForm(json: String) {
            append(key = "JSONString", value = json)
        }

        private fun lambdaCreateUserPassword(body: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                createUserPasswordForm(body)
            }))
        }

        private fun FormBuilder.createUserPasswordForm(body: String) {
            append(key = "JSONString", value = body)
        }

        /**
         * The feature is fixed to "EMAIL_IN" here, unlike the status and client-ID lookups, which
         * take the feature from the caller.
         */
        private fun lambdaDeleteEmailIn(): HttpRequestBuilder.() -> Unit = {
            parameter(key = "feature", value = "EMAIL_IN")
        }

        /**
         * The password goes into the query string rather than a multipart body, so it appears in
         * the request URL.
         */
        private fun lambdaDeleteUserPassword(password: String): HttpRequestBuilder.() -> Unit = {
            parameter(key = "password", value = password)
        }

        /**
         * Shared vals instead of functions, since a block with no inputs can be reused for every
         * call.
         */
        private val lambdaEnableEmailIn: HttpRequestBuilder.() -> Unit = {}

        private val lambdaGetBlockedUsers: HttpRequestBuilder.() -> Unit = {}

        private fun lambdaGetClientZID(feature: String): HttpRequestBuilder.() -> Unit = {
            parameter(key = "feature", value = feature)
        }

        private fun lambdaGetContacts(query: String): HttpRequestBuilder.() -> Unit = {
            parameter(key = "query", value = query)
        }

        private fun lambdaGetEmailInStatus(feature: String): HttpRequestBuilder.() -> Unit = {
            parameter(key = "feature", value = feature)
        }

        private val lambdaGetEmailList: HttpRequestBuilder.() -> Unit = {}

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

        private fun lambdaSendHandShakeId(body: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                sendHandShakeIdForm(body)
            }))
        }

        private fun FormBuilder.sendHandShakeIdForm(body: String) {
            append(key = "JSONString", value = body)
        }

        private fun lambdaSetUserProfile(body: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                setUserProfileForm(body)
            }))
        }

        private fun FormBuilder.setUserProfileForm(body: String) {
            append(key = "JSONString", value = body)
        }

        /**
         * Unblocking takes the address as the "email_id" query parameter, while blocking sends it
         * in the "JSONString" form field.
         */
        private fun lambdaUnblockUser(email: String): HttpRequestBuilder.() -> Unit = {
            parameter(key = "email_id", email)
        }

        private fun lambdaUpdateUserPassword(body: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                updateUserPasswordForm(body)
            }))
        }

        private fun FormBuilder.updateUserPasswordForm(body: String) {
            append(key = "JSONString", value = body)
        }

        private fun lambdaUpdateUserPasswordSettings(json: String): HttpRequestBuilder.() -> Unit = {
            setBody(MultiPartFormDataContent(formData {
                updateUserPasswordSettingsForm(json)
            }))
        }

        private fun FormBuilder.updateUserPasswordSettingsForm(json: String) {
            append(key = "JSONString", value = json)
        }

        /**
         * Declared as a function that returns an empty block; it adds nothing to the request.
         */
        private fun lambdaVerifyUserPassword(): HttpRequestBuilder.() -> Unit = {}

    }

}
