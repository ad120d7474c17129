package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.bottomSheetDefault
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.headLineSmall
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary


/**
 * Alert dialog shown to ask for a permission
 *
 * @param dialogTitle title of the dialog
 * @param dialogText body text of the dialog
 * @param onDismissRequest called when the dialog is dismissed
 * @param confirmButtonText text of the confirm button
 * @param confirmButtonClickAction called when the confirm button is clicked
 * @param dismissButtonText text of the dismiss button
 * @param dismissButtonClickAction called when the dismiss button is clicked
 */
@Composable
fun PermissionRequestAlertDialog(
    dialogTitle : String,
    dialogText : String,
    onDismissRequest: () -> Unit,
    confirmButtonText : String, // Accept button text
    confirmButtonClickAction : () -> Unit,
    dismissButtonText: String,
    dismissButtonClickAction: () -> Unit
) {
    // Outside taps and the back press call onDismissRequest, not dismissButtonClickAction, so
    // callers that need the same outcome for both must pass the same action to each.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Button(onClick = confirmButtonClickAction, modifier = Modifier.padding(bottom = 12.dp), colors = ButtonDefaults.buttonColors(customButtonDisabledBackground)
            ) {
                // Both buttons use the same colors as the dialog background
                // (customButtonDisabledBackground), so only the text and the 12 dp bottom padding
                // set the button apart.
                Text(confirmButtonText)
            }
        },
        dismissButton = {
            Button(onClick = dismissButtonClickAction, modifier = Modifier.padding(bottom = 12.dp),
                colors = ButtonDefaults.buttonColors(customButtonDisabledBackground)
            ) {
                // Neither button closes the dialog by itself; the caller must stop showing it from
                // its click action, or it stays on screen.
                Text(dismissButtonText)
            }
        },
        title = {
            Text(dialogTitle, color = lightOnPrimary, style = headLineSmall)
        },
        text = {
            Text(dialogText, color = bottomSheetDefault, style = bodyMedium)
        }, shape = RoundedCornerShape(24.dp),
        backgroundColor = customButtonDisabledBackground
    )

}
