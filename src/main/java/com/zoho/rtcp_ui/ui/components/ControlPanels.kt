package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.MobileScreenShare
import androidx.compose.material.icons.automirrored.rounded.StopScreenShare
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Videocam
import androidx.compose.material.icons.rounded.VideocamOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.chipsetDisabled
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.darkSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.lightOnSurface
import com.zoho.rtcp_ui.ui.theme.lightOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.lightSurface
import com.zoho.rtcp_ui.ui.theme.ringButtonDisabledContent
import com.zoho.rtcp_ui.ui.theme.secondaryControlPanelBackground

/**
 * Composable function to represent primary control panel button.
 *
 * @param buttonSize The size of the button.
 * @param enabled Flag indicating whether the button is enabled and interactive.
 * @param icon The icon to be displayed on the button.
 * @param onClickAction The action to be performed when the button is clicked.
 */
@Composable
fun CustomPrimaryControlPanelButton(
    buttonSize: Dp = 48.dp,
    enabled: Boolean,
    icon: ImageVector,
    onClickAction: () -> Unit
) {
    // The `enabled` flag switches the border colour here because `ButtonDefaults.buttonColors`
    // only sets fill and content colours, not the border.
    val enabledBackgroundColor =
        if (enabled) {
            lightOnSurfaceVariant
        } else {
            customButtonDisabledBackground
        }

    // The enabled fill is `customButtonDisabledBackground` despite its name. The disabled look
    // comes from `darkBackground` with `ringButtonDisabledContent`.
    Button(
        modifier = Modifier.size(buttonSize),
        enabled = enabled,
        onClick = onClickAction,
        shape = CircleShape,
        contentPadding = PaddingValues(12.dp),
        border = BorderStroke(width = 1.dp, color = enabledBackgroundColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = customButtonDisabledBackground,
            contentColor = lightOnPrimary,
            disabledBackgroundColor = darkBackground,
            disabledContentColor = ringButtonDisabledContent
        )
    ) {
        Icon(
            imageVector = icon,
            contentDescription = "custom_primary_control_panel_button_icon",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Composable function to represent custom snackbar.
 *
 * @param message The message to be displayed inside the snack bar.
 * @param actionButtonText The text to be displayed at the action button inside snack bar.
 * @param onActionButtonClick The action to be performed when the action is clicked.
 */
@Composable
fun CustomSnackbar(
    message: String,
    actionButtonText: String,
    onActionButtonClick: () -> Unit
) {
    // The spacer leaves 16dp above the snackbar, in addition to the snackbar's own 16dp side
    // padding.
    Spacer(modifier = Modifier.height(16.dp))
    Snackbar(
        modifier = Modifier.padding(horizontal = 16.dp),
        action = {
            GhostButton(
                modifier = Modifier,
                contentColor = lightError,
                text = actionButtonText,
                onClickAction = onActionButtonClick,
                paddingValues = PaddingValues(4.dp)
            )
        },
        backgroundColor = lightSurface
    ) {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
            text = message,
            color = lightOnSurface,
            fontSize = 14.sp,
            letterSpacing = 0.25.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Composable function to represent end call button.
 *
 * @param onClickAction The action to be performed when the button is clicked.
 */
@Composable
fun EndCallButton(
    onClickAction: () -> Unit
) {
    // Elevation and border are null so the red circle sits flat. `tint = Color.Unspecified` on the
    // icon keeps the drawable's own colours rather than `contentColor`.
    Button(
        modifier = Modifier.size(48.dp),
        onClick = onClickAction,
        elevation = null,
        shape = CircleShape,
        contentPadding = PaddingValues(12.dp),
        border = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = lightError,
            contentColor = lightOnPrimary
        )
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.call_end),
            contentDescription = "end_call_icon",
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
    }
}

/**
 * Composable function to represent grid screen control panel.
 *
 * @param modifier The modifier to be applied to the control panel.
 * @param micMuted A mutable state boolean representing the microphone mute status.
 * @param camMuted A mutable state boolean representing the camera mute status.
 * @param micClickAction The action to be performed when the microphone is clicked.
 * @param camClickAction The action to be performed when the camera button is clicked.
 * @param endCallClickAction The action to be performed when the end call button is clicked.
 * @param onMoreClickAction The action to be performed when the more button is clicked.
 */
@Composable
fun GridScreenControlPanel(
    modifier: Modifier = Modifier,
    micMuted: MutableState<Boolean>,
    camMuted: MutableState<Boolean>,
    micClickAction: () -> Unit,
    camClickAction: () -> Unit,
    endCallClickAction: () -> Unit,
    onMoreClickAction: () -> Unit
) {
    // Spacing is fixed at 22dp and centred. Every button here is always enabled, unlike the
    // primary panel, which checks restrictions and network state.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(22.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        MicButton(
            enabled = true,
            micMuted = micMuted.value,
            onMicStatusChanged = micClickAction
        )

        VideoOffButton(
            enabled = true,
            videoOff = camMuted.value,
            onVideoOffStatusChanged = camClickAction
        )

        EndCallButton(
            onClickAction = endCallClickAction
        )

        // Passing `onMoreClickAction` by name picks the `Box`-based MoreButton overload, which
        // matches the indication-free mic and video buttons beside it.
        MoreButton(
            onMoreClickAction = onMoreClickAction
        )
    }
}

/**
 * Composable function to represent mic button.
 *
 * @param buttonSize The size of the button.
 * @param enabled Whether the button is enabled and interactive.
 * @param micMuted A boolean representing the microphone mute status.
 * @param onMicStatusChanged The action to be performed when the microphone button is clicked.
 */
@Composable
fun MicButton(
    buttonSize: Dp = 48.dp,
    enabled: Boolean,
    micMuted: Boolean,
    onMicStatusChanged: () -> Unit
) {
    val backgroundColor =
        if (micMuted) {
            lightOnPrimary
        } else {
            customButtonDisabledBackground
        }

    val tintColor =
        if (micMuted) {
            lightError
        } else {
            lightOnPrimary
        }

    val borderColor =
        if (micMuted) {
            lightOnPrimary
        } else {
            darkSurfaceVariant
        }

    val micIconDrawable =
        if (micMuted) {
            Icons.Rounded.MicOff
        } else {
            Icons.Rounded.Mic
        }

    // Alpha is the only visual cue for `enabled`. It is applied last, after padding, so it dims
    // the icon inside the padding and not the circle or its border.
    val alphaValue =
        if (enabled) {
            1.0f
        } else {
            0.4f
        }

    // The interaction source is remembered so it survives recomposition. It is passed with
    // `indication = null`, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters. `clickable` comes first, so the full 48dp circle, border included,
    // takes taps. Background and border are drawn before padding, so they cover the whole circle.
    // The 12dp padding leaves 48 - 2*12 = 24dp, exactly the icon size. A different `buttonSize`
    // changes that inner space but not the icon's 24dp.
    Box(
        modifier = Modifier
            .size(buttonSize)
            .clickable(
                enabled = enabled,
                indication = null,
                interactionSource = interactionSource,
                onClick = onMicStatusChanged
            )
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = CircleShape
            )
            .padding(12.dp)
            .alpha(alpha = alphaValue),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = micIconDrawable,
            contentDescription = "mic_icon",
            modifier = Modifier.size(24.dp),
            tint = tintColor
        )
    }
}

