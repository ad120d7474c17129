/*
 * Refreshes the JWT held in an AppticsJwtInfo and saves the new token to the jwt table.
 * refreshToken drives the flow: it builds a request body with getRefreshTokenRequestBody, clears
 * and saves the stored token, sends the body through callFetchTokenApi and passes the response to
 * processResponse. The body carries either the session token taken from the current JWT payload
 * or, when there is none, a device UUID read from the database. INVALID_DATA and
 * REFRESH_TOKEN_EXPIRED responses get one retry with a rebuilt body, and processResponse resets
 * the SDK on INVALID_DATA or INVALID_ATTEMPT.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.aaId
import com.zoho.apptics.core.apId
import com.zoho.apptics.core.appVersionId
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.frameworkId
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.mapId
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.randomUUID
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.rsaDecrypt
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class TokenRefresher(
    private val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val featureFlags: FeatureFlags,
    private val appticsNetwork: AppticsNetwork,
    private val preferences: SharedPreferences,
    private val appticsResetManager: ResetApptics
) {

    /**
     * Never returns null: a missing stored random UUID, a null encryption result or any exception
     * while building or sending the request all give apiFailureResponse.
     */
    private suspend fun callFetchTokenApi(requestBody: JSONObject): AppticsResponse {
        val uuidEnc = preferences.randomUUID?.let { context.rsaEncrypt(it) }
            ?: return AppticsResponse.apiFailureResponse()
        // runCatching turns any throw from getBearerToken or callWith into null, which the return
        // below maps to a failure response.
        val response = runCatching {
            with(AppticsHttpService) {
                getBearerToken(
                    context.mapId,
                    context.apId,
                    uuidEnc,
                    context.getJwtEncodedPayloadString(requestBody.toString()),
                    zsoId,
                    projectId,
                    context.frameworkId,
                    context.appVersionId
                )
            }.let { token -> appticsNetwork.callWith(request = token) }
        }.getOrNull()
        return response ?: AppticsResponse.apiFailureResponse()
    }

    /**
     * Returns null on any Throwable, including a malformed JWT, or when the device info or
     * last-synced UUID lookup yields null.
     */
    suspend fun getRefreshTokenRequestBody(jwtInfo: AppticsJwtInfo): JSONObject? =
        withContext(Dispatchers.IO) {
            try {
                JSONObject().apply {
                    put("appversionid", context.appVersionId)
                    put("aaid", context.aaId)
                    // The JWT's middle segment is decoded as unpadded base64url, parsed as JSON
                    // and its sessionToken is RSA-decrypted. An empty authToken gives null and
                    // selects the UUID branch; a token without a second dot segment throws, and
                    // the catch turns the whole body into null.
                    val sessionToken =
                        if (jwtInfo.authToken == "") null else JSONObject(
                            String(
                                Base64.decode(
                                    jwtInfo.authToken.split(".")[1],
                                    Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
                                ),
                                Charsets.UTF_8
                            )
                        ).getString("sessionToken")
                            .run { context.rsaDecrypt(this) }
                    if (sessionToken == null) {
                        // The device row is only checked for presence; anonymous tokens look it up
                        // by mappedIdForRefresh, others by mappedDeviceId.
                        val deviceInfo =
                            appticsDB.safeDbCall {
                                it.deviceDao.getDeviceInfoWithAppticsDeviceId(
                                    if (jwtInfo.isAnonymous) jwtInfo.mappedIdForRefresh else jwtInfo.mappedDeviceId
                                )
                            }
                                ?: return@withContext null

                        val uuid = appticsDB.safeDbCall {
                            it.deviceDao.getUuidForLastSyncedDevice()
                        } ?: return@withContext null
                        put("uuid", uuid.run { context.rsaEncrypt(this) })
                        if (jwtInfo.isAnonymous) {
                            put("deviceid", jwtInfo.mappedIdForRefresh)
                            put("anondeviceid", jwtInfo.mappedDeviceId)
                            put("time", jwtInfo.anonymousIdTime)
                        } else {
                            put("deviceid", jwtInfo.mappedDeviceId)
                            // Ids are kept only if the user manager finds the user and it is not
                            // flagged fromOldSDK; if none remain, the userids key is left out.
                            // This filter is what lets the INVALID_DATA retry in refreshToken drop
                            // marked users.
                            if (jwtInfo.mappedUserIds.isNotEmpty()) {
                                val userIds = JSONArray()
                                jwtInfo.mappedUserIds.forEach { id ->
                                    AppticsCoreGraph.appticsUserManager.getUserWithAppticsId(id)
                                        ?.let { user ->
                                            if (!user.fromOldSDK) {
                                                userIds.put(id)
                                            }
                                        }
                                }
                                if (userIds.length() > 0) {
                                    put("userids", userIds)
                                }
                            }
                        }
                    } else {
                        put("sessionToken", sessionToken.run { context.rsaEncrypt(this) })
                        if (jwtInfo.isAnonymous) {
                            put("deviceid", jwtInfo.mappedIdForRefresh)
                            put("anondeviceid", jwtInfo.mappedDeviceId)
                            put("time", jwtInfo.anonymousIdTime)
                        } else {
                            put("deviceid", jwtInfo.mappedDeviceId)
                            if (jwtInfo.mappedUserIds.isNotEmpty()) {
                                // Unlike the UUID branch, every mapped id is sent here without any
                                // filtering.
                                val userIds = JSONArray()
                                jwtInfo.mappedUserIds.forEach { id ->
                                    userIds.put(id)
                                }
                                put("userids", userIds)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                null
            }
        }

    /**
     * optString yields "" for a missing key, so a success without the expected token returns ""
     * and saves nothing; a non-empty token is stamped with currentTime and persisted.
     */
    suspend fun processResponse(
        response: AppticsResponse,
        jwtInfo: AppticsJwtInfo
    ): String? = withContext(
        Dispatchers.IO
    ) {
        if (response.isSuccess) {
            val token =
                if (jwtInfo.isAnonymous) response.dataJson.optString("anon_token") else response.dataJson.optString(
                    "token"
                )
            if (token.length > 0) {
                jwtInfo.fetchedTimeInMillis = currentTime
                jwtInfo.authToken = token
                appticsDB.safeDbCall { it.jwtDao.update(jwtInfo) }
            }
            token
        } else {
            // Reset happens only for these two codes; every other failure just returns null.
            if (response.statusCode == AppticsResponse.StatusCodes.INVALID_DATA || response.statusCode == AppticsResponse.StatusCodes.INVALID_ATTEMPT) {
                appticsResetManager.reset()
            }
            null
        }
    }

    /**
     * Returns the new token, "" or null; null whenever the body cannot be built.
     */
    suspend fun refreshToken(jwtInfo: AppticsJwtInfo) = withContext(
        Dispatchers.IO
    ) {
        var response: AppticsResponse? = null
        getRefreshTokenRequestBody(jwtInfo)?.let {
            // The stored token is cleared before the call, so every rebuilt body in the retries
            // below finds an empty authToken and uses the device UUID branch.
            jwtInfo.authToken = ""
            appticsDB.safeDbCall { it.jwtDao.update(jwtInfo) }
            response = callFetchTokenApi(it)
            // Each mapped id that parses as a Long is marked as from the old SDK. For ids
            // ["123","abc"], "123" is marked and "abc" throws and is skipped, so one retry
            // follows. If no id parses, control reaches processResponse at the end, which resets
            // on INVALID_DATA.
            if (response?.statusCode == AppticsResponse.StatusCodes.INVALID_DATA) {
                var isUserMarked = false
                jwtInfo.mappedUserIds.forEach { id ->
                    try {
                        id.toLong()
                        AppticsCoreGraph.appticsUserManager.markUserIdAsObtainedFromOldSDK(id)
                        isUserMarked = true
                    } catch (e: Exception) {
                    }
                }
                if (isUserMarked) {
                    getRefreshTokenRequestBody(jwtInfo)?.let { body ->
                        response = callFetchTokenApi(body)
                        // The retry's result is final: no further status checks are made on it.
                        return@withContext processResponse(
                            response ?: return@withContext null,
                            jwtInfo
                        )
                    }
                    return@withContext null
                }
            }
            // An expired refresh token gets one immediate retry, sent with the device UUID because
            // authToken is now empty.
            if (response?.statusCode == AppticsResponse.StatusCodes.REFRESH_TOKEN_EXPIRED) {
                // Immediate reattempt
                getRefreshTokenRequestBody(jwtInfo)?.let { body ->
                    response = callFetchTokenApi(body)
                    return@withContext processResponse(
                        response ?: return@withContext null,
                        jwtInfo
                    )
                }
                return@withContext null
            }
        } ?: return@withContext null

        // Responses with any other status are processed once, without a retry.
        processResponse(response ?: return@withContext null, jwtInfo)
    }

}
