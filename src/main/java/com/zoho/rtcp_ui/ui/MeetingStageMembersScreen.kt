/*
 * Lays out a meeting's video stage: an optional large player for the main stage member, then the
 * stage members beneath it. The caller's State and MutableState holders are passed unchanged to
 * every MainStagePlayer and SubStagePlayer, so changes to flags such as screen sharing or
 * audio-only reach all players through recomposition. Player widths come from maxWidth when the
 * area counts as portrait, and otherwise from maxHeight divided by a fixed factor.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import org.webrtc.RendererCommon

//<editor-fold desc="ActiveSpeakerUIKt">

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MeetingStageMembersScreen(
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    modifier: Modifier = Modifier,
    mainStageMember: MutableState<RTCPMeetingsMember?>,
    stageMembersList: MutableState<List<RTCPMeetingsMember>>,
    showControlsAction: () -> Unit,
    stopScreenShare: () -> Unit,
    maxWidth:Dp,
    maxHeight:Dp,
    isAudioOnlyMeeting: MutableState<Boolean>,
    orientation: MutableState<Int>,
    mirrorVideo: MutableState<Boolean?>,
    isScreenSharingInitiated: State<Boolean>,
    isScreenSharingInProgress: MutableState<Boolean>,
    isScreenShareReconnecting: MutableState<Boolean>,
    isVideoDownstreamReconnecting: State<Boolean>,
    mainStageAvailable: MutableState<Boolean>,
    screenSharerId:MutableState<Pair<String?,String?>?>, //first of the pair is the screen sharer's rtcpUserId
    themeColor: Color,
    videoView:VideoView,
    scaleType:MutableState<RendererCommon.ScalingType>
) {

    // Players stack from the top and are centred horizontally, and the FlowRow below inherits that
    // centring.
    Column (modifier =modifier,verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.CenterHorizontally){

        // Runs on every recomposition of this Column's content, which helps trace how often state
        // changes redraw the stage.
        Log.d("UIRecomposition","recomposition in MeetingStageMembersScreen ")

            // Dp divided by Dp gives a plain Float ratio, and the test is strict: a 400 by 800 dp
            // area (ratio 2.0) is portrait, while 400 by 720 dp (ratio 1.8) is not.
            val isPortrait:Boolean = (maxHeight/maxWidth) > 1.8
            //<editor-fold desc="main stage player">
            if(mainStageAvailable.value){
                // Keyed on the current main stage member, so a new state holder is made whenever
                // that member changes. A null member is replaced by a default-constructed
                // RTCPMeetingsMember, so the player always gets a non-null value.
                val stageMember = remember(mainStageMember.value){ mutableStateOf(mainStageMember.value?:RTCPMeetingsMember()) }
                // When not portrait, the width is maxHeight divided by a smaller factor than the
                // one used for the members below, so this player gets a wider slot than they do.
                MainStagePlayer(
                    currentConfigurations = currentConfigurations,
                    mainStageMember = stageMember,
                    parentMaxWidth = if(isPortrait) maxWidth else maxHeight/1.5731483f,
                    parentMaxHeight = maxHeight,
                    orientation = orientation,
                    showControlsAction = showControlsAction,
                    stopScreenShare = stopScreenShare,
                    isAudioOnlyMeeting = isAudioOnlyMeeting,
                    mirrorVideo=mirrorVideo,
                    isScreenSharingInitiated = isScreenSharingInitiated,
                    isScreenSharingInProgress = isScreenSharingInProgress,
                    isScreenSharer = remember(screenSharerId.value, stageMember.value){  mutableStateOf(stageMember.value.rtcpUserId==screenSharerId.value?.first) },
                    isScreenShareReconnecting =isScreenShareReconnecting,
                    isVideoDownstreamReconnecting=isVideoDownstreamReconnecting,
                    themeColor = themeColor,
                    videoView = videoView,
                    scaleType = scaleType
                )
                // The 4 dp gap is added only together with the main stage player, so the member
                // area starts at the top when there is no main stage.
                Spacer(modifier = Modifier.height(4.dp))
            }
            //</editor-fold>

            if(orientation.value==1) {
                // This is reached only when orientation holds 1; for any other value nothing is
                // drawn below the main stage. A lone member beside an available main stage becomes
                // a second full player. An empty list, or one member with no main stage, falls
                // through to the FlowRow, which then draws zero or one tile.
                if (mainStageAvailable.value && stageMembersList.value.size == 1) {
                    // first() cannot throw here because the size check guarantees exactly one
                    // element, and the state is rebuilt whenever the list value changes.
                    val stageMember = remember(stageMembersList.value) { mutableStateOf(stageMembersList.value.first()) }
                    // Its isScreenSharer compares the list's only member's rtcpUserId with the
                    // first element of the sharer pair. A null pair makes that element null.
                    MainStagePlayer(
                        currentConfigurations = currentConfigurations,
                        mainStageMember = stageMember,
                        parentMaxWidth = if (isPortrait) maxWidth else maxHeight/2.0431483f,
                        parentMaxHeight = maxHeight,
                        orientation = orientation,
                        showControlsAction = showControlsAction,
                        stopScreenShare = stopScreenShare,
                        isAudioOnlyMeeting = isAudioOnlyMeeting,
                        mirrorVideo=mirrorVideo,
                        isScreenSharingInitiated = isScreenSharingInitiated,
                        isScreenSharingInProgress = isScreenSharingInProgress,
                        isScreenSharer = remember(screenSharerId.value, stageMember.value){  mutableStateOf(stageMembersList.value.first().rtcpUserId==screenSharerId.value?.first) },
                        isScreenShareReconnecting =isScreenShareReconnecting,
                        isVideoDownstreamReconnecting=isVideoDownstreamReconnecting,
                        themeColor = themeColor,
                        videoView = videoView,
                        scaleType = scaleType
                    )
                } else {
                    // The gaps scale with the width. For maxWidth 360 dp, the horizontal gap is 4
                    // dp and the vertical gap is 2.25 dp, and rows wrap when tiles no longer fit.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(maxWidth/90,Alignment.CenterHorizontally),
                        verticalArrangement = Arrangement.spacedBy(maxWidth/160,Alignment.CenterVertically)
                    ) {

                        // Every tile gets the same width limit as a plain Float in dp units. It is
                        // taken from maxWidth in portrait, and otherwise from maxHeight divided by
                        // the same factor as the single-member player.
                        for (stageMember in stageMembersList.value) {
                            // Each tile gets its own isScreenSharer state, keyed on the sharer id and member,
                            // from comparing this member's rtcpUserId with the first element of
                            // screenSharerId.
                            SubStagePlayer( currentConfigurations = currentConfigurations,
                                stageMember = stageMember,
                                maxWidth = (if (isPortrait) maxWidth else maxHeight/2.0431483f).value,
                                themeColor = themeColor,
                                showControlsAction = showControlsAction,
                                stopScreenShare = stopScreenShare,
                                isScreenShareReconnecting =isScreenShareReconnecting,
                                isScreenSharingInitiated = isScreenSharingInitiated,
                                isScreenSharingInProgress = isScreenSharingInProgress,
                                isAudioOnlyMeeting = isAudioOnlyMeeting,
                                isVideoDownstreamReconnecting=isVideoDownstreamReconnecting,
                                mirrorVideo=mirrorVideo,
                                isScreenSharer = remember(screenSharerId.value, stageMember){  mutableStateOf(stageMember.rtcpUserId==screenSharerId.value?.first) },
                                videoView = videoView,
                                scaleType = scaleType
                            )
                        }
                    }
                }
            }
    }
}
//</editor-fold>
