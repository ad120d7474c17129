package com.zoho.notebook.whiteboard

import android.os.Build
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConference
import com.zoho.notebook.utils.HandoffAction
import com.zoho.notebook.utils.HandoffPayload
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.RTCPMeetingsRemoteConfigs

/**
 * Starts a meeting for the conference; every outcome ends by hiding the progress dialog, and any
 * failure shows a generic error toast.
 */
internal suspend fun ZPageListActivity.startCollaboratorsMeeting(conference: ZConference,
                                                                 isCameFromHandoff: Boolean, handoffSenderDeviceId: String?) {
    val rtcpUi: RTCPUi = RTCPUi.instance()
    // clientOtp, userId and token must be non-null here, or the !! throws before any session is
    // created.
    val initResult = rtcpUi.initMeetingSession(context = mContext,
        clientOtp = conference.clientOtp!!,
        conferenceName = conference.conferenceKey,
        userId = conference.userId!!,
        token = token!!,
        RTCPMeetingsRemoteConfigs(
            "https://notebook.${AccountUtil().baseDomain}",
            appName = "Notebook",
            meetingAction = RTCPMeetingsRemoteConfigs.Action.START,
            usePolling = true)
    )

    if (initResult.isSuccess) {
        rtcpUi.setAlwaysShowMeetingControls(
            isAlwaysShown = {
               true
            })

        rtcpUi.setRTCPMemberProfilePicLoader(CollaboratorAvatarLambda(this).content)

        RTCPUi.setRTCPUiLogger(CollaboratorLogger())

        rtcpUi.setNotificationIcon(R.drawable.notebook_icon)

        rtcpUi.setAskConfirmationBeforeLeave {
            true
        }

        // A whiteboard with no title still starts a meeting, using an empty topic.
        val startMeetingResult = rtcpUi.startMeeting(topic = zWhiteBoard?.title ?: "",
            enableChat = true,
            enable1to1 = true,
            showTitleOnPip = true)

        if (startMeetingResult.isSuccess) {
            hideProgressDialog()
            // Handoff is turned off once the meeting runs; only a handoff launch with a sender id
            // informs that sender device.
            samsungHandoffHelper.disableHandoff()
            if (isCameFromHandoff && !handoffSenderDeviceId.isNullOrEmpty()) {
                sendMeetingConfirmationToastOnSenderDevice(handoffSenderDeviceId)
            }
        }

        if (!startMeetingResult.isSuccess) {
            hideProgressDialog()
            with(KtExtensions) { toast(resources.getString(R.string.something_wrong)) }
        }

        // Leaving picture-in-picture (false) reopens the full meeting view; this listener is set
        // only after a successful init.
        rtcpUi.setPIPModeChangedListener {
            if (!it) rtcpUi.openMeetingView()

        }
    }

    if (!initResult.isSuccess) {
        hideProgressDialog()
        with(KtExtensions) { toast(resources.getString(R.string.something_wrong)) }
    }
}

/** Tells the device that handed the whiteboard over that the meeting runs here: it shows a toast naming this device. */
private fun ZPageListActivity.sendMeetingConfirmationToastOnSenderDevice(senderDeviceId: String) {
    samsungHandoffHelper.sendDataToOtherDevices(HandoffPayload("com.zoho.notebook.whiteboard", HandoffAction.TOAST,
        AccountUtil().getZUID(), senderDeviceId, mapOf("deviceName" to Build.MODEL)))
}
