/*
 * Runs the meeting flow from the whiteboard page. It fetches the collaborators, then shows either
 * the share alert or a checkbox picker. The picked emails become a conference on the server, and
 * the returned conference starts an in-app meeting session. A progress dialog covers each network
 * step, and each success or failure branch hides it. A start that came from a device handoff also
 * sends a toast request back to the sender.
 */
package com.zoho.notebook.whiteboard

import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.obvotec.util.NotebookApiBaseUrlHelper
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZApiUser
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConference
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConferenceApi
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.utils.HandoffAction
import com.zoho.notebook.utils.HandoffPayload
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.RTCPMeetingsRemoteConfigs
import kotlinx.coroutines.launch

/**
 * The whiteboard's collaborators (whom the notes server lists it shared with), each picked, to choose whom the meeting
 * invites: Meet now makes the conference on the notes server and starts it. A whiteboard shared with nobody is offered
 * to be shared first ([ShareAlertListener]), and its collaborators are offered then.
 */
fun ZPageListActivity.showCollaboratorsDialog(isCameFromHandoff: Boolean, senderDeviceId: String?) {
    showProgressDialog()
    // The first lambda is the success path and the trailing one the failure path. Each hides the
    // progress dialog first.
    PrivateSharingCloudBroker(this, zNoteDataHelper, FetchUsersCallback(this, { users ->
        hideProgressDialog()
        // A null user list counts as empty. The name falls back from display name to full name to
        // an empty string, so a user with only a full name is listed by it.
        val collaborators = users.orEmpty().map { SpaceCollaborator(it.display_name ?: it.full_name ?: "", it.email_id ?: "", it.zuid ?: "", true) }
        // With no collaborators there is nobody to invite, so sharing is offered instead of the
        // picker.
        if (collaborators.isEmpty()) showShareAlert() else showMeetNowDialog(collaborators, isCameFromHandoff, senderDeviceId)
    }) {
        hideProgressDialog()
        with(KtExtensions) { toast(resources.getString(R.string.something_wrong)) }
    }).getUsersForPrivateSharedNote(zWhiteBoard?.id, 10, mWhiteBoardId)
}

private fun ZPageListActivity.showShareAlert() {
    val customAlert = CustomAlert(this)
    customAlert.setTitle(getString(R.string.add_collaborators_title))
    customAlert.setPositiveBtnCaption(getString(R.string.invite))
    customAlert.setNegativeBtnCaption(getString(R.string.cancel))
    customAlert.setCustomAlertListener(ShareAlertListener(this, customAlert))
    customAlert.showAlertDialog(this)
}

private fun ZPageListActivity.showMeetNowDialog(collaborators: List<SpaceCollaborator>, isCameFromHandoff: Boolean, senderDeviceId: String?) {
    val dialog = AlertDialog.Builder(this).create()
    // Each collaborator has one Compose state, at the same index, which drives redraws. isSelected
    // on the collaborator is what Meet now filters on, and onPicked updates both.
    val picked = collaborators.map { mutableStateOf(it.isSelected) }
    dialog.setView(ComposeView(this).apply {
        setContent {
            Column {
                collaborators.forEachIndexed { index, collaborator ->
                    val onPicked = { isPicked: Boolean -> collaborator.isSelected = isPicked; picked[index].value = isPicked }
                    // Tapping anywhere on the row flips the current value, and the checkbox passes
                    // its new value to the same handler. A blank name shows the email instead.
                    Row(Modifier.clickable { onPicked(!picked[index].value) }, verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(picked[index].value, onPicked)
                        Text(collaborator.name.ifEmpty { collaborator.email })
                    }
                }
                Row {
                    TextButton({ dialog.dismiss() }, content = ComposableSingletonsZPageListActivity.cancelButtonText)
                    TextButton({
                        // The dialog closes before meetNow shows its progress dialog. With nobody
                        // picked, the conference is still created with an empty user list.
                        dialog.dismiss()
                        meetNow(collaborators.filter { it.isSelected }, isCameFromHandoff, senderDeviceId)
                    }, content = ComposableSingletonsZPageListActivity.meetNowButtonText)
                }
            }
        }
    })
    dialog.show()
}

