/*
 * Renders the waiting-room screen an invitee sees before being admitted to a meeting, with all
 * content read from InviteesWaitingRoomViewModel state so that changes recompose the screen. The
 * view model is initialised once on entry. The composable then reads network status, title, host,
 * start time and the approval and rejection flags. When getBranding() is non-null, a branded
 * background and logo are drawn and the colours switch to a filled, overlay style; otherwise a
 * plain card background is used. System back and the top-bar back action only finish the activity,
 * while the Leave button also calls leaveMeeting, possibly after a confirmation dialog driven by
 * showLeaveConfirmationDialog.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.ui.components.InviteesWaitingRoomTopBar
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.listCardBackground
import com.zoho.rtcp_ui.ui.theme.titleLarge
import com.zoho.rtcp_ui.ui.theme.titleSmall
import com.zoho.rtcp_ui.ui.viewmodel.InviteesWaitingRoomViewModel
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

@Composable
fun InviteesWaitingRoomScreenUI() {
    // viewModel() scopes the instance to the current ViewModelStoreOwner, so the same instance
    // survives recomposition and configuration changes.
    val viewModel: InviteesWaitingRoomViewModel = viewModel()
    // Keyed on Unit, so init() and the entry log run once when the composable enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.init()
        RTCPUi.logger?.logD("UI_LOG", "InviteesWaitingRoomScreenUI Entry")
    }
    // Requires the composable to be hosted where LocalContext is an Activity, because the cast is
    // unchecked.
    val activity = LocalContext.current as Activity
    // Lets the long-lived lambdas below always reach the latest activity without restarting the
    // effects or handlers that captured it.
    val currentActivity by rememberUpdatedState(activity)
    // Enabled unconditionally, so system back only finishes the activity and does not call
    // leaveMeeting.
    BackHandler(true) {
        currentActivity.finish()
    }
    // show toast while network is not available
    LaunchedEffect(viewModel.isNetworkConnected.value) {
        // The effect restarts only when the connectivity value changes, so one toast appears per
        // switch to disconnected rather than one per recomposition.
        if (!viewModel.isNetworkConnected.value) {
            Toast.makeText(
                currentActivity,
                currentActivity.getText(R.string.meeting_waiting_for_network_text),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    val branding = viewModel.getBranding()
    // Drawn before the Box so it sits behind it; the Box background below turns transparent in
    // branded mode so this image stays visible.
    if (branding != null) {
        branding.loadBackground(modifier = Modifier.fillMaxSize(), ContentScale.Crop, Alignment.Center, true)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (viewModel.getBranding() != null) Color.Transparent else listCardBackground, RectangleShape
            )
            .navigationBarsPadding()
    ) {
        InviteesWaitingRoomTopBar(
            topBarTitle = viewModel.meetingTitle.value,
            hostName = viewModel.primaryAdminName.value,
            meetingStartTimeInMillis = viewModel.meetingStartTime.value,
            backClickAction = { currentActivity.finish() },
            isBranding = viewModel.getBranding() != null
        )
        // branding waiting room screen
        viewModel.getBranding()?.loadBrandLogo(
            modifier = Modifier
                .statusBarsPadding()
                .padding(32.dp, 112.dp, 32.dp, 0.dp)
                .fillMaxWidth(1f)
                .height(48.dp)
                .background(
                    color = Color.Transparent, shape = RectangleShape
                )
                .align(Alignment.TopCenter),
            ContentScale.Fit,
            Alignment.Center,
            true
        )

        // Centred status card whose backing colour is non-transparent only in branded mode.
        Box(
            modifier = Modifier
                .padding(14.dp, 0.dp)
                .fillMaxWidth(1f)
                .background(
                    color = if (viewModel.getBranding() != null) Color(0xB31B1B1B) else Color.Transparent,
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(10.dp)
                .align(Alignment.Center),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = if (viewModel.isApprovalPending.value == true) {
                    // The primary-admin role label falls back to MemberRole.PRIMARY_ADMIN.value
                    // when details or its name is null. It is lowercased with the current locale
                    // and inserted into the string resource.
                    stringResource(
                        id = R.string.meeting_waiting_room_waiting_for_approval,
                        (MemberRole.PRIMARY_ADMIN.details?.name ?: MemberRole.PRIMARY_ADMIN.value)
                            .toLowerCase(Locale.current)
                    )
                } else if (viewModel.isRejected.value == true) {
                    stringResource(
                        id = R.string.meeting_waiting_room_denied_entry,
                        (MemberRole.PRIMARY_ADMIN.details?.name ?: MemberRole.PRIMARY_ADMIN.value)
                            .toLowerCase(Locale.current)
                    )
                } else {
                    ""
                }, modifier = Modifier
                .padding(10.dp, 0.dp)
                .align(Alignment.Center),
                color = lightOnPrimary,
                textAlign = TextAlign.Center, style = titleLarge
            )
        }

        Button(
            modifier = Modifier
                .padding(40.dp, 32.dp)
                .fillMaxWidth(1f)
                .requiredHeight(48.dp)
                .align(Alignment.BottomCenter),
            onClick = {
                if (viewModel.askConfirmationBeforeLeave()) {
                    // The flag change recomposes the screen and shows the dialog below, so nothing
                    // is left yet.
                    viewModel.showLeaveConfirmationDialog.value = true
                } else {
                    // The activity is finished before leaveMeeting is called. The confirmation
                    // dialog's confirm action uses the same order.
                    currentActivity.finish()
                    viewModel.leaveMeeting()
                }
            }, elevation = null, shape = RoundedCornerShape(24.dp), border = BorderStroke(1.dp, lightError),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (viewModel.getBranding() != null) lightError else Color.Transparent
            ), contentPadding = PaddingValues(16.dp, 14.dp)
        ) {
            Text(
                text = stringResource(id = R.string.meeting_leave_meeting),
                color = if (viewModel.getBranding() != null) lightOnPrimary else lightError,
                style = titleSmall
            )
        }
    }

    // The dialog exists in composition only while the flag is true, and both dismiss paths reset
    // the flag to false.
    if (viewModel.showLeaveConfirmationDialog.value) {
        // The configuration is passed as a function reference, so the dialog reads it on demand
        // rather than receiving a snapshot.
        AskConfirmationBeforeLeaveDialog(
            currentConfigurations = viewModel::getRTCPMeetingsConfigurations,
            userACLValue = remember(viewModel.userACLValue.value) { mutableStateOf(viewModel.userACLValue.value ?: 0) },
            onDismissRequest = { viewModel.showLeaveConfirmationDialog.value = false },
            confirmButtonClickAction = {
                currentActivity.finish()
                viewModel.leaveMeeting()
            },
            dismissButtonClickAction = { viewModel.showLeaveConfirmationDialog.value = false })
    }
}
