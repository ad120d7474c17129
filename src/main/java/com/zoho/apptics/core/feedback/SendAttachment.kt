/*
 * Uploads one image attachment file for a feedback through the Apptics HTTP service,
 * authenticating with a bearer token and identifying the app by device info, zsoId and projectId.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.zsoId
import java.io.File

internal suspend fun AppticsNetwork.sendAttachment(
    authToken: String,
    deviceInfo: AppticsDeviceInfo,
    userInfo: AppticsUserInfo?,
    attachmentFile: File,
    feedbackEntity: FeedbackEntity
): AppticsResponse {

    val request = AppticsHttpService.addAttachment(
        "Bearer $authToken", deviceInfo.appticsMapId, deviceInfo.appticsApid,
        feedbackEntity.feedbackId,
        zsoId, projectId,
        AppticsRequest.AppticsMultiPartFormData("attachment", attachmentFile.name, "image/*", attachmentFile),
        deviceInfo.appticsFrameworkId, deviceInfo.appticsAppVersionId
    )
    return callWith(request)
}
