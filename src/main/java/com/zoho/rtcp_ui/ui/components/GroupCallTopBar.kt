/*
 * Composes the call screen's top bar from MutableState holders owned by the caller, so whenever
 * the caller writes to them the bar recomposes. A banner flag is derived from the reconnection and
 * network state. That flag sets the bar's height (96dp with the banner, 56dp without), its hidden
 * offset, the status bar color and the banner text. Visibility follows showScrim: an effect writes
 * a target offset, and a spring animation applies it through a graphics layer, so the bar slides
 * away instead of leaving composition. Under the optional banner, a transparent app bar with a
 * gradient holds a clickable title block on the left and camera and audio buttons on the right.
 */
package com.zoho.rtcp_ui.ui.components

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FiberManualRecord
import androidx.compose.material.icons.rounded.People
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.darkSurface
import com.zoho.rtcp_ui.ui.theme.labelMedium
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.secondaryControlPanelBackground
import com.zoho.rtcp_ui.ui.theme.titleMedium
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.viewmodel.ReconnectionData

/*
 * The in-call top bar: it slides in and out with the scrim, tints the status bar, shows a
 * reconnection banner when needed, and holds the app bar row with the minimize, participant,
 * timer, recording and camera controls.
 */
@Composable
fun GroupCallTopBar(
    showScrim: MutableState<Boolean>,
    meetingTitle: MutableState<String>,
    meetingTimer: MutableState<String>,
    participantsCount: MutableState<Int>,
    audioSourceIcon: ImageVector,
    minimizeClickAction: () -> Unit,
    audioOutPutClickAction: () -> Unit,
    participantsClickAction: () -> Unit,
    micClickAction: () -> Unit,
    showRecordingIndicator: MutableState<Boolean>,
    orientation: MutableState<Int>,
    enabledPip: Boolean,
    micMuted: MutableState<Boolean>,
    camMuted: MutableState<Boolean>,
    showDurationExpiryAlertState: MutableState<Boolean>,
    avReconnectionData: MutableState<ReconnectionData>,
    isNetworkConnected: MutableState<Boolean>,
    flipCamAction: () -> Unit,
    isBranding: Boolean = false
) {

    // The banner is on when the reconnection state is anything other than NONE, or when the
    // network is down. For example, a connected network with AUDIO_DOWN gives true, and a
    // connected network with NONE gives false.
    val showTopBanner =
        remember(
            avReconnectionData.value,
            isNetworkConnected.value,
        ) {
            derivedStateOf {
                avReconnectionData.value != ReconnectionData.NONE || !isNetworkConnected.value
            }
        }

    val density = LocalDensity.current

    // The offsets are in pixels because graphicsLayer's translationY takes pixels. At density
    // 2.75, -56dp becomes -154px. The hidden offset equals the column's own height, so hiding
    // shifts the content up by exactly its height.
    val initialTranslateY = with(density) { 0.dp.toPx() }
    val finalTranslateY = with(density) { (if (showTopBanner.value) -96.dp else -56.dp).toPx() }
    // rememberSaveable keeps the current target offset when the screen is recreated. On first
    // composition it starts at 0, which means shown.
    val translateY = rememberSaveable {
        mutableStateOf(initialTranslateY)
    }
    // The animation chases translateY with a spring of stiffness 400 rather than a fixed duration.
    // If the scrim toggles again mid-slide, the spring retargets from wherever the bar currently
    // is.
    val animatedTranslateY =
        animateFloatAsState(
            targetValue = translateY.value,
            label = "Top bar visibility animation",
            animationSpec = spring(stiffness = 400f)
        )

    // This effect is keyed on showScrim and finalTranslateY, so the offset is refreshed when the
    // scrim toggles and when the banner appears or disappears while the bar is hidden.
    LaunchedEffect(showScrim.value, finalTranslateY) {
        // A hidden scrim pushes the bar up to its hidden offset, and a visible scrim brings it
        // back to 0.
        translateY.value = if (!showScrim.value) finalTranslateY else initialTranslateY
    }

    // The height is applied after statusBarsPadding, so the status bar inset is added on top of
    // the 56dp or 96dp. The graphicsLayer translation only moves drawing, so the parent still lays
    // out the full size while the bar is hidden.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(if (showTopBanner.value) 96.dp else 56.dp)
            .graphicsLayer { translationY = animatedTranslateY.value },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        // The hosting context must be an Activity; the cast throws ClassCastException otherwise.
        val updatedContext = rememberUpdatedState(context as Activity)
        if (showTopBanner.value) {
            // The window's status bar color is set directly during composition, so it is rewritten
            // on every recomposition of this Column and follows the banner state. This code never
            // restores the previous color.
            updatedContext.value.window.statusBarColor =
                secondaryControlPanelBackground.toArgb()
            // Network loss takes priority: while the network is down, the waiting-for-network text
            // shows whatever the reconnection data holds.
            val text = if (!isNetworkConnected.value) {
                stringResource(R.string.meeting_waiting_for_network_text)
            } else {
                // Because this when is used as an expression and has no else, it must cover every
                // ReconnectionData constant. Adding a constant means adding a branch here.
                when(avReconnectionData.value) {
                    ReconnectionData.NONE -> stringResource(R.string.meeting_connecting_text)
                    ReconnectionData.DATA -> stringResource(R.string.meeting_reconnecting_text)
                    ReconnectionData.AUDIO_DOWN -> stringResource(R.string.meeting_reconnecting_audio_text)
                    ReconnectionData.VIDEO_DOWN -> stringResource(R.string.meeting_reconnecting_video_text)
                    ReconnectionData.AV_DOWN -> stringResource(R.string.meeting_reconnecting_audio_video_text)
                    ReconnectionData.AUDIO_UP -> stringResource(R.string.meeting_reconnecting_your_audio_text)
                    ReconnectionData.VIDEO_UP -> stringResource(R.string.meeting_reconnecting_your_video_text)
                    ReconnectionData.AV_UP -> stringResource(R.string.meeting_reconnecting_your_audio_video_text)
                }
            }
            // The 40dp banner plus the 56dp app bar gives the 96dp height used above. The banner's
            // own statusBarsPadding sits inside its background, so the banner color fills that
            // area.
            Text(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(
                        secondaryControlPanelBackground,
                        RectangleShape
                    )
                    .padding(vertical = 12.dp)
                    .statusBarsPadding(),
                text = text,
                color = lightOnPrimary,
                textAlign = TextAlign.Center,
                style = labelMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        } else {
            updatedContext.value.window.statusBarColor = darkSurface.toArgb()
        }
        // Elevation 0 and a transparent background leave only the gradient visible. With branding
        // on, the gradient starts darker and does not fade to full transparency.
        TopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = if (isBranding) listOf(
                            Color(0xB31B1B1B),
                            Color(0x0D1B1B1B)

                        ) else listOf(
                            Color(0x991B1B1B),
                            Color(0x001B1B1B)
                        )
                    )
                ),
            elevation = 0.dp,
            backgroundColor = Color.Transparent,
        ) {
            // weight(2f) gives this block all the width the right-hand Row does not need. Tapping
            // the title, timer or count opens participants with no ripple, and the remembered
            // interaction source keeps the same instance across recompositions.
            Row(
                modifier = Modifier
                    .weight(2f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { participantsClickAction() }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This button sits inside the clickable Row, but taps on it reach
                // minimizeClickAction instead of the Row's participants action.
                IconButton(
                    modifier = Modifier.size(48.dp),
                    onClick = minimizeClickAction
                ) {
                    // MinimizeIconContent returns a composable lambda, which is invoked
                    // immediately with enabledPip deciding its content.
                    MinimizeIconContent(
                        enabledPip
                    )()
                }

                Spacer(modifier = Modifier.width(8.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = meetingTitle.value,
                        color = lightOnPrimary,
                        style = titleMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The timer pill gets a translucent error-colored rounded background while
                        // the duration expiry alert is on. Otherwise the background is transparent
                        // and only the 4dp horizontal padding remains.
                        Row(
                            modifier = Modifier
                                .wrapContentSize()
                                .background(
                                    color = if (showDurationExpiryAlertState.value) lightError.copy(
                                        alpha = 0.2f
                                    ) else Color.Transparent,
                                    shape = RoundedCornerShape(16.dp)
                                )
                                .padding(horizontal = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The recording icon and its 4dp gap appear before the timer only
                            // while the recording flag is true.
                            if (showRecordingIndicator.value) {
                                Image(
                                    painter = painterResource(R.drawable.ic_recording_indicator),
                                    contentDescription = "recording_icon",

                                    modifier = Modifier
                                        .size(16.dp),
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                            }
                            // The timer string is shown exactly as the caller formats it.
                            Text(
                                text = meetingTimer.value,
                                color = lightOnPrimary,
                                style = bodySmall
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // A 4dp dot with 8dp gaps on each side separates the timer from the
                        // participant count.
                        Icon(
                            modifier = Modifier.size(4.dp),
                            imageVector =
                            Icons.Rounded.FiberManualRecord,
                            contentDescription = "icon",
                            tint = lightOnPrimary
                        )
                        Spacer(modifier = Modifier.width(8.dp))

                        Icon(
                            modifier = Modifier
                                .size(16.dp),
                            imageVector = Icons.Rounded.People,
                            contentDescription = "icon",
                            tint = lightOnPrimary
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The count is rendered with toString, so it has no grouping or
                        // abbreviation.
                        Text(
                            modifier = Modifier.padding(horizontal = 2.dp),
                            text = participantsCount.value.toString(),
                            color = lightOnPrimary,
                            style = bodySmall
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // The flip-camera button is composed only when orientation holds 1; for any other
                // value, the right side shows only the audio button.
                if (orientation.value == 1) {
                    // The flip-camera button animates in and out as the camera is unmuted or
                    // muted, rather than appearing abruptly.
                    AnimatedVisibility(
                        visible = !camMuted.value,
                    ) {
                        // The returned content is called with this AnimatedVisibility scope as its
                        // argument.
                        FlipCameraButtonContent(flipCamAction)(this)
                    }
                }
                IconButton(
                    modifier = Modifier.size(48.dp),
                    onClick = audioOutPutClickAction
                ) {
                    // The icon is whatever ImageVector the caller passes in, and taps go to
                    // audioOutPutClickAction.
                    AudioSourceIconContent(audioSourceIcon)()
                }
            }
        }
    }
}
