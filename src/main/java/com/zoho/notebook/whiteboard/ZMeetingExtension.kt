/*
 * Extension functions on the app's activities that look up active conferences, join a meeting and
 * open whiteboards from a handoff payload. Conference data comes from zSpaceViewModel through an
 * error callback and a result callback, and toasts and dialog changes are posted to the UI thread.
 * Joining runs in steps: joinMeeting shows a progress dialog and asks for a client OTP,
 * joinMeetingWithClientOtp gets the account token and starts an RTCPUi session on an IO coroutine,
 * and onMeetingInitSuccess configures RTCPUi and joins. Each failure along this path hides the
 * dialog and shows a generic error toast.
 */
package com.zoho.notebook.whiteboard

import androidx.appcompat.content.res.AppCompatResources
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.GlideImage
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConference
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConferenceResponse
import com.zoho.notebook.sharing.ZMeetingNotificationHelper
import com.zoho.notebook.spaces.startWhiteBoardListActivity
import com.zoho.notebook.utils.HandoffPayload
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.RTCPMeetingsRemoteConfigs
import com.zoho.rtcp_ui.logger.RTCPUiLogger
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A failed request shows a toast, and a received response goes to activeConferenceReceived, which
 * turns conferences into notifications.
 */
fun BaseActivity.getActiveConference() {
    zSpaceViewModel.getActiveConference({
        runOnUiThread { this.toast(this.resources.getString(R.string.something_wrong)) }
    }) { response ->
        activeConferenceReceived(this, response)
    }
}

/**
 * A response with no code, or with any code other than 204, is treated as holding conferences.
 * With code 204 nothing is shown, even if the list is not empty. A null response shows the error
 * toast instead.
 */
private fun activeConferenceReceived(activity: BaseActivity, response: ZConferenceResponse?) {
    if (response != null) {
        if (response.code == null || response.code != HttpURLConnection.HTTP_NO_CONTENT) {
            // Only conferences with a userId get a notification. If there are three conferences
            // and one has a null userId, two notifications are shown.
            response.conferences.forEach { conferenceData ->
                if (conferenceData.userId != null) {
                    // The helper is built with the application context, not the activity, and a
                    // new one is made for each conference.
                    val applicationContext = NoteBookApplication.getInstance().applicationContext
                    val zMeetingNotificationHelper = ZMeetingNotificationHelper(applicationContext)
                    // A null resourceId, userId or owner is passed on as an empty string.
                    zMeetingNotificationHelper.showNotificationForMeetingOnCreate(
                        activity.zNoteDataHelper, conferenceData.resourceId ?: "",
                        conferenceData.conferenceKey, conferenceData.userId ?: "", conferenceData.conferenceOwner ?: ""
                    )
                }
            }
        }
    } else {
        activity.runOnUiThread { activity.toast(activity.resources.getString(R.string.something_wrong)) }
    }
}

/**
 * The result is whatever isMeetingRunning holds when the function returns. It is true only if the
 * result callback has already set it because some conference's resourceId equals whiteBoardId. A
 * null response or a null list gives false through the == true check.
 */
fun ZPageListActivity.isAlreadyMeetingRunning(whiteBoardId: String): Boolean {
    var isMeetingRunning = false
    zSpaceViewModel.getActiveConference(
        { onMeetingCheckRequested(this) },
        { response ->
            isMeetingRunning = response?.conferences?.any { conferenceInfo ->
                conferenceInfo.resourceId == whiteBoardId
            } == true
        }
    )
    return isMeetingRunning
}

private fun onMeetingCheckRequested(activity: ZPageListActivity) {
    activity.runOnUiThread { showMeetingCheckErrorToast(activity) }
}

private fun showMeetingCheckErrorToast(activity: ZPageListActivity) {
    activity.toast(activity.resources.getString(R.string.something_wrong))
}

fun BaseActivity.joinMeeting(conferenceKey: String, userId: String, resourceId: String) {
    // The scope is created on each call, with its own Job on the IO dispatcher, and it hosts the
    // token fetch and session start.
    val scope = CoroutineScope(Job() + Dispatchers.IO)

    val accountsSDK = IAMOAuth2SDK.getInstance(this)
    val currentUser = accountsSDK.currentUser

    // The OTP error path, a null OTP response, a failed session start and the join result in
    // onMeetingInitSuccess each hide this dialog.
    showProgressDialog()
    zSpaceViewModel.getClientOTP(conferenceKey, userId, {
        runOnUiThread {
            hideProgressDialog()
            toast(resources.getString(R.string.something_wrong))
        }
    }) { response ->
        response?.let {
            joinMeetingWithClientOtp(response, scope, currentUser, accountsSDK, userId, resourceId)
        } ?: runOnUiThread {
            hideProgressDialog()
            toast(resources.getString(R.string.something_wrong))
        }
    }
}

