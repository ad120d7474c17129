/*
 * Sends one stored engagement payload to the server and records when it was synced. The device
 * meta is added to the payload, the payload is gzipped, and the retry stats for the row are read.
 * Then either the legacy or the current endpoint is chosen, the request is run, and the sync time
 * is written back for the same row.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import org.json.JSONObject

internal class SendEngagementsResponseLambda(private val payload: JSONObject,
    private val engagementManager: AppticsEngagementManagerImpl, private val engagementRowId: Int){
    suspend operator fun invoke(network:AppticsNetwork, accessToken:String, deviceInfo: AppticsDeviceInfo, userInfo: AppticsUserInfo?):AppticsResponse{
        // The payload is changed in place, so both the gzipped body and the legacy check below see
        // the meta. The !! throws if asMetaJson returns null.
        payload.put("meta",deviceInfo.asMetaJson()!!)
        val engagementPayload = engagementManager.context.gzippedString(payload.toString())
        // If this returns null, the three retry fields are sent as null.
        val engagementStats = engagementManager.updateAndGetEngagementData(engagementRowId)
        // Taken before the request, so the stored sync time is when sending began, not when the
        // response arrived.
        val syncTimestamp = currentTime
        // The parameter after the apid is left at its default value.
        val appticsService = if(engagementManager.isLegacyEvent(payload)){
            // With user info present, deviceId, userId and a non-blank orgId are sent. Without it,
            // only anonDeviceId is set, so exactly one of the two device ids is non-null.
            AppticsHttpService.sendLegacyEngagements(
                "Bearer $accessToken",
                deviceInfo.appticsMapId,
                deviceInfo.appticsApid,
                deviceId = if(userInfo != null) deviceInfo.deviceId else null,
                anonDeviceId = if (userInfo == null) deviceInfo.anonymousId else null,
                orgId = if (userInfo != null && userInfo.appticsOrgId.isNotBlank()) userInfo.appticsOrgId else null,
                userId = userInfo?.appticsUserId,
                requestBody = engagementPayload,
                retryCount = engagementStats?.retryCount,
                firstAttemptTimestamp = engagementStats?.firstAttemptTimestamp,
                lastAttemptTimestamp = engagementStats?.lastAttemptTimestamp
            )
        }else{
            // Compared with the legacy call, this one adds the debug view flag, portal, project,
            // framework and app version ids.
            AppticsHttpService.sendEngagements(
                AppticsModule.isDebugViewEnabled,
                "Bearer $accessToken",
                deviceInfo.appticsMapId,
                deviceInfo.appticsApid,
                deviceId = if(userInfo != null) deviceInfo.deviceId else null,
                anonDeviceId = if(userInfo == null) deviceInfo.anonymousId else null,
                orgId = if(userInfo != null && userInfo.appticsOrgId.isNotBlank()) userInfo.appticsOrgId else null,
                userId = userInfo?.appticsUserId,
                requestBody = engagementPayload,
                portalId = zsoId,
                projectID = projectId,
                frameworkId = deviceInfo.appticsFrameworkId,
                appVersionId = deviceInfo.appticsAppVersionId,
                retryCount = engagementStats?.retryCount,
                firstAttemptTimestamp = engagementStats?.firstAttemptTimestamp,
                lastAttemptTimestamp = engagementStats?.lastAttemptTimestamp
            )
        }
        val response = network.callWith(request = appticsService)
        // This runs only after callWith returns, and it runs whatever the response status is.
        engagementManager.updatePreviousSyncEngagementStatsTimestampToDatabase(engagementRowId, syncTimestamp)
        return response
    }
}
