/*
 * Provides two Compose UI pieces for a meeting screen: a confirmation dialog for ending another
 * user's screen share, and an effect that hides the system bars while it is in composition. The
 * dialog only renders; every outcome goes back through the caller's three callbacks, so closing it
 * and ending the share are up to the caller. HideSystemBars hides the status and navigation bars
 * when it enters composition and shows them again when it leaves.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.darkOnSurface
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.darkOutline
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnError

// Confirmation dialog shown before ending another participant's screen share.
@Composable
internal fun EndScreenShareAlertDialog(
    screenShareUserName: String,
    onDismissRequest: () -> Unit,
    confirmButtonClickAction: () -> Unit,
    dismissButtonClickAction: () -> Unit
) {
    // The same theme colour fills both the dismiss button and the dialog body, so the dismiss
    // button stands out only by its 1dp outline.
    val localCustomButtonDisabledBackground = customButtonDisabledBackground
    // One 24dp shape is shared by the dialog and both buttons so their corners match.
    val alertDialogShape = RoundedCornerShape(24.dp)
    // onDismissRequest fires on a back press or a tap outside, separately from
    // dismissButtonClickAction, so the caller must hide the dialog in both handlers.
    AlertDialog(onDismissRequest = onDismissRequest,
        confirmButton = {
            Button(
                onClick = { confirmButtonClickAction() },
                shape = alertDialogShape,
                modifier = Modifier.padding(bottom = 12.dp),
                elevation = null,
                colors = ButtonDefaults.buttonColors(backgroundColor = lightError)
            ) {
                // lightOnError is drawn on the lightError background of the confirm button.
                Text(
                    text = stringResource(id = R.string.meeting_end_screen_share_dialog_confirmation_btn_text),
                    style = bodyMedium,
                    color = lightOnError
                )
            }
        },
        dismissButton = {
            Button(
                onClick = { dismissButtonClickAction() },
                enabled = true,
                shape = alertDialogShape,
                modifier = Modifier.padding(bottom = 12.dp),
                elevation = null,
                colors = ButtonDefaults.buttonColors(backgroundColor = localCustomButtonDisabledBackground),
                border = BorderStroke(1.dp, darkOutline)
            ) {
                // The dismiss label uses darkOnSurface, the same colour as the title.
                Text(
                    text = stringResource(id = R.string.meeting_end_screen_share_dialog_dismiss_btn_text),
                    style = bodyMedium,
                    color = darkOnSurface
                )
            }
        },
        title = {
            Text(
                text = stringResource(id = R.string.meeting_end_screen_share_dialog_title),
                style = bodyMedium,
                color = darkOnSurface
            )
        },
        text = {
            Text(
                text = stringResource(id = R.string.meeting_end_screen_share_dialog_text, screenShareUserName),
                style = bodyMedium,
                color = darkOnSurfaceVariant
            )
        },
        shape = alertDialogShape,
        backgroundColor = localCustomButtonDisabledBackground

    )
}

// Hides the system bars while in composition and shows them again when disposed.
@Composable
internal fun HideSystemBars() {
    // The composition must be hosted by an Activity; any other Context makes this cast throw.
    val context = LocalContext.current as Activity
    // rememberUpdatedState lets the effect below read the latest Activity even though the effect
    // never restarts.
    val activity by rememberUpdatedState(context)
    // Keyed on Unit, the effect runs once on entering composition and disposes on leaving, not on
    // recomposition.
    DisposableEffect(key1 = Unit) {
        val window = activity.window
        val insetsControllerCompat = WindowInsetsControllerCompat(window, activity.window.decorView)
        // With this behaviour a swipe shows the bars briefly, and they hide again without the app
        // calling hide.
        insetsControllerCompat.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars())
        onDispose {
            // Both bar types are shown on dispose, whatever their state was before hide was
            // called.
            insetsControllerCompat.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
