/*
 * Draws the screen for a meeting where only one member is present, and only when the orientation
 * value is 1. Any other value draws nothing. The member's video fills the top half of the given
 * height. A text panel sits below it, with an invite button. The button hands the invite action
 * and the activity state to InviteActionRunner on an IO coroutine in the caller's scope. The
 * orientation, audio-only, mirror and scale states are passed straight through to
 * GridMeetingVideoBox, and isBranding only changes the panel's backdrop.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnBackground
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.titleLarge
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon

/**
 * themeColor is a lambda, not a value. It is called again at each use: for the video box, the
 * button border, the button content and the button label. A color change picked up during
 * recomposition therefore reaches all of them.
 */
@Composable
fun GridHostAloneScreen(
    activity: State<Activity>,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    themeColor: () -> Color,
    maxWidth:Dp,
    maxHeight:Dp,
    gridMember: RTCPMeetingsMember,
    inviteAction: InviteAction,
    orientation: MutableState<Int>,
    isAudioOnlyMeeting: MutableState<Boolean>,
    isVideoDownstreamReconnecting: State<Boolean>,
    mirrorVideo: MutableState<Boolean?>,
    scaleType: MutableState<RendererCommon.ScalingType>,
    scope : CoroutineScope,
    isBranding: Boolean,
    onScreenTap: () -> Unit,
    onLongPress: (RTCPMeetingsMember) -> Unit
) {
    // This is the only branch, so orientation values other than 1 leave this composable empty.
    // Another composable must cover those values.
    if(orientation.value == 1){
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // This state lives inside the if branch. If orientation leaves 1 and then returns to
            // 1, the remembered value is dropped and starts again at true. This file only creates
            // the state and passes it to GridMeetingVideoBox as localUserPipDisposed. It never
            // reads or changes the state itself.
            val isOnlyOneHereMessageVisible = remember { mutableStateOf(true) }

            // The box spans the full maxWidth but only half of maxHeight. For example, a maxHeight
            // of 800dp gives a 400dp box, which leaves the lower half for the spacer and the
            // panel.
            GridMeetingVideoBox(
                currentConfigurations = currentConfigurations,
                boxWidth = maxWidth,
                boxHeight = maxHeight/2,
                gridMember = gridMember,
                localUserPipDisposed = isOnlyOneHereMessageVisible,
                isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
                orientation = orientation,
                isAudioOnlyMeeting = isAudioOnlyMeeting,
                mirrorVideo = mirrorVideo,
                scaleType = scaleType,
                onScreenTap = onScreenTap,
                onLongPress = onLongPress,
                themeColor = themeColor()
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Modifier order decides the layout here. The 62dp horizontal padding is applied
            // first, so the rounded background is drawn inside that inset. The 10dp padding comes
            // after the background, so the texts sit 10dp inside the tinted area. With isBranding
            // the ARGB literals give a dark gradient that is mostly opaque at the top and nearly
            // clear at the bottom. Without branding the gradient is fully transparent, so the
            // shape is still applied but nothing shows.
            Column(
                modifier = Modifier
                    .padding(horizontal = 62.dp)
                    .fillMaxWidth()
                    .background(
                        brush =  if(isBranding) Brush.verticalGradient(
                            colors = listOf(
                                Color(0xB31B1B1B),
                                Color(0x0D1B1B1B)
                            ),
                        ) else Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.Transparent
                            ),
                        ),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.meeting_only_one_here_text),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    textAlign = TextAlign.Center,
                    style = titleLarge,
                    color = lightOnPrimary
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(R.string.meeting_share_link_and_ask_join_text),
                    modifier = Modifier.padding(horizontal = 10.dp),
                    textAlign = TextAlign.Center,
                    style = bodyMedium,
                    color = darkOnSurfaceVariant,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The Row holds a single button. Arrangement.Start has little visible effect,
                // because the Row wraps its content and the parent Column centres it.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // requiredHeight forces the button to 48dp even if the parent's constraints
                    // are tighter.
                    Button(
                        modifier = Modifier.requiredHeight(48.dp),
                        onClick = {
                            scope.launch(Dispatchers.IO) {
                                // Each tap launches a separate coroutine on Dispatchers.IO.
                                // Repeated taps run the runner again. The runner receives the
                                // State<Activity> holder itself, not a resolved Activity.
                                InviteActionRunner(inviteAction, activity).run()
                            }
                        },
                        enabled = true,
                        shape = RoundedCornerShape(24.dp),
                        border = BorderStroke(
                            1.dp, themeColor()
                        ),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = lightOnBackground,
                            contentColor = themeColor()
                        ),
                        contentPadding = PaddingValues(
                            horizontal = 16.dp,
                            vertical = 12.dp
                        )
                    ) {
                        // Both the icon and the label come from inviteAction. The drawable comes
                        // from getIconDrawableResId and the text from name, so this button shows
                        // whatever that action supplies.
                        Icon(
                            painter = painterResource(id = inviteAction.getIconDrawableResId),
                            contentDescription = "add participant",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = inviteAction.name,
                            color = themeColor(),
                            style = labelLarge
                        )
                    }

                }
            }

        }
    }
}