private fun ZPageListActivity.meetNow(invitees: List<SpaceCollaborator>, isCameFromHandoff: Boolean, senderDeviceId: String?) {
    showProgressDialog()
    // The conference is keyed by the whiteboard id, titled after the whiteboard and carries only
    // the invitees' emails.
    val conference = ZConferenceApi().apply {
        resourceId = mWhiteBoardId
        title = zWhiteBoard?.title
        users = ArrayList(invitees.map { ZApiUser().apply { emailId = it.email } })
    }
    // The first lambda handles failure. On success the suspend start runs in mScope, and the
    // progress dialog stays up until that start hides it.
    zSpaceViewModel.createConference(conference, {
        hideProgressDialog()
        with(KtExtensions) { toast(resources.getString(R.string.something_wrong)) }
    }) { created ->
        mScope.launch { startCollaboratorsMeeting(created, isCameFromHandoff, senderDeviceId) }
    }
}

internal suspend fun ZPageListActivity.startCollaboratorsMeeting(conference: ZConference,
                                                                 isCameFromHandoff: Boolean, handoffSenderDeviceId: String?) {
    val rtcpUi: RTCPUi = RTCPUi.instance()
    // The !! operands throw when the conference lacks a client OTP or user id, or when the
    // activity has no token. The config starts the meeting at meetingsBaseUrl using polling.
    val initResult = rtcpUi.initMeetingSession(context = mContext,
        clientOtp = conference.clientOtp!!,
        conferenceName = conference.conferenceKey,
        userId = conference.userId!!,
        token = token!!,
        RTCPMeetingsRemoteConfigs(
            meetingsBaseUrl(),
            appName = "Notebook",
            meetingAction = RTCPMeetingsRemoteConfigs.Action.START,
            usePolling = true)
    )

    // Meeting UI options are set only after a successful init and before startMeeting.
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

        val startMeetingResult = rtcpUi.startMeeting(topic = zWhiteBoard?.title ?: "",
            enableChat = true,
            enable1to1 = true,
            showTitleOnPip = true)

        if (startMeetingResult.isSuccess) {
            hideProgressDialog()
            // Handoff is switched off once the meeting runs. The sender is told only when this
            // start came from a handoff with a known sender device id.
            samsungHandoffHelper.disableHandoff()
            if (isCameFromHandoff && !handoffSenderDeviceId.isNullOrEmpty()) {
                sendMeetingConfirmationToastOnSenderDevice(handoffSenderDeviceId)
            }
        }

        if (!startMeetingResult.isSuccess) {
            hideProgressDialog()
            with(KtExtensions) { toast(resources.getString(R.string.something_wrong)) }
        }

        // This listener is registered whether or not the start succeeded. When picture-in-picture
        // ends (false), the full meeting view opens again.
        rtcpUi.setPIPModeChangedListener {
            if (!it) rtcpUi.openMeetingView()

        }
    }

    if (!initResult.isSuccess) {
        hideProgressDialog()
        with(KtExtensions) { toast(resources.getString(R.string.something_wrong)) }
    }
}

/**
 * The meetings host: the notes API's host in the signed-in user's data centre (the app's stored base domain is never
 * set); a base domain with its scheme is a whole origin, as for the API kit.
 */
internal fun meetingsBaseUrl(): String {
    val context = NoteBookApplication.getContext()
    // A missing user or data-centre data gives an empty domain, which has no scheme and so falls
    // through to the resolved API base URL.
    val baseDomain = IAMOAuth2SDK.getInstance(context).currentUser?.dclData?.baseDomain ?: ""
    // A domain with a scheme loses only its trailing slashes. Otherwise a resolved URL ending in
    // "/api/v1/" loses that suffix, and a null one becomes empty.
    return if (baseDomain.contains("://")) baseDomain.trimEnd('/')
        else (NotebookApiBaseUrlHelper.resolveBaseUrl(context) ?: "").removeSuffix("/api/v1/")
}

/** Tells the device that handed the whiteboard over that the meeting runs here: it shows a toast naming this device. */
private fun ZPageListActivity.sendMeetingConfirmationToastOnSenderDevice(senderDeviceId: String) {
    // The payload names the app package, a TOAST action, the signed-in ZUID and the target device,
    // and it carries this device's model as deviceName.
    samsungHandoffHelper.sendDataToOtherDevices(HandoffPayload("com.zoho.notebook.whiteboard", HandoffAction.TOAST,
        AccountUtil().getZUID(), senderDeviceId, mapOf("deviceName" to Build.MODEL)))
}
