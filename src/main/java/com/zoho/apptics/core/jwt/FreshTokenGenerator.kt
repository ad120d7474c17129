/*
 * Requests a fresh JWT from the fetch-token endpoint. fetchToken builds a JSON body with the app
 * version id and aaid and hands it to callFetchTokenApi. That method encrypts the stored random
 * UUID, encodes the body and sends the request built by AppticsHttpService. Only the response's
 * token field is returned; an unsuccessful response gives null.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.core.aaId
import com.zoho.apptics.core.apId
import com.zoho.apptics.core.appVersionId
import com.zoho.apptics.core.frameworkId
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.mapId
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.randomUUID
import com.zoho.apptics.core.zsoId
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
        val uuid = preferences.randomUUID
        // With no stored UUID, no request is sent and a failure response is returned at once.
        val encryptedUUID = uuid?.let { context.rsaEncrypt(it) } ?: return AppticsResponse.apiFailureResponse()

        return try {
            val fetchTokenBearerToken = AppticsHttpService.getBearerToken(
                mapid = context.mapId,
                apid = context.apId,
                uuid = encryptedUUID,
                requestBody = context.getJwtEncodedPayloadString(requestBody.toString()),
                portalId = zsoId,
                projectID = projectId,
                frameworkId = context.frameworkId,
                appVersionId = context.appVersionId
            )

            appticsNetwork.callWith(
                request = fetchTokenBearerToken
            )
        } catch (ex: Throwable) {
            // Any throwable from building or sending the request becomes a failure response, so
            // the caller only has to check isSuccess.
            AppticsResponse.apiFailureResponse()
        }
    }

    suspend fun fetchToken() : String? {
        // The body building and network call are moved onto the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val fetchTokenRequestBody = JSONObject()
            fetchTokenRequestBody.put("appversionid", context.appVersionId)
            fetchTokenRequestBody.put("aaid", context.aaId)
            val jwtResponse: AppticsResponse = callFetchTokenApi(fetchTokenRequestBody)
            if (jwtResponse.isSuccess)
                // If the token key is absent, optString gives an empty string rather than null.
                jwtResponse.dataJson.optString("token")
            else {
                null
            }
        }

    }
}