/**
 * Composable function to represent more button.
 *
 * @param onClickAction The action to be performed when the button is clicked.
 */
@Composable
fun MoreButton(
    onClickAction: () -> Unit
) {
    Button(
        modifier = Modifier.size(48.dp),
        onClick = {
            onClickAction()
        },
        shape = CircleShape,
        contentPadding = PaddingValues(12.dp),
        border = BorderStroke(1.dp, lightOnSurfaceVariant),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = customButtonDisabledBackground,
            contentColor = lightOnPrimary
        )
    ) {
        // `Color.Unspecified` draws the vector in its own colours, so `contentColor` does not
        // affect this icon.
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = Icons.Rounded.MoreVert,
            contentDescription = "more_icon",
            tint = Color.Unspecified
        )
    }
}

/**
 * Composable function to represent more button.
 *
 * @param buttonSize The size of the button.
 * @param onMoreClickAction The action to be performed when the button is clicked.
 */
@Composable
fun MoreButton(
    buttonSize: Dp = 48.dp,
    onMoreClickAction: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // This overload draws the circle with a `Box` and `indication = null`, matching the toggle
    // buttons: 48dp circle, 12dp inset, 24dp icon.
    Box(
        modifier = Modifier
            .size(buttonSize)
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = onMoreClickAction
            )
            .background(
                color = customButtonDisabledBackground,
                shape = CircleShape
            )
            .border(
                width = 1.dp,
                color = darkSurfaceVariant,
                shape = CircleShape
            )
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Rounded.MoreVert,
            contentDescription = "more_icon",
            modifier = Modifier.size(24.dp),
            tint = lightOnPrimary
        )
    }
}

