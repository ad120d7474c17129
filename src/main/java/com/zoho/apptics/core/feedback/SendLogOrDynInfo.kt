/*
 * Uploads a log or diagnostics attachment for a feedback, choosing the multipart part from the
 * attachment's flags and sending it through the same addAttachment call that image uploads use.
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

internal suspend fun AppticsNetwork.sendLogOrDynInfo(
    authToken: String,
    deviceInfo: AppticsDeviceInfo,
    userInfo: AppticsUserInfo?,
    attachment: AttachmentEntity,
    feedbackEntity: FeedbackEntity
): AppticsResponse {
    // isLogFile selects logfile_compressed; any other attachment, including one with neither flag
    // set, goes as dyninfo_compressed, and both read the file at fileUri as a plain path.
    val multiPartFormData = if (attachment.isLogFile) {
        AppticsRequest.AppticsMultiPartFormData(
            "logfile_compressed",
            "logfile.txt",
            "text/*",
            File(attachment.fileUri)
        )
    } else {
        AppticsRequest.AppticsMultiPartFormData(
            "dyninfo_compressed",
            "dyninfo.txt",
            "text/*",
            File(attachment.fileUri)
        )
    }
    // Only the multipart part differs from sendAttachment; the token, ids and version values are
    // passed the same way.
    val request = AppticsHttpService.addAttachment(
        "Bearer $authToken", deviceInfo.appticsMapId, deviceInfo.appticsApid,
        feedbackEntity.feedbackId,
        zsoId, projectId, multiPartFormData,
        deviceInfo.appticsFrameworkId, deviceInfo.appticsAppVersionId
    )
    return callWith(request)
}
