/*
 * Uploads one batch of stored exceptions of a single type, tied to a device row, a user row and a
 * list of processed row ids. The two branches differ only in the auth call (pre-fetched values or
 * a regular auth request) and the network timeout. Both run the same callback: read retry info for
 * the rows, note the current time, build the request, call the network, then write that time back
 * for the same rows. The callback's response is what the auth protocol hands back to the caller.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope

import org.json.JSONArray

// Sends the collected exceptions, either with pre-fetched auth values (time-out mode) or with a regular auth request.
internal class ExceptionManagerSendExceptionsRequest(
    private val withTimeOut: Boolean,
    private val manager: ExceptionManagerImpl,
    private val deviceRowId: Int, private val userRowId: Int,
    private val exceptionType: ExceptionManagerImpl.ExceptionType,
    private val processedRows: ArrayList<Int>, private val crashStatsArray: JSONArray
) {

    /**
     * The returned response is whatever the chosen auth protocol method yields, which the callback
     * passes on as its last expression.
     */
    suspend operator fun invoke(scope: CoroutineScope): AppticsResponse {
        return if (withTimeOut) {
            DebugLogger.debug("AppticsCrashTracker - Called \"makeRequestWithAuthUsingPreFetchedValues\" method.")
            manager.appticsAuthProtocol.makeRequestWithAuthUsingPreFetchedValues(
                deviceRowId = deviceRowId,
                userRowId = userRowId
            ) { network: AppticsNetwork, accessToken: String, deviceInfo: AppticsDeviceInfo, userInfo: AppticsUserInfo? ->

                val retryInfo = manager.getRetryInfo(exceptionType, processedRows)
                // The time is taken before the network call, so the stored value marks when this
                // attempt began rather than when it ended.
                val previousFirstFrameTimestamp = currentTime

                // Identity is one or the other: with user info, the device id is sent and the
                // anonymous id is null, and without user info it is the reverse. A blank org id is
                // sent as null. The three retry fields are all null when getRetryInfo returns
                // null.
                val request = AppticsHttpService.sendExceptions(
                    isDebugViewEnabled = AppticsModule.isDebugViewEnabled,
                    exceptionType = exceptionType.value,
                    authToken = "Bearer $accessToken",
                    mapid = deviceInfo.appticsMapId,
                    apid = deviceInfo.appticsApid,
                    identifier = manager.context.packageName,
                    deviceId = if (userInfo != null) deviceInfo.deviceId else null,
                    anonDeviceId = if (userInfo == null) deviceInfo.anonymousId else null,
                    orgId = userInfo?.appticsOrgId?.takeIf { it.isNotBlank() },
                    userId = userInfo?.appticsUserId,
                    requestBody = manager.buildExceptionPayloadString(
                        crashStatsArray,
                        deviceInfo
                    ),
                    portalId = zsoId,
                    projectID = projectId,
                    frameworkId = deviceInfo.appticsFrameworkId,
                    appVersionId = deviceInfo.appticsAppVersionId,
                    retryCount = retryInfo?.retryCount,
                    firstAttemptTimestamp = retryInfo?.firstAttemptTimestamp,
                    lastAttemptTimestamp = retryInfo?.lastAttemptTimestamp,
                )

                // The aggressive timeout is used only in the pre-fetched-auth branch.
                val timeOutResponse = network.callWith(request, withAggressiveTimeout = true)
                // The response is not checked before this update, so the rows get the new
                // timestamp for both successful and failed replies.
                manager.updatePreviousTimestampToDatabase(
                    processedRows,
                    previousFirstFrameTimestamp,
                    exceptionType
                )

                // The lambda's last expression becomes the result of
                // makeRequestWithAuthUsingPreFetchedValues.
                timeOutResponse
            }
        } else {
            DebugLogger.debug("AppticsCrashTracker - Called \"makeNetworkRequestWithAuth\" method.")
            // This path builds the same request as the branch above, but the auth protocol
            // supplies the token itself.
            manager.appticsAuthProtocol.makeNetworkRequestWithAuth(
                deviceRowId = deviceRowId,
                userRowId = userRowId
            ) { network: AppticsNetwork, accessToken: String, deviceInfo: AppticsDeviceInfo, userInfo: AppticsUserInfo? ->

                val retryInfo = manager.getRetryInfo(exceptionType, processedRows)
                val previousFirstFrameTimestamp = currentTime

                val request = AppticsHttpService.sendExceptions(
                    isDebugViewEnabled = AppticsModule.isDebugViewEnabled,
                    exceptionType = exceptionType.value,
                    authToken = "Bearer $accessToken",
                    mapid = deviceInfo.appticsMapId,
                    apid = deviceInfo.appticsApid,
                    identifier = manager.context.packageName,
                    deviceId = if (userInfo != null) deviceInfo.deviceId else null,
                    anonDeviceId = if (userInfo == null) deviceInfo.anonymousId else null,
                    orgId = userInfo?.appticsOrgId?.takeIf { it.isNotBlank() },
                    userId = userInfo?.appticsUserId,
                    requestBody = manager.buildExceptionPayloadString(
                        crashStatsArray,
                        deviceInfo
                    ),
                    portalId = zsoId,
                    projectID = projectId,
                    frameworkId = deviceInfo.appticsFrameworkId,
                    appVersionId = deviceInfo.appticsAppVersionId,
                    retryCount = retryInfo?.retryCount,
                    firstAttemptTimestamp = retryInfo?.firstAttemptTimestamp,
                    lastAttemptTimestamp = retryInfo?.lastAttemptTimestamp
                )

                // The default timeout is used here, unlike the aggressive one in the pre-fetched
                // branch.
                val regularResponse = network.callWith(request)
                // As in the other branch, the timestamp is written whatever the response status.
                manager.updatePreviousTimestampToDatabase(
                    processedRows,
                    previousFirstFrameTimestamp,
                    exceptionType
                )

                // This response is returned through makeNetworkRequestWithAuth to the caller of
                // invoke.
                regularResponse
            }
        }
    }
}
