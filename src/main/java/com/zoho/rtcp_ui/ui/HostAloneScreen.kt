/*
 * Shows the meeting screen for a host who is alone. At the top is a main stage player sized from
 * the given width and height. Below it, an invite panel appears only while three things hold: the
 * invite action is allowed, the current configurations permit starting, and no participant has
 * joined. Most inputs are Compose state holders passed straight to MainStagePlayer, so the player
 * recomposes from the same values as this screen. The panel's button runs runInviteAction on the
 * IO dispatcher in the caller's coroutine scope.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.lightOnBackground
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.titleLarge
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon

// Host-alone view: the main stage and, when an invite action is allowed, a call-to-action panel
// with a button to add participants.
@Composable
fun HostAloneScreen(
    activity: State<Activity?>,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    coroutineScope: CoroutineScope,
    themeColor: Color,
    modifier: Modifier = Modifier,
    mainStageMember: MutableState<RTCPMeetingsMember>,
    maxWidth: Float,
    maxHeight: Float,
    showControlsAction: () -> Unit,
    stopScreenShare: () -> Unit,
    isScreenSharer: MutableState<Boolean>,
    isAudioOnlyMeeting: MutableState<Boolean>,
    orientation: MutableState<Int>,
    hadParticipantsJoined: MutableState<Boolean>,
    isVideoDownstreamReconnecting: State<Boolean>,
    mirrorVideo: MutableState<Boolean?>,
    inviteAction: InviteAction?,
    videoView: VideoView,
    scaleType: MutableState<RendererCommon.ScalingType>,
    isBranding: Boolean) {

    // System bar padding is added only when the invite action is null or not allowed. When it is
    // allowed, the caller's modifier is used unchanged, matching the allowAction check that gates
    // the panel below.
    Column(modifier = if (inviteAction != null && inviteAction.allowAction()) modifier else modifier.systemBarsPadding(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {

        // Local flags owned by this screen and handed to the main stage player.
        val stageFlagOne = remember { mutableStateOf(false) }
        val stageFlagTwo = remember { mutableStateOf(false) }
        val stageFlagThree = remember { mutableStateOf(false) }

        // Arguments are positional, so the local flags reach the player in the order two, three,
        // one; reordering them changes which player parameter each one feeds. Width and height
        // become dp here, so a maxWidth of 360f is passed as 360.dp.
        MainStagePlayer(
            currentConfigurations,
            mainStageMember,
            maxWidth.dp,
            maxHeight.dp,
            orientation,
            showControlsAction,
            stopScreenShare,
            isAudioOnlyMeeting,
            mirrorVideo,
            stageFlagTwo,
            stageFlagThree,
            isScreenSharer,
            stageFlagOne,
            isVideoDownstreamReconnecting,
            themeColor,
            videoView,
            scaleType)

        inviteAction?.let {
            if (it.allowAction()) {
                Spacer(modifier = Modifier.height(20.dp))

                // currentConfigurations is a function, so it is called again on each
                // recomposition, and a null result hides the panel.
                val configurations = currentConfigurations()
                // Reading hadParticipantsJoined.value ties this block to that state, so the panel
                // disappears on the next recomposition once it turns true. When the invite is
                // allowed but starting is not, only the 20 dp spacer shows.
                if (configurations != null && configurations.isStartActionAllowed() && !hadParticipantsJoined.value) {
                    // The 62 dp padding comes before background, so the rounded gradient is inset
                    // from the sides. The 10 dp padding after it spaces the content inside the
                    // gradient. With branding, the fill fades from a higher alpha at the top to a
                    // lower one at the bottom; otherwise both stops are transparent and nothing is
                    // painted.
                    Column(modifier = Modifier
                        .padding(horizontal = 62.dp)
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(if (isBranding) listOf(Color(0xB31B1B1B), Color(0x0D1B1B1B)) else listOf(Color.Transparent, Color.Transparent)), RoundedCornerShape(6.dp))
                        .padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {

                        Text(text = stringResource(id = R.string.meeting_only_one_here_text), modifier = Modifier.padding(horizontal = 24.dp), color = lightOnPrimary, textAlign = TextAlign.Center, style = titleLarge)
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(text = stringResource(id = R.string.meeting_share_link_and_ask_join_text), modifier = Modifier.padding(horizontal = 10.dp), color = darkOnSurfaceVariant, textAlign = TextAlign.Center, style = bodyMedium)
                        Spacer(modifier = Modifier.height(24.dp))
                        Row {
                            // requiredHeight keeps the button at 48 dp even under smaller parent
                            // constraints. Inside onClick, `it` is still the invite action from
                            // let, because neither onClick nor launch's block declares its own
                            // parameter.
                            Button(modifier = Modifier.requiredHeight(48.dp), shape = RoundedCornerShape(24.dp), border = BorderStroke(1.dp, themeColor), colors = ButtonDefaults.buttonColors(backgroundColor = lightOnBackground,
                                contentColor = themeColor), contentPadding = PaddingValues(16.dp,12.dp,16.dp,12.dp),
                                onClick = { coroutineScope.launch(Dispatchers.IO) { runInviteAction(it, activity) } }) {
                                // The icon and label both come from the supplied invite action, so
                                // the button's look changes with the action passed in.
                                Icon(modifier = Modifier.size(16.dp), painter = painterResource(id = it.getIconDrawableResId), contentDescription = "add participant")
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(text = it.name, color = themeColor, style = labelLarge)
                            }
                        }
                    }
                }
            }
        }
    }
}