/**
 * Composable function to represent the primary control panel.
 *
 * @param modifier The modifier to be applied to the control panel.
 * @param isScreenSharingInProgress A mutable state boolean indicating whether screen sharing is in progress.
 * @param micMuted A mutable state boolean representing the microphone mute status.
 * @param camMuted A mutable state boolean representing the camera mute status.
 * @param isNetworkConnected A mutable state boolean indicating whether the network is connected.
 * @param enableAudioRestricted A mutable state boolean indicating whether audio is restricted.
 * @param enableVideoRestricted A mutable state boolean indicating whether video is restricted.
 * @param screenShareRestricted A state boolean indicating whether screen share is restricted.
 * @param showScreenShareButton A boolean indicating whether the screen share button should be shown.
 * @param showVideoOffButton A boolean indicating whether the video off button should be shown.
 * @param showMoreButton A boolean indicating whether the more button should be shown.
 * @param onScreenShareClickAction The action to be performed when the screen share button is clicked.
 * @param onMoreClickAction The action to be performed when the more options button is clicked.
 * @param micClickAction The action to be performed when the microphone button is clicked.
 * @param videoOffClickAction The action to be performed when the camera button is clicked.
 * @param endCallClickAction The action to be performed when the end call button is clicked.
 */
@Composable
fun PrimaryControlPanel(
    modifier: Modifier = Modifier,
    isScreenSharingInProgress: MutableState<Boolean>,
    micMuted: MutableState<Boolean>,
    camMuted: MutableState<Boolean>,
    isNetworkConnected: MutableState<Boolean>,
    enableAudioRestricted: MutableState<Boolean>,
    enableVideoRestricted: MutableState<Boolean>,
    screenShareRestricted: State<Boolean>,
    showScreenShareButton: Boolean,
    showVideoOffButton: Boolean,
    showMoreButton: Boolean,
    onScreenShareClickAction: () -> Unit,
    onMoreClickAction: () -> Unit,
    micClickAction: () -> Unit,
    videoOffClickAction: () -> Unit,
    endCallClickAction: () -> Unit
) {
    // The gap tightens only when all five buttons are shown. Five 48dp buttons with four 24dp gaps
    // take 336dp; at 32dp they would take 368dp. With fewer buttons the row is narrower, so the
    // wider gap fits.
    val spacedByFormatter =
        if (showVideoOffButton && showScreenShareButton && showMoreButton) {
            24.dp
        } else {
            32.dp
        }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacedByFormatter),
        verticalAlignment = Alignment.Top
    ) {
        // Mic taps are offered only when audio is not restricted and, if the network is down, only
        // while the mic is unmuted. Example: offline and muted gives false, because unmuting needs
        // a connection; offline and unmuted gives true, so the user can still mute.
        MicButton(
            buttonSize = 48.dp,
            enabled = !enableAudioRestricted.value &&
                    (isNetworkConnected.value || !micMuted.value),
            micMuted = micMuted.value,
            onMicStatusChanged = micClickAction
        )

        if (showVideoOffButton) {
            // Uses the same rule as the mic. Offline, the camera can still be turned off but not
            // back on, and a video restriction always disables the button.
            VideoOffButton(
                enabled = !enableVideoRestricted.value &&
                        (isNetworkConnected.value || !camMuted.value),
                videoOff = camMuted.value,
                onVideoOffStatusChanged = videoOffClickAction
            )
        }

        if (showScreenShareButton) {
            ScreenShareButton(
                enabled = !screenShareRestricted.value,
                isScreenSharing = isScreenSharingInProgress.value,
                onClickAction = onScreenShareClickAction
            )
        }

        EndCallButton(
            onClickAction = endCallClickAction
        )

        if (showMoreButton) {
            // This call passes `onClickAction`, so it resolves to the `Button`-based MoreButton
            // overload. The grid panel passes `onMoreClickAction` and gets the `Box` overload.
            // Renaming either parameter changes which overload is chosen.
            MoreButton(
                onClickAction = onMoreClickAction
            )
        }
    }
}

