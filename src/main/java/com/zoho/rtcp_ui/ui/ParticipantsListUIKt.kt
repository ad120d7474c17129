/*
 * Builds the content of a bottom sheet for muting participants, and decides which controls to show
 * from four state flags passed in by the caller. The composable never writes those flags itself:
 * every tap is forwarded to a callback, so the caller must update the states for the sheet to
 * recompose. The first group holds a checkbox for allowing self-unmute plus a "mute all" option.
 * The second group holds an "ask to unmute" option, and each group can be shown or hidden
 * independently.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.unCheckedCheckBox
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

@Composable
fun MuteAllBottomSheet(
    muteAll: MutableState<Boolean>,
    unMuteRestrictAll: MutableState<Boolean>,
    unMuteRestrictCheckBoxChange: () -> Unit,
    askToUnMuteAction: () -> Unit,
    muteAllAction: () -> Unit,
    isAllParticipantsMuted: MutableState<Boolean>,
    isAllParticipantsUnMuted: MutableState<Boolean>,
    themeColor: () -> Color
) {
    // navigationBarsPadding keeps the last option above the system navigation bar when the sheet
    // reaches the bottom of the screen.
    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This reduces to "muteAll is false, or not everyone is muted". The group is hidden only
        // when muteAll is true and all participants are already muted.
        if ((!isAllParticipantsMuted.value && muteAll.value) || !muteAll.value) {
            // The whole row is clickable and calls the same callback as the checkbox, so tapping
            // the label also toggles the setting.
            Row(
                modifier = Modifier.fillMaxWidth().clickable { unMuteRestrictCheckBoxChange() }
                    .padding(
                        horizontal = 16.dp, vertical = 22.dp
                    ), verticalAlignment = Alignment.CenterVertically
            ) {
                // The tick is the inverse of unMuteRestrictAll: ticked means participants may
                // unmute themselves, unticked means unmuting is restricted.
                Checkbox(
                    checked = !unMuteRestrictAll.value,
                    onCheckedChange = { unMuteRestrictCheckBoxChange() },
                    modifier = Modifier.size(20.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = themeColor(),
                        uncheckedColor = unCheckedCheckBox,
                        checkmarkColor = lightOnPrimary
                    )
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The role label uses the collective name when details exist, otherwise the raw
                // role value. It is lowercased with the current locale before being inserted into
                // the string.
                val memberRole = MemberRole.PARTICIPANT
                Text(
                    text = stringResource(
                        R.string.meeting_allow_users_to_unmute_themselves_text,
                        (memberRole.details?.collectiveName
                            ?: memberRole.value).toLowerCase(Locale.current)
                    ),
                    color = lightOnPrimary,
                    style = bodyMedium
                )
            }
            BottomSheetControlOption(
                optionIcon = rememberVectorPainter(image = Icons.Filled.MicOff),
                optionTitle = stringResource(R.string.meeting_mute_all_text),
                clickAction = { muteAllAction() }
            )
        } else {
            // Keeps some top spacing when the first group is hidden, so the sheet does not start
            // flush with its edge.
            Spacer(modifier = Modifier.height(18.dp))
        }

        // Shown only when muteAll is true and not every participant is unmuted. With muteAll true
        // and everyone muted, this is the only option visible.
        if (muteAll.value && !isAllParticipantsUnMuted.value) {
            val memberRole = MemberRole.PARTICIPANT
            BottomSheetControlOption(
                optionIcon = rememberVectorPainter(image = Icons.Filled.RecordVoiceOver),
                optionTitle = stringResource(
                    R.string.meeting_ask_users_to_unmute_text,
                    (memberRole.details?.collectiveName
                        ?: memberRole.value).toLowerCase(Locale.current)
                ),
                clickAction = { askToUnMuteAction() }
            )
        }
        // Bottom spacing is always added, whichever options are shown.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
