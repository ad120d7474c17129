/*
 * Builds the Compose contents of three bottom sheets for a meeting screen: an audio-output picker,
 * a grid "more options" sheet with one entry, and a list of meeting actions for the active stage.
 * The rows read MutableState values that the caller passes in, so a change to those values
 * recomposes the rows. Clicks launch coroutines on the caller's CoroutineScope. Inside them,
 * helper objects or functions receive the sheet state and the callbacks that update the audio or
 * action state.
 */
package com.zoho.rtcp_ui.ui.components

import android.app.Activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.VolumeOff
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.material.icons.outlined.Done
import androidx.compose.material.icons.rounded.Bluetooth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.ui.BottomSheetControlOption
import com.zoho.rtcp_ui.ui.theme.bottomSheetBg
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.darkSurface
import com.zoho.rtcp_ui.ui.theme.forthSubStageUserBg
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcplatform.audiomanager.AudioSource
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lists up to four output choices. A row counts as selected when the current AudioSource has the
 * matching subtype, so at most one check mark is shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AudioSelectBottomSheet(
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    themeColor: Color,
    selectedAudioSource: MutableState<AudioSource>,
    bluetoothDeviceName: MutableState<String>,
    updateOutputAudioState: (Boolean) -> Unit,
    updateCurrentAudioState: (AudioSource) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                bottomSheetBg, RectangleShape
            )
            .padding(bottom = 8.dp, top = 12.dp)
            .navigationBarsPadding()
    ) {
        // The Bluetooth row is built only when a device name is present. With an empty name the
        // sheet shows three rows: earpiece, speaker and mute.
        if (bluetoothDeviceName.value.isNotEmpty()) {
            SelectableOption(
                themeColor = themeColor,
                icon = Icons.Rounded.Bluetooth,
                selected = selectedAudioSource.value is AudioSource.BLUETOOTH,
                optionName = bluetoothDeviceName.value,
            ) {
                // The click lambda is not suspending, so the work runs in a coroutine on the
                // caller's scope. The freshly built object is called at once through its invoke
                // operator.
                scope.launch {
                    BluetoothAudioSelected(sheetState, updateCurrentAudioState, updateOutputAudioState)()
                }
            }
        }
        SelectableOption(
            themeColor = themeColor,
            icon = Icons.Filled.PhoneInTalk,
            selected = selectedAudioSource.value is AudioSource.EARPIECE,
            optionName = stringResource(R.string.meeting_microphone_text),
        ) {
            // Works like the Bluetooth row: the object built here is invoked straight away with
            // the same sheet state and both callbacks.
            scope.launch {
                EarpieceAudioSelected(sheetState, updateCurrentAudioState, updateOutputAudioState)()
            }
        }

        SelectableOption(
            themeColor = themeColor,
            icon = Icons.AutoMirrored.Rounded.VolumeUp,
            selected = selectedAudioSource.value is AudioSource.SPEAKER,
            optionName = stringResource(R.string.meeting_speaker_text),
        ) {
            scope.launch {
                hideSheetAndSelectSpeaker(sheetState, updateCurrentAudioState, updateOutputAudioState)
            }
        }

        SelectableOption(
            themeColor = themeColor,
            icon = Icons.AutoMirrored.Rounded.VolumeOff,
            selected = selectedAudioSource.value is AudioSource.NONE,
            optionName = stringResource(R.string.meeting_mute_speaker_text),
        ) {
            scope.launch {
                // The mute row passes only the output-audio callback. updateCurrentAudioState is
                // not handed on from here.
                hideSheetAndDisableOutputAudio(sheetState, updateOutputAudioState)
            }
        }
    }
}

/**
 * Draws one 56dp option row. It holds a 32dp circular badge with the icon, the label, and a
 * trailing check mark that appears only when the row is selected. The selected flag switches the
 * badge, icon and text colours together.
 */
@Composable
internal fun SelectableOption(
    themeColor: Color,
    icon: ImageVector,
    selected: Boolean,
    optionName: String,
    clickAction: () -> Unit,
) {
    // clickable comes before padding, so the touch area covers the full padded 56dp row and not
    // only the inner content.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .clickable {
            clickAction()
        }
        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        content = {
            Box(modifier = Modifier
                .size(32.dp)
                .background(
                    color = when (selected) {
                        // A selected row gets a darkSurface badge; an unselected row gets
                        // forthSubStageUserBg.
                        true -> {
                            darkSurface
                        }

                        false -> {
                            forthSubStageUserBg
                        }
                    }, shape = CircleShape
                ),
                contentAlignment = Alignment.Center,
                content = {
                    Icon(icon, contentDescription = "$optionName icon",
                        modifier = Modifier.size(16.dp),
                        tint = when (selected) {
                            // The icon tint follows the same selected/unselected split as the
                            // label colour below.
                            true -> lightOnPrimary
                            false -> darkOnSurfaceVariant
                        })

                })
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = optionName,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.15.sp,
                modifier = Modifier.weight(2f),
                color = when (selected) {
                    true -> lightOnPrimary
                    false -> darkOnSurfaceVariant
                }
            )
            if (selected) {
                // The check mark uses the caller's themeColor and not a fixed theme colour.
                // Unselected rows have no trailing icon, so the weighted label fills the remaining
                // width.
                Icon(
                    Icons.Outlined.Done,
                    contentDescription = "Selected icon",
                    modifier = Modifier.size(24.dp),
                    tint = themeColor
                )
            }
        })
}

