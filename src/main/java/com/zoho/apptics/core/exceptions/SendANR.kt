package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo

import org.json.JSONArray

/**
 * Returns a block that sends saved ANR rows and finalizes local sync state.
 *
 * Execution flow:
 * - load the current ANR stats metadata for [processedRows] through
 *   [updateAndGetANRStatsDataForSync]
 * - build the crash upload payload from [anrJSONArray] and current user
 *   identity through [buildExceptionPayload]
 * - send the payload to the exception endpoint and mark the
 *   request as type `ANR`
 * - record the time of this sync for [processedRows] through
 *   [updatePreviousSyncANRStatsTimestampToDatabase]
 *
 * The block returns the [AppticsResponse] of the request.
 */
internal fun sendANR(
    impl: ANRManagerImpl,
    processedRows: ArrayList<Int>,
    anrJSONArray: JSONArray
): suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse {
    return block@{
            network,
            authToken,
            appticsDeviceInfo,
            appticsUserInfo ->
        val anrStatsData = impl.updateAndGetANRStatsDataForSync(processedRows)
        // The time is taken before the request so the stored sync time marks when sending began,
        // not when it ended.
        val currentTS = currentTime
        // The timestamp update in also runs for any response the call returns, not only a
        // successful one.
        network.callWith(
            request = AppticsHttpService.sendExceptions(
                AppticsModule.isDebugViewEnabled,
                ExceptionManagerImpl.ExceptionType.ANR.value,
                "Bearer $authToken",
                appticsDeviceInfo.appticsMapId,
                appticsDeviceInfo.appticsApid,
                identifier = impl.context.packageName,
                deviceId = if (appticsUserInfo != null) appticsDeviceInfo.deviceId else null,
                anonDeviceId = if (appticsUserInfo == null) appticsDeviceInfo.anonymousId else null,
                orgId = if (appticsUserInfo != null &&
                    appticsUserInfo.appticsOrgId.isNotBlank()
                ) {
                    // A blank org id is sent as null, just as when no user is present.
                    appticsUserInfo.appticsOrgId
                } else {
                    // Device id goes with a known user and anonymous id without one, so exactly
                    // one of the two is ever sent.
                    null
                },
                userId = appticsUserInfo?.appticsUserId,
                requestBody = impl.buildExceptionPayload(
                    anrJSONArray,
                    appticsDeviceInfo
                ),
                portalId = zsoId,
                projectID = projectId,
                frameworkId = appticsDeviceInfo.appticsFrameworkId,
                appVersionId = appticsDeviceInfo.appticsAppVersionId,
                retryCount = anrStatsData?.retryCount,
                firstAttemptTimestamp = anrStatsData?.firstAttemptTimestamp,
                lastAttemptTimestamp = anrStatsData?.lastAttemptTimestamp
            )
        ).also {
            // This runs only after callWith returns; if it throws, the rows keep their previous
            // sync time.
            impl.updatePreviousSyncANRStatsTimestampToDatabase(
                processedRows,
                currentTS
            )
        }
    }
}
