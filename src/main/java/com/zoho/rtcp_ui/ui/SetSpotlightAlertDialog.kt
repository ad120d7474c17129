/*
 * Shows a modal Material dialog asking whether to put the current speaker in spotlight for
 * everyone, and holds no state of its own. Each choice goes straight to a caller callback: the
 * confirm button, the dismiss button, and onDismissRequest for back presses or taps outside. The
 * dialog stays up while the caller keeps composing it, so the callbacks must clear the caller's
 * flag to close it.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.darkOutline

// Spotlight alert dialog: a confirm button in the theme colour and an outlined dismiss button.
@Composable
fun SetSpotlightAlertDialog(
    themeColor: Color,
    onDismissRequest: () -> Unit,
    confirmButtonClickAction: () -> Unit,
    dismissButtonClickAction: () -> Unit
) {
    // Both buttons share bottom padding, no elevation and the dialog's 24dp corner shape. The
    // dismiss button's background matches the dialog's, so only its darkOutline border marks its
    // edge.
    AlertDialog(
        confirmButton = {
            Button(
                modifier = Modifier.padding(bottom = 12.dp),
                onClick = confirmButtonClickAction,
                elevation = null,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = themeColor )
            ) {
                // The white label relies on the caller passing a themeColor dark enough to
                // contrast with it.
                Text("Spotlight", color = Color.White)
            }
        },
        dismissButton = {
            Button(
                modifier = Modifier.padding(bottom = 12.dp),
                onClick = dismissButtonClickAction,
                elevation = null,
                shape = RoundedCornerShape(24.dp),
                border = BorderStroke(1.dp, darkOutline),
                colors = ButtonDefaults.buttonColors(backgroundColor = customButtonDisabledBackground)
            ) {
                Text("Dismiss", color = Color.White)
            }
        },
        onDismissRequest = onDismissRequest,
        title = {
            Text("Set to Spotlight")
        },
        text = {
            Text(
                "You know who is speaking now. Would you like to " +
                        "set this participant in spotlight for everyone ?"
            )
        },
        shape = RoundedCornerShape(24.dp),
        backgroundColor = customButtonDisabledBackground
    )
}
