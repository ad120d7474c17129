package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.core.getAaId
import com.zoho.apptics.core.getApId
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getFrameworkId
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.getMapId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getRandomUUID
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * This class is used to call the fetchToken API to obtain a fresh JWT token.
 */
internal class FreshTokenGenerator(private val context : Context,
                          private val featureFlag : FeatureFlags,
                          private val appticsNetwork: AppticsNetwork,
                          private val preferences: SharedPreferences) {


    private suspend fun callFetchTokenApi(requestBody : JSONObject): AppticsResponse {

        /**
         * Get the random UUID and encrypt it
         */
        val uuid = getRandomUUID(preferences)
        // Without a UUID or a successful encryption the bearer token cannot be built, so a failure
        // response is returned before any network call.
        val encryptedUUID = uuid?.let { context.rsaEncrypt(it) } ?: return AppticsResponse.apiFailureResponse()

        return try {
            // The request body travels inside the JWT payload of this bearer token, not as a
            // separate HTTP body.
            val fetchTokenBearerToken = AppticsHttpService.getBearerToken(
                mappedDeviceId = context.getMapId(),
                tokenIdentifier = context.getApId(),
                encryptedUUID = encryptedUUID,
                encodedJwtPayload = context.getJwtEncodedPayloadString(requestBody.toString()),
                zsoId = getZsoId(),
                projectId = getProjectId(),
                frameworkId = context.getFrameworkId(),
                appVersionId = context.getAppVersionId()
            )

            appticsNetwork.callWith(
                bearerToken = fetchTokenBearerToken
            )
        } catch (ex: Throwable) {
            // Every Throwable, including errors from building the token, becomes a failure
            // response, so fetchToken sees a failed response rather than an exception.
            AppticsResponse.apiFailureResponse()
        }
    }

    suspend fun fetchToken() : String? {
        // Runs on the IO dispatcher because the request does blocking network work.
        return withContext(Dispatchers.IO) {
            val fetchTokenRequestBody = JSONObject()
            fetchTokenRequestBody.put("appversionid", context.getAppVersionId())
            fetchTokenRequestBody.put("aaid", context.getAaId())
            val jwtResponse: AppticsResponse = callFetchTokenApi(fetchTokenRequestBody)
            if (jwtResponse.isSuccess())
                // optString returns an empty string, not null, when "token" is missing, so a
                // successful response with no token yields "".
                jwtResponse.dataJson.optString("token")
            else {
                // Null signals any failed fetch, including a missing UUID or a thrown exception.
                null
            }
        }

    }
}
