/*
 * Sends one feedback upload. The device meta JSON and the stored feedback info are wrapped in one
 * JSON object, gzipped, and passed with the auth and identity fields to addFeedback. The request
 * runs through callWith, and its AppticsResponse is returned unchanged.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.zsoId
import org.json.JSONObject

internal suspend fun sendFeedbackRequest(
    network: AppticsNetwork, accessToken: String, appticsDeviceInfo: AppticsDeviceInfo,
    appticsUserInfo: AppticsUserInfo?, feedbackEntity: FeedbackEntity, applicationContext: Context
): AppticsResponse {
    val finalJson = JSONObject().apply {
        // The !! throws a NullPointerException if asMetaJson returns null, and then no request is
        // built.
        put("meta", appticsDeviceInfo.asMetaJson()!!)
        put("feedinfo", JSONObject(feedbackEntity.feedInfoJson))
    }
    // Identity depends on user info. With a user, deviceId and userId are sent, and orgId too
    // unless blank. Without one, only anonDeviceId is set. guestMam is RSA-encrypted only when
    // non-empty, otherwise null.
    return network.callWith(
        request = AppticsHttpService.addFeedback(
            authToken = "Bearer $accessToken",
            mapid = appticsDeviceInfo.appticsMapId,
            apid = appticsDeviceInfo.appticsApid,
            guestMam = if (feedbackEntity.guestMam.isNotEmpty()) applicationContext.rsaEncrypt(
                feedbackEntity.guestMam
            ) else null,
            deviceId = if (appticsUserInfo != null) appticsDeviceInfo.deviceId else null,
            orgId = if (appticsUserInfo != null && appticsUserInfo.appticsOrgId.isNotBlank()) appticsUserInfo.appticsOrgId else null,
            userId = appticsUserInfo?.appticsUserId,
            anonDeviceId = if (appticsUserInfo == null) appticsDeviceInfo.anonymousId else null,
            feedInfo = applicationContext.gzippedString(finalJson.toString()),
            portalId = zsoId,
            projectID = projectId,
            frameworkId = appticsDeviceInfo.appticsFrameworkId,
            appVersionId = appticsDeviceInfo.appticsAppVersionId
        )
    )
}