/**
 * Composable function to represent screen share button.
 *
 * @param buttonSize The size of the button.
 * @param enabled A boolean indicating whether the button is enabled and interactive.
 * @param isScreenSharing A boolean indicating whether screen sharing is active.
 * @param onClickAction The action to be performed when the button is clicked.
 */
@Composable
fun ScreenShareButton(
    buttonSize: Dp = 48.dp,
    enabled: Boolean,
    isScreenSharing: Boolean,
    onClickAction: () -> Unit

) {
    // Active states invert the colours: light fill, error tint and light border while sharing,
    // dark fill and light tint otherwise. Mic and video buttons use the same scheme when muted.
    val backgroundColor =
        if (isScreenSharing) {
            lightOnPrimary
        } else {
            customButtonDisabledBackground
        }

    val tintColor =
        if (isScreenSharing) {
            lightError
        } else {
            lightOnPrimary
        }

    val borderColor =
        if (isScreenSharing) {
            lightOnPrimary
        } else {
            darkSurfaceVariant
        }

    val screenShareIconDrawable =
        if (isScreenSharing) {
            Icons.AutoMirrored.Rounded.StopScreenShare
        } else {
            Icons.AutoMirrored.Rounded.MobileScreenShare
        }

    // 0.4 alpha marks the button as not enabled when screen share is restricted.
    val alphaValue =
        if (enabled) {
            1.0f
        } else {
            0.4f
        }

    val interactionSource = remember { MutableInteractionSource() }

    // Same modifier chain as MicButton: tappable 48dp circle, 12dp inset leaving 24dp for the
    // icon, and alpha dimming only the icon.
    Box(
        modifier = Modifier
            .size(buttonSize)
            .clickable(
                indication = null,
                enabled = true,
                interactionSource = interactionSource,
                onClick = onClickAction
            )
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = CircleShape
            )
            .padding(12.dp)
            .alpha(alpha = alphaValue),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = screenShareIconDrawable,
            contentDescription = "screen_share_icon",
            modifier = Modifier.size(24.dp),
            tint = tintColor
        )
    }
}

/**
 * Composable function to represent the secondary control panel.
 *
 * @param micMuted A mutable state boolean representing the microphone mute status.
 * @param camMuted A mutable state boolean representing the camera mute status.
 * @param micClickAction The action to be performed when the microphone button is clicked.
 * @param videoOffClickAction The action to be performed when the camera button is clicked.
 * @param endCallClickAction The action to be performed when the end call button is clicked.
 * @param isAudioOnlyMeeting A boolean indicating whether the meeting is audio-only.
 * @param messageClickAction The action triggered when the message button is clicked.
 */
