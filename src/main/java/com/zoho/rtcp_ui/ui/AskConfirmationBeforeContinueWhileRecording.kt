/*
 * Shows a modal dialog saying a recording was started by actionUserName, with a continue button
 * and a stop-recording button whose click handlers come from the caller. The dialog never hides
 * itself: the caller decides when to stop composing it, usually from inside its own click
 * callbacks. The stop label's colour depends on a flag read from currentConfigurations(). That
 * flag is re-read only when userACLValue.value changes, so a caller that updates the ACL state
 * makes the dialog reflect the new permission without rebuilding it. A configuration change that
 * leaves the ACL value the same is not picked up.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.Iron
import com.zoho.rtcp_ui.ui.theme.bodyLarge
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.darkOutline
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

/*
 * Confirmation dialog shown before continuing while a recording started by
 * another participant is running.
 */
@Composable
fun AskConfirmationBeforeContinueWhileRecording(currentConfigurations: () -> RTCPMeetingsConfigurations?,  actionUserName:String, themeColor: Color,userACLValue: MutableState<Int?>, onDismissRequest: () -> Unit,confirmButtonClickAction:() -> Unit, dismissButtonClickAction: () -> Unit )
{
    // Re-evaluated whenever the user's ACL value changes
    val buttonEnable = remember (userACLValue.value){ mutableStateOf(currentConfigurations()?.isEndActionAllowed() ?: false) }
    // With dismissOnBackPress and dismissOnClickOutside both false, neither a back press nor an
    // outside tap closes the dialog, so only the two buttons end it. The stop label is red when
    // isEndActionAllowed() is true and Iron otherwise, which includes null configurations. For
    // example, a null config gives false, so the label is Iron. Only the colour changes:
    // dismissButtonClickAction is wired in either way. Both labels are fixed at 155 by 40 dp and
    // cut long text to one line with an ellipsis.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton={
            Button(onClick=confirmButtonClickAction, modifier= Modifier.padding(bottom = 12.dp), shape = RoundedCornerShape(24.dp),  colors = ButtonDefaults.buttonColors(backgroundColor = themeColor), elevation = null, content = {
                Text(text = stringResource(R.string.continue_meeting), modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .width(155.dp)
                    .height(40.dp), textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis,style = bodyLarge, color = Color.White)
            })
        },
        dismissButton = {
            Button(
                onClick = dismissButtonClickAction, modifier = Modifier.padding(bottom = 12.dp), shape = RoundedCornerShape(24.dp), colors = ButtonDefaults.buttonColors(
                    backgroundColor = customButtonDisabledBackground
                ), border = BorderStroke(1.dp, color = darkOutline), elevation = null, content = {
                    Text(text = stringResource(R.string.stop_recording), modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp)
                        .width(155.dp)
                        .height(40.dp), textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis, style = bodyLarge,fontWeight = FontWeight.Bold, color = if (buttonEnable.value) Color.Red else Iron)
                })
        },
        text = {
            Text(
                text =  stringResource(R.string.meeting_recording_started_by_other,actionUserName),
                style = bodyMedium,
                color = darkOnSurfaceVariant,
                textAlign = TextAlign.Center
            )
        },
        shape = RoundedCornerShape(24.dp),
        backgroundColor = customButtonDisabledBackground,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}