/**
 * The OAuth token for the current user is fetched on the IO scope. The session is then started
 * with the client OTP, the conference key and a config using the meetings base URL, the "Notebook"
 * label and the JOIN action.
 */
private fun BaseActivity.joinMeetingWithClientOtp(
    response: ZConference,
    scope: CoroutineScope,
    currentUser: UserData?,
    accountsSDK: IAMOAuth2SDK,
    userId: String,
    resourceId: String
) = scope.launch {
    if (currentUser != null) {
        val iamToken = accountsSDK.getToken(currentUser)
        val token = iamToken?.token
        val rtcpUI = RTCPUi.instance()
        val clientOTP = response.clientOtp!!
        val conferenceKey = response.conferenceKey
        val result = rtcpUI.initMeetingSession(
            this@joinMeetingWithClientOtp, clientOTP, conferenceKey, userId, token!!, RTCPMeetingsRemoteConfigs(
                meetingsBaseUrl(),
                "Notebook",
                RTCPMeetingsRemoteConfigs.Action.JOIN,
                null,
                null,
                false,
                true
            )
        )
        // Success and failure are checked separately but are mutually exclusive; exactly one
        // branch runs, on the main thread, as both touch views.
        withContext(Dispatchers.Main) {
            if (result.isSuccess) {
                // The token is passed on so that profile picture requests can be authenticated.
                onMeetingInitSuccess(rtcpUI, resourceId, token)
            }
            if (!result.isSuccess) {
                hideProgressDialog()
                toast(resources.getString(R.string.something_wrong))
            }
        }
    }
}

/**
 * The whiteboard list for the resource opens first. All RTCPUi settings, including controls,
 * profile pictures, logger, icon and leave confirmation, are applied before joinMeeting is called.
 */
private fun BaseActivity.onMeetingInitSuccess(rtcpUI: RTCPUi, resourceId: String, token: String) {
    resourceId.startWhiteBoardListActivity(this, true)
    rtcpUI.setAlwaysShowMeetingControls { true }
    setUpPictureHelper(rtcpUI, token)
    // RTCPUi debug and error messages are sent to the app Log, with each message converted by
    // toString.
    RTCPUi.setRTCPUiLogger(object : RTCPUiLogger {
        override fun logD(tag: String?, message: Any) {
            Log.d(tag, message.toString())
        }

        override fun logE(tag: String?, message: Any) {
            Log.e(tag, message.toString())
        }
    })

    rtcpUI.setNotificationIcon(R.drawable.notebook_icon)
    rtcpUI.setAskConfirmationBeforeLeave { true }
    // If the join succeeds, handoff is disabled and the dialog is hidden. If it fails, the dialog
    // is hidden and an error toast is shown.
    val result = rtcpUI.joinMeeting(true, true, true)
    if (result.isSuccess) {
        samsungHandoffHelper.disableHandoff()
        hideProgressDialog()
    }
    if (!result.isSuccess) {
        hideProgressDialog()
        toast(resources.getString(R.string.something_wrong))
    }
    // The listener is registered after the join attempt. When it receives false, the meeting view
    // is opened again.
    rtcpUI.setPIPModeChangedListener { shouldOpenMeeting ->
        if (!shouldOpenMeeting) {
            rtcpUI.openMeetingView()
        }
    }
}

private fun BaseActivity.setUpPictureHelper(rtcpUI: RTCPUi, token: String) {
    // For each member, an authenticated contacts thumbnail URL is built from the member's userId,
    // the current base domain and the token captured here. The profile_avatar drawable is passed
    // to GlideImage.
    rtcpUI.setRTCPMemberProfilePicLoader { memberUIItem, modifier, contentAlignment, contentScale, error, placeholder ->
        GlideImage(
            modifier,
            Headers.getUrlWithAuthenticatedHeaders(
                "https://contacts." + AccountUtil().baseDomain + "/file/download?t=user&fs=thumb&ID=" + memberUIItem.userId,
                this,
                token
            ),
            { it },
            contentAlignment,
            AppCompatResources.getDrawable(this, R.drawable.profile_avatar)!!,
            "",
            contentScale
        )
    }
}

fun BaseActivity.startMeeting(payload: HandoffPayload) {
    // Only entries keyed "whiteboard" are acted on, and other keys are ignored. Each whiteboard
    // entry opens its own list activity with the payload's deviceId.
    for (dataItem in payload.data) {
        when(dataItem.key) {
            "whiteboard" -> {
                // The value must be a String, because the cast throws ClassCastException for any
                // other type.
                val id: String = dataItem.value as String
                id.startWhiteBoardListActivity(this, false, true, payload.deviceId)
            }
        }
    }
}
