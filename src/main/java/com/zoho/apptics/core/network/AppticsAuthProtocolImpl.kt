/*
 * Runs a caller's network lambda with authentication. It loads the stored device row and gets a
 * bearer token from the JWT manager. The token is keyed by the device id when a user row is given,
 * and by the anonymous id otherwise. The lambda then receives the network, the token, the device
 * and the user. makeNetworkRequestWithAuth first syncs the device, then the user if one is given.
 * It resets on invalid-data or invalid-attempt failures and retries once with a forced token when
 * the session expires. makeRequestWithAuthUsingPreFetchedValues skips syncing and refuses
 * incomplete stored records.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppticsAuthProtocolImpl(
    private val appticsNetwork: AppticsNetwork,
    private val appticsJwtManager: AppticsJwtManager,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticResetManager: ResetApptics
) : AppticsAuthProtocol {

    /**
     * True only when every id differs from -1 and deviceId is non-empty.
     */
    private fun isValidDevice(deviceInfo: AppticsDeviceInfo): Boolean{
        return deviceInfo.modelId != -1L && deviceInfo.osVersionId != -1L && deviceInfo.deviceId.isNotEmpty()
                && deviceInfo.timeZoneId != -1L && deviceInfo.deviceTypeId != -1L
    }

    override suspend fun makeNetworkRequestWithAuth(
        deviceRowId: Int,
        userRowId: Int,
        networkRequest: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse {
        return withContext(Dispatchers.IO) {

            // A missing row fails before any sync is attempted.
            val deviceInfo = appticsDeviceManager.getDeviceInfoWithId(deviceRowId)
                ?: return@withContext AppticsResponse.apiFailureResponse()

            // The device is synced before the user, and a failed sync result is returned
            // unchanged.
            val syncDeviceRes = appticsDeviceManager.syncDeviceWithRetry()
            if (!syncDeviceRes.isSuccess) {
                return@withContext syncDeviceRes
            }

            val userDetails = if (userRowId != -1) {
                val syncUserRes = appticsUserManager.syncUserWithRetry(userRowId)
                if (!syncUserRes.isSuccess) {
                    return@withContext syncUserRes
                }
                // Read only after a successful sync, but the user can still be null.
                appticsUserManager.getUserWithRowId(userRowId)
            } else {
                null
            }

            // Fetched even when the stored record is complete, so a null here throws in either
            // case.
            val tempDeviceDetails = appticsDeviceManager.getCurrentDeviceInfo()
                ?: throw IllegalStateException("Apptics current device info is null.")
            // Same check as isValidDevice. For example, a stored record with timeZoneId -1 is
            // replaced by the current device info.
            val deviceDataInfo =
                if (deviceInfo.modelId != -1L && deviceInfo.osVersionId != -1L && deviceInfo.deviceId.isNotEmpty()
                    && deviceInfo.timeZoneId != -1L && deviceInfo.deviceTypeId != -1L
                ) {
                    deviceInfo
                } else {
                    tempDeviceDetails
                }

            // A device whose meta JSON cannot be built is rejected before any token is requested.
            if (deviceDataInfo.asMetaJson() == null) {
                return@withContext AppticsResponse.apiFailureResponse()
            }

            val appticsUid = if (userRowId != -1) {
                deviceDataInfo.deviceId
            } else {
                deviceDataInfo.anonymousId
            }
            val bToken = appticsJwtManager.getBearerToken(appticsUid)
            if (bToken == null) {
                return@withContext AppticsResponse.apiFailureResponse()
            }
            val networkResponse =
                networkRequest(appticsNetwork, bToken, deviceDataInfo, userDetails)

            // A reset happens on these two failure codes, and the failed response is still
            // returned afterward.
            if (networkResponse.isSuccess.not().and(
                    networkResponse.statusCode == AppticsResponse.StatusCodes.INVALID_DATA ||
                            networkResponse.statusCode == AppticsResponse.StatusCodes.INVALID_ATTEMPT)
            ) {
                appticResetManager.reset()
            }

            if (networkResponse.isSuccess.not()) {
                // The token is fetched again with the refresh flag true and the lambda runs once
                // more. Its second result is returned unchecked, so there is at most one retry.
                if (networkResponse.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                    val changedAppticsUiud = if (userRowId != -1) {
                        deviceDataInfo.deviceId
                    } else {
                        deviceDataInfo.anonymousId
                    }
                    val newBToken =
                        appticsJwtManager.getBearerToken(changedAppticsUiud, true)
                    if (newBToken == null) {
                        return@withContext AppticsResponse.apiFailureResponse()
                    } else {
                        return@withContext networkRequest(
                            appticsNetwork,
                            newBToken,
                            deviceDataInfo,
                            userDetails
                        )
                    }
                } else {
                    return@withContext networkResponse
                }
            } else {
                return@withContext networkResponse
            }
        }
    }

    override suspend fun makeRequestWithAuthUsingPreFetchedValues(
        deviceRowId: Int,
        userRowId: Int,
        networkRequest: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse {

        return withContext(Dispatchers.IO) {

            val deviceInfo = appticsDeviceManager.getDeviceInfoWithId(deviceRowId)
                ?: return@withContext AppticsResponse.apiFailureResponse()

            // Unlike the synced path, there is no fallback to the current device info.
            if (isValidDevice(deviceInfo).not()) {
                return@withContext AppticsResponse.apiFailureResponse()
            }

            val userDetails = if (userRowId != -1) {
                appticsUserManager.getUserWithRowId(userRowId)
            } else {
                null
            }

            if (userDetails != null) {
                // An empty (not null) appticsUserId, or an orgId with a blank appticsOrgId, is
                // rejected.
                if (userDetails.appticsUserId?.isEmpty() == true) {
                    return@withContext AppticsResponse.apiFailureResponse()
                } else if (userDetails.orgId.isNullOrBlank().not() && userDetails.appticsOrgId.isBlank()) {
                    return@withContext AppticsResponse.apiFailureResponse()
                }
            }

            val appticsUid = if (userRowId != -1) {
                deviceInfo.deviceId
            } else {
                deviceInfo.anonymousId
            }
            // A null token, with network fetching disabled, becomes a failure.
            val bToken = appticsJwtManager.getBearerToken(appticsUid, dontFetchFromNetwork = true)
            if (bToken == null) {
                return@withContext AppticsResponse.apiFailureResponse()
            }
            // There is no reset or session-expiry retry here, and the response is returned as is.
            return@withContext networkRequest(appticsNetwork, bToken, deviceInfo, userDetails)
        }
    }

}