@Composable
fun SecondaryControlPanel(
    micMuted: MutableState<Boolean>,
    camMuted: MutableState<Boolean>,
    micClickAction: () -> Unit,
    videoOffClickAction: () -> Unit,
    endCallClickAction: () -> Unit,
    isAudioOnlyMeeting: Boolean,
    messageClickAction: () -> Unit
) {
    // Audio-only meetings drop the video button, leaving two buttons. The wider 32dp gap spreads
    // them out; with three buttons 22dp is used.
    val horizontalArrangement =
        if (!isAudioOnlyMeeting) {
            Arrangement.spacedBy(22.dp)
        } else {
            Arrangement.spacedBy(32.dp)
        }

    // The bar is 80dp tall. That is a 48dp button plus 16dp row padding above and below, so the
    // row fills it exactly.
    Box(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .height(80.dp)
            .background(
                shape = RectangleShape,
                color = secondaryControlPanelBackground
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.Top
        ) {
            SecondaryPanelMicButton(
                micMuted = micMuted,
                onClickAction = micClickAction
            )

            // The video button is left out entirely for audio-only meetings rather than shown
            // disabled.
            if (!isAudioOnlyMeeting) {
                SecondaryPanelVideoOffButton(
                    camMuted = camMuted,
                    onClickAction = videoOffClickAction
                )
            }

            EndCallButton(
                onClickAction = endCallClickAction
            )
        }
    }
}

/**
 * Composable function to represent message button in the secondary panel.
 *
 * @param onClickAction The action to be performed when the button is clicked.
 */
@Composable
fun SecondaryPanelMessageButton(
    onClickAction: () -> Unit
) {
    Button(
        modifier = Modifier.size(48.dp),
        onClick = {
            onClickAction()
        },
        shape = CircleShape,
        contentPadding = PaddingValues(12.dp),
        border = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = chipsetDisabled,
            contentColor = lightOnPrimary
        )
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = ImageVector.vectorResource(R.drawable.chat),
            contentDescription = "secondary_panel_message_icon",
            tint = Color.Unspecified
        )
    }
}

/**
 * Composable function to represent mic button in the secondary panel.
 *
 * @param micMuted A mutable state boolean representing the microphone mute status.
 * @param onClickAction The action to be performed when the button is clicked.
 */
@Composable
fun SecondaryPanelMicButton(
    micMuted: MutableState<Boolean>,
    onClickAction: () -> Unit
) {
    val micMutedState = remember { micMuted }

    // Muted shows a light fill with an error tint, the same inversion the primary panel uses.
    val micContainerColor =
        if (micMutedState.value) {
            lightOnPrimary
        } else {
            chipsetDisabled
        }

    val micIconTint =
        if (micMutedState.value) {
            lightError
        } else {
            lightOnPrimary
        }

    val micIconDrawable =
        if (micMutedState.value) {
            Icons.Rounded.MicOff
        } else {
            Icons.Rounded.Mic
        }

    Button(
        modifier = Modifier.size(48.dp),
        onClick = { onClickAction() },
        elevation = null,
        shape = CircleShape,
        contentPadding = PaddingValues(12.dp),
        border = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = micContainerColor,
            contentColor = micIconTint,
            disabledBackgroundColor = darkBackground,
            disabledContentColor = ringButtonDisabledContent
        )
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = micIconDrawable,
            contentDescription = "secondary_panel_mic_icon"
        )
    }
}

/**
 * Composable function to represent reactions button in the secondary panel.
 *
 * @param onClickAction The action performed when the button is clicked.
 */
@Composable
fun SecondaryPanelReactionsButton(
    onClickAction: () -> Unit
) {
    Button(
        modifier = Modifier.size(48.dp),
        onClick = {
            onClickAction()
        },
        shape = CircleShape,
        contentPadding = PaddingValues(12.dp),
        border = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = chipsetDisabled,
            contentColor = lightOnPrimary
        )
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = ImageVector.vectorResource(R.drawable.emoji_reactions),
            contentDescription = "secondary_panel_reactions_icon",
            tint = Color.Unspecified
        )
    }
}

/**
 * Composable function to represent the video off button in the secondary panel.
 *
 * @param camMuted A mutable state boolean representing the camera mute status.
 * @param onClickAction The action to be performed when the button is clicked.
 */
