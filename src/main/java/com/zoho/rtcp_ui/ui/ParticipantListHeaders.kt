/*
 * Draws the header above a participant list: a title row with one role-dependent action button
 * and, in mute-all state, a second row with a checkbox about letting users unmute themselves.
 * Whether the mute and ring buttons may appear is read from the configuration lambda and
 * remembered, so it is read again only when its keys change. Every action goes back to the caller
 * through the callback parameters. To switch a label, colour or checkbox, the caller must pass new
 * flag values.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.components.GhostButton
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.firstSubStageUserBg
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.unCheckedCheckBox
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

// Header of the participants list, with its mute and ring controls and the
// checkbox row for allowing users to unmute themselves.
@Composable
fun ParticipantListHeaders(
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    userACLValue: MutableState<Int?>,
    role: MemberRole,
    headerTitle: String,
    isMuteAll: Boolean,
    unMuteRestrictAll: Boolean,
    isAllParticipantsUnMuted: Boolean,
    isRingingAll: Boolean,
    muteAllAction: () -> Unit,
    ringOrCancelAllAction: () -> Unit,
    unMuteRestrictCheckBoxChange: () -> Unit,
    searchOpen: Boolean,
    count: Int,
    themeColor: () -> Color
) {
    // Keyed only on userACLValue.value, so the configuration lambda is not called on each
    // recomposition. A null configuration gives false.
    val showMuteAllOption = remember(userACLValue.value) {
        mutableStateOf(currentConfigurations()?.isMuteUnMuteAllActionAllowed() == true)
    }
    // Keyed on userACLValue.value and count, so a later change in count updates this flag. With
    // count 1 it is false, since ringing all needs at least
    // two entries.
    val showRingAllOption = remember(userACLValue.value, count) {
        // A null configuration gives false whatever the count. For example, ring allowed with
        // count 3 gives true.
        mutableStateOf(
            (currentConfigurations()?.isRingAllActionAllowed() == true) && (count > 1)
        )
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = firstSubStageUserBg, shape = RectangleShape)
    ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .background(color = firstSubStageUserBg, shape = RectangleShape)
                .padding(start = 16.dp, top = 8.dp, end = 8.dp)
        ) {
            // The count appears only above 5: count 5 shows just the title, count 6 shows "title
            // (6)". weight(1f) lets the title take the free width and pushes any button to the end
            // of the row.
            Text(
                text = if (count > 5) "$headerTitle ($count)" else headerTitle,
                color = Color(0x66FFFFFF),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f)
            )
            if (!searchOpen) {
                // Only PARTICIPANT gets the mute button and only NONE gets the ring button. Every
                // other role shows the title alone.
                when (role) {
                    MemberRole.PARTICIPANT -> {
                        if (showMuteAllOption.value) {
                            // One callback serves both labels. The options label shows when
                            // mute-all is on and not everyone is unmuted; otherwise the label is
                            // "mute all". The caller decides what a click does in each state.
                            GhostButton(
                                modifier = Modifier.height(36.dp),
                                contentColor = lightError,
                                text =
                                if (isMuteAll && !isAllParticipantsUnMuted)
                                    stringResource(R.string.meeting_mute_options_text)
                                else stringResource(R.string.meeting_mute_all_text),
                                onClickAction = muteAllAction
                            )
                        }
                    }

                    MemberRole.NONE -> {
                        if (showRingAllOption.value) {
                            // While ringing is active, the colour and label change to the cancel
                            // form. The same ringOrCancelAllAction handles both ring and cancel.
                            GhostButton(
                                modifier = Modifier.height(36.dp),
                                contentColor = if (isRingingAll) lightError else themeColor(),
                                text =
                                if (isRingingAll)
                                    stringResource(R.string.meeting_cancel_rings)
                                else stringResource(R.string.meeting_ring_all),
                                onClickAction = ringOrCancelAllAction
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
        // These conditions match those that show the mute button with its options label. So this
        // row appears exactly when that button reads as options.
        if (showMuteAllOption.value && isMuteAll && !isAllParticipantsUnMuted && !searchOpen && role == MemberRole.PARTICIPANT) {
            // The whole row is clickable and calls the same no-argument callback as the checkbox.
            // A tap anywhere on the row has the same effect as a tap on the box.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .background(color = firstSubStageUserBg, shape = RectangleShape)
                    .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .clickable(onClick = unMuteRestrictCheckBoxChange)
            ) {
                // The box shows the inverse of the restriction: when unMuteRestrictAll is true,
                // the box is unchecked. The new Boolean from onCheckedChange is ignored, so the
                // caller must flip unMuteRestrictAll to change the box.
                Checkbox(
                    modifier = Modifier.size(20.dp),
                    checked = !unMuteRestrictAll,
                    onCheckedChange = { unMuteRestrictCheckBoxChange() },
                    colors = CheckboxDefaults.colors(
                        checkedColor = themeColor(),
                        uncheckedColor = unCheckedCheckBox,
                        checkmarkColor = lightOnPrimary
                    )
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The text argument is the role's collectiveName, or role.value when details or
                // collectiveName is null. It is lowercased with the current locale.
                Text(
                    text = stringResource(
                        R.string.meeting_allow_users_to_unmute_themselves_text,
                        (role.details?.collectiveName ?: role.value).toLowerCase(Locale.current)
                    ),
                    style = bodyMedium,
                    color = lightOnPrimary
                )
            }
        }
    }
}
