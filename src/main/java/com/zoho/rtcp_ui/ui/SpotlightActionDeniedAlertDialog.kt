/*
 * Builds two Material AlertDialogs that share a 24dp rounded shape for the dialog surface and its
 * buttons, and one background color. The confirm button is tinted with the caller's themeColor.
 * Neither dialog holds state or decides when it is shown: the caller supplies every action as a
 * callback. A back press or a tap outside goes to onDismissRequest, separately from any button
 * click. The spotlight dialog has fixed texts and one button, while the screen-share dialog takes
 * its body text and dismiss label from the caller.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.darkOutline

// Alert dialogs of the active speaker UI:
// a spotlight action-denied dialog and a stop-screen-share confirmation dialog.
// Each one lays out its title, text, and confirm or dismiss buttons.
@Composable
fun SpotlightActionDeniedAlertDialog(
    themeColor: Color,
    onDismissRequest: () -> Unit,
    confirmButtonClickAction: () -> Unit
) {
    // One shape instance serves both the dialog surface and the Ok button, so changing the radius
    // here changes both.
    val dialogShape = RoundedCornerShape(24.dp)

    // The Ok button only calls confirmButtonClickAction and does not invoke onDismissRequest, so a
    // caller wanting the dialog closed on Ok must hide it in that callback as well.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Button(
                onClick = confirmButtonClickAction,
                modifier = Modifier
                    .padding(bottom = 12.dp),
                shape = dialogShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = themeColor
                )
            ) {
                // Title, body and label are fixed literals here, unlike the screen-share dialog,
                // which receives its body and dismiss label as parameters.
                Text(
                    text = "Ok",
                    style = MaterialTheme.typography.button
                )
            }
        },
        title = {
            Text(
                text = "Can't enable",
                style = MaterialTheme.typography.h6
            )
        },
        text = {
            Text(
                text = "The limit for the overall spotlights has been reached.",
                style = MaterialTheme.typography.body1
            )
        },
        shape = dialogShape,
        backgroundColor = customButtonDisabledBackground
    )
}

/**
 * Two buttons: a themeColor-tinted confirm button and a flat, outlined dismiss button with
 * separate click callbacks.
 */
@Composable
fun StopOngoingScreenShareAlertDialog(
    dialogText: String,
    dismissButtonText: String,
    themeColor: Color,
    onDismissRequest: () -> Unit,
    confirmButtonClickAction: () -> Unit,
    dismissButtonClickAction: () -> Unit
) {
    // As in the spotlight dialog, one shape is shared by the surface and both buttons.
    val dialogShape = RoundedCornerShape(24.dp)

    // Back press or an outside tap goes to onDismissRequest, not to dismissButtonClickAction, so
    // the two dismissal paths may need matching handling.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Button(
                onClick = confirmButtonClickAction,
                modifier = Modifier
                    .padding(bottom = 12.dp),
                shape = dialogShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = themeColor
                )
            ) {
                // The confirm label stays "Stop" whatever dialogText says, so the body text should
                // describe a stop action.
                Text(
                    text = "Stop",
                    style = MaterialTheme.typography.button
                )
            }
        },
        dismissButton = {
            Button(
                onClick = dismissButtonClickAction,
                modifier = Modifier
                    .padding(bottom = 12.dp),
                elevation = null,
                shape = dialogShape,
                border = BorderStroke(1.dp, color = darkOutline),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = customButtonDisabledBackground
                )
            ) {
                // This button has no elevation, a darkOutline border, and the same background as
                // the dialog, so it reads as outlined next to the tinted Stop button.
                Text(
                    text = dismissButtonText,
                    style = MaterialTheme.typography.button
                )
            }
        },
        title = {
            Text(
                text = "Are you sure?",
                style = MaterialTheme.typography.h6
            )
        },
        text = {
            Text(
                text = dialogText,
                style = bodyMedium,
                color = darkOnSurfaceVariant
            )
        },
        shape = dialogShape,
        backgroundColor = customButtonDisabledBackground
    )
}
