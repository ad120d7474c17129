package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.HandShakeModel
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword
import com.zoho.notebook_api_kit.util.NetworkUtil
import kotlinx.serialization.json.Json

/**
 * Profile calls for the user: each posts a JSON body and reports through exactly one of the
 * success or error callbacks.
 */
class UserProfileNetworkImpl : BaseApiHelper(), UserProfileRepository {

    override suspend fun createInactiveToken(feature: String, success: suspend (SuccessResponse<NetworkResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        try {
            val modelObj = HandShakeModel()
            modelObj.feature = feature
            // The body is encoded here so a serialization failure is caught below and reaches the
            // error callback rather than escaping.
            val getParam = Json.encodeToString(HandShakeModel.serializer(), modelObj);
            val response = postMethod("userprofile/oauth/inactivetoken", body = { setBody(getParam) })
            NetworkUtil.handleResponse<NetworkResponse>(response, success, error)
        }   catch (e: Exception){
            // Any exception, including network failures, is turned into an ErrorResponse, so
            // callers only ever see the callbacks.
            NetworkUtil.handleException(e, error,)
        }
    }


    override suspend fun createUserPassword(
        password: ZNUserPassword,
        success: suspend (SuccessResponse<ZNUserPassword>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val getParam = Json.encodeToString(ZNUserPassword.serializer(), password);
            val response = postMethod("userprofile/password", body = { setBody(getParam) })
            // The response body is decoded back as ZNUserPassword, the same type that was sent.
            NetworkUtil.handleResponse<ZNUserPassword>(response, success, error)
        }   catch (e: Exception){
            NetworkUtil.handleException(e, error,)
        }
    }
}