/**
 * A sheet with a single option that forwards its click straight to onParticipantsClickAction.
 */
@Composable
internal fun GridMoreOptionBottomSheet(onParticipantsClickAction: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                bottomSheetBg, RectangleShape
            )
            .padding(bottom = 8.dp, top = 12.dp)
            .navigationBarsPadding()
    ) {
        // The label is the lowercased collectiveName from PRIMARY_ADMIN's details. If details or
        // collectiveName is null, it falls back to the lowercased role value.
        GridClickableOption(
            icon = Icons.Filled.Group,
            optionName = MemberRole.PRIMARY_ADMIN.details?.collectiveName?.lowercase()
                ?: MemberRole.PRIMARY_ADMIN.value.lowercase(),
            clickAction = onParticipantsClickAction,
        )
    }
}

/**
 * A simpler row than SelectableOption. It has no selection state, no badge and fixed colours, and
 * its contentDescription joins the name and "icon" with an underscore.
 */
@Composable
internal fun GridClickableOption(
    icon: ImageVector,
    optionName: String,
    clickAction: () -> Unit,
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .clickable(onClick = clickAction)
        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Icon(icon, contentDescription = "${optionName}_icon",
                modifier = Modifier.size(16.dp),
                tint = darkOnSurfaceVariant)
            Spacer(modifier = Modifier.width(24.dp))
            Text(text = optionName,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.15.sp,
                modifier = Modifier.weight(2f), color = lightOnPrimary
            )
        })
}

/**
 * Renders each allowed meeting action as a BottomSheetControlOption. Icon, title and colours
 * switch to the alternate variant while a shared counter is above zero. Clicks run the action on
 * the IO dispatcher and pass that counter along, so the action can change which variant is drawn.
 */
@Composable
internal fun ActiveStageMoreOptionsBottomSheet(
    activity: State<Activity>,
    scope: CoroutineScope,
    moreOptionsBottomSheetState: ModalBottomSheetState,
    meetingActions: MutableState<CopyOnWriteArrayList<RTCPMeetingAction>>,
    recordingState: MutableState<Boolean>,
    notifyJoinRequest: MutableState<Boolean>,
) {
    // Wrapping the context in rememberUpdatedState lets a click that runs later read the latest
    // context, not the one from the first composition.
    val context = rememberUpdatedState(LocalContext.current)
    Column(
        modifier = Modifier
            .padding(bottom = 8.dp, top = 12.dp)
            .navigationBarsPadding()
    ) {
        // The value is read without being used. The read subscribes this scope, so a change in
        // recording state recomposes the action list.
        recordingState.value
        // The list is remembered by instance. The cached list is replaced only when a different
        // list object is assigned to meetingActions.
        val actions = remember(meetingActions.value) { meetingActions.value }
        // The counter resets to 1 whenever notifyJoinRequest changes value. Any value above 0
        // enables alternate presentation; at 0 every row falls back to its primary icon, title and
        // non-error colours.
        val triggerAlternateAction: MutableState<Int> =
            remember(notifyJoinRequest.value) { mutableStateOf(1) }
        actions.forEach { action ->
            if (action.allowAction() || action.allowAlternateAction())
                BottomSheetControlOption(
                    optionIcon = painterResource(
                        if (triggerAlternateAction.value > 0 && action.allowAlternateAction() && action.getAlternateIconDrawableResId != null) {
                            action.getAlternateIconDrawableResId!!
                        } else action.getIconDrawableResId
                    ),
                    optionTitle = if (triggerAlternateAction.value > 0 && action.allowAlternateAction()
                        && action.alternateName != null
                    ) {
                        action.alternateName!!
                    } else action.name,
                    clickAction = {
                        scope.launch(Dispatchers.IO) {
                            // The IO dispatcher keeps this work off the main thread. The counter
                            // is passed in so the action can set it and switch every row's
                            // variant.
                            ActiveStageMoreOptionsAction(
                                action,
                                activity,
                                moreOptionsBottomSheetState,
                                context,
                                triggerAlternateAction
                            )()
                        }
                    },
                    notifyText = action.badgeNotifier.value,
                    iconColor = when {
                        // The error colour applies only while the counter is above 0. Within that,
                        // the alternate action must be allowed and critical, or the primary must
                        // be critical. Example: with the counter at 0, even a critical action is
                        // tinted darkOnSurfaceVariant.
                        triggerAlternateAction.value > 0 && ((action.allowAlternateAction() && action.isAlternateActionCritical) || action.isActionCritical) -> {
                            lightError
                        }

                        else -> darkOnSurfaceVariant
                    },
                    contentColor = when {
                        // The text colour uses the same critical test as the icon, but falls back
                        // to lightOnPrimary instead of darkOnSurfaceVariant.
                        triggerAlternateAction.value > 0 && ((action.allowAlternateAction() && action.isAlternateActionCritical) || action.isActionCritical) -> {
                            lightError
                        }

                        else -> lightOnPrimary
                    },
                )
        }
    }
}