@Composable
fun SecondaryPanelVideoOffButton(
    camMuted: MutableState<Boolean>,
    onClickAction: () -> Unit
) {
    val camMutedState = remember { camMuted }

    val videoContainerColor =
        if (camMutedState.value) {
            lightOnPrimary
        } else {
            chipsetDisabled
        }

    val videoIconTint =
        if (camMutedState.value) {
            lightError
        } else {
            lightOnPrimary
        }

    // This drawable is the same in both states; only the fill and tint show whether the camera is
    // off.
    val videoIconDrawable = Icons.Rounded.VideocamOff

    Button(
        modifier = Modifier.size(48.dp),
        onClick = { onClickAction() },
        elevation = null,
        shape = CircleShape,
        contentPadding = PaddingValues(12.dp),
        border = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = videoContainerColor,
            contentColor = videoIconTint,
            disabledBackgroundColor = darkBackground,
            disabledContentColor = ringButtonDisabledContent
        )
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = videoIconDrawable,
            contentDescription = "secondary_panel_video_icon"
        )
    }
}

/**
 * Composable function to represent video button.
 *
 * @param enabled A boolean indicating whether the button is enabled and interactive.
 * @param camMuted A boolean representing the camera mute status.
 * @param onClickAction The action to be performed when the button is clicked.
 */
@Composable
fun VideoButton(
    enabled: Boolean,
    camMuted: Boolean,
    onClickAction: (Boolean) -> Unit
) {
    // As in CustomPrimaryControlPanelButton, the border colour follows `enabled` because the
    // button colours do not cover the border.
    val enabledBackgroundColor =
        if (enabled) {
            lightOnSurfaceVariant
        } else {
            customButtonDisabledBackground
        }

    Button(
        modifier = Modifier.size(48.dp),
        enabled = enabled,
        onClick = { onClickAction(!camMuted) },
        shape = CircleShape,
        contentPadding = PaddingValues(12.dp),
        border = BorderStroke(width = 1.dp, color = enabledBackgroundColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = customButtonDisabledBackground,
            contentColor = lightOnPrimary,
            disabledBackgroundColor = darkBackground,
            disabledContentColor = ringButtonDisabledContent
        )
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.video_cam_on),
            contentDescription = "video_cam_on_icon",
            tint = Color.Unspecified,
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Composable function to represent video off button.
 *
 * @param buttonSize The size of the button.
 * @param enabled A boolean indicating whether the button is enabled and interactive.
 * @param videoOff A boolean representing the video mute status.
 * @param onVideoOffStatusChanged The action to be performed when the video button is clicked.
 */
@Composable
fun VideoOffButton(
    buttonSize: Dp = 48.dp,
    enabled: Boolean,
    videoOff: Boolean,
    onVideoOffStatusChanged: () -> Unit
) {
    val backgroundColor =
        if (videoOff) {
            lightOnPrimary
        } else {
            customButtonDisabledBackground
        }

    val tintColor =
        if (videoOff) {
            lightError
        } else {
            lightOnPrimary
        }

    val borderColor =
        if (videoOff) {
            lightOnPrimary
        } else {
            darkSurfaceVariant
        }

    val videoIconDrawable =
        if (videoOff) {
            Icons.Rounded.VideocamOff
        } else {
            Icons.Rounded.Videocam
        }

    val alphaValue =
        if (enabled) {
            1.0f
        } else {
            0.4f
        }

    val interactionSource = remember { MutableInteractionSource() }

    // Same modifier chain as MicButton, so the three toggle buttons line up and look alike in both
    // panels.
    Box(
        modifier = Modifier
            .size(buttonSize)
            .clickable(
                indication = null,
                enabled = enabled,
                interactionSource = interactionSource,
                onClick = onVideoOffStatusChanged
            )
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = CircleShape
            )
            .padding(12.dp)
            .alpha(alpha = alphaValue),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = videoIconDrawable,
            modifier = Modifier.size(24.dp),
            contentDescription = "video_icon",
            tint = tintColor
        )
    }
}
