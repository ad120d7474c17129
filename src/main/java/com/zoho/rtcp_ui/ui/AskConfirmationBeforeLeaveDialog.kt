/*
 * Shows a Material AlertDialog for leaving a meeting, where the title, body and confirm-button
 * text switch between "end" and "leave" strings based on a single flag. The flag comes from the
 * current meeting configurations and is re-read only when the user's ACL value changes. The
 * buttons do nothing themselves: confirm, cancel and outside dismissal each forward to the
 * caller's callbacks.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.headLineSmall
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

// Dialog that asks the user to confirm before leaving or ending the meeting.
// The "end" wording is used only when ending is allowed and the user is not assigning a host and leaving.
@Composable
fun AskConfirmationBeforeLeaveDialog(
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    userACLValue: MutableState<Int>,
    onDismissRequest : () -> Unit,
    confirmButtonClickAction : () -> Unit,
    dismissButtonClickAction : () -> Unit,
    assignAndLeave : Boolean = false
){
    // Reading userACLValue.value here makes the dialog recompose when the ACL changes, and using
    // it as the remember key recomputes the flag only then, so a configuration change alone does
    // not refresh it. A null configuration gives false, which selects the leave wording.
    val enableLeaveMeetingButton by remember(userACLValue.value) { mutableStateOf(currentConfigurations()?.isEndActionAllowed() == true) }
    // Both buttons share the same background, the same 24dp bottom padding and no elevation, so
    // they look alike and differ only in their labels.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Button(
                onClick = confirmButtonClickAction,
                modifier = Modifier.padding(bottom = 24.dp),
                elevation = null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = customButtonDisabledBackground
                ),
                content = {Text(
                    text = when{
                        // Example: with isEndActionAllowed() true and assignAndLeave false, this
                        // shows the end string; with assignAndLeave true, it falls back to the
                        // leave string even though ending is allowed.
                        enableLeaveMeetingButton && !assignAndLeave -> stringResource(id = R.string.meeting_end_confirm)
                        else -> stringResource(id = R.string.meeting_leave_confirm)
                    },
                    color = darkOnSurfaceVariant,
                )}
            )
        },
        dismissButton = {
            Button(
                onClick = dismissButtonClickAction,
                modifier = Modifier.padding(bottom = 24.dp),
                elevation = null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = customButtonDisabledBackground
                ),
                content = {Text(
                    text = stringResource(id = R.string.meeting_leave_cancel),
                    color = darkOnSurfaceVariant
                )}
            )
        },
        title = {
            Text(
                text = when{
                    // The title repeats the same condition as the confirm button and the body, so
                    // any change to the rule must be made in all three places to keep the texts
                    // consistent.
                    enableLeaveMeetingButton && !assignAndLeave -> stringResource(id = R.string.meeting_end_meeting)
                    else -> stringResource(id = R.string.meeting_leave_meeting)
                },
                color = lightOnPrimary,
                style = headLineSmall
            )
        },
        text = {
            Text(
                text = when{
                    // The body text uses the same string resources as the confirm button label, so
                    // both show the same wording.
                    enableLeaveMeetingButton && !assignAndLeave -> stringResource(id = R.string.meeting_end_confirm)
                    else -> stringResource(id = R.string.meeting_leave_confirm)
                },
                color = darkOnSurfaceVariant,
                style = bodyMedium
            )
        },
        shape = RoundedCornerShape(16.dp + 8.dp),
        backgroundColor = customButtonDisabledBackground
    )
}
