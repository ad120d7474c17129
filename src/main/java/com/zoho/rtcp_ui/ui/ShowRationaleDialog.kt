/*
 * Renders a permission-rationale alert dialog in Compose by choosing one of five cases from a
 * PermissionsRationale value and fading it in or out. Each case passes string resources and
 * callbacks to PermissionRequestAlertDialog. Every confirm action ends by calling dismissAction,
 * so the dialog only hides when the caller passes a different permissionRationale. The combined
 * case reads the Bluetooth and call permission states only to pick its wording. The single
 * Bluetooth and call cases also use those states to choose between asking again in place and
 * opening the app's settings page.
 */
package com.zoho.rtcp_ui.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.zoho.rtcp_ui.R

// Shows the rationale dialog for the given permission case, with title, text and actions
// chosen from the current permission states.
@OptIn(ExperimentalAnimationApi::class, ExperimentalPermissionsApi::class)
@Composable
fun ShowRationaleDialog(
    permissionRationale: PermissionsRationale,
    bluetoothPermissionState: PermissionState? = null,
    manageCallPermissionState: PermissionState? = null,
    dismissAction: () -> Unit

) {
    // Runs on every recomposition, not only when the dialog first appears, so the log can repeat
    // for one dialog.
    Log.d("permission", "ShowRationaleDialog $permissionRationale")
    // The composable must be hosted where LocalContext is an Activity, because the cast has no
    // fallback. The Activity is needed for startActivity and shouldShowRequestPermissionRationale.
    val activity = LocalContext.current as Activity
    // Only NONE hides the dialog. The fade applies whenever the caller switches between NONE and
    // any other case.
    AnimatedVisibility(
        visible = permissionRationale != PermissionsRationale.NONE, enter = fadeIn(), exit = fadeOut()
    ) {
        // Each non-NONE branch builds the same kind of dialog, so a change to one case's buttons
        // usually has to be repeated in the others.
        when (permissionRationale) {
            // The combined case always sends the user to the app details settings page. It never
            // re-launches a runtime request.
            PermissionsRationale.COMBINED -> PermissionRequestAlertDialog(
                dialogTitle =
                if (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
                    // A null state has a null status, so it counts as not granted. For example,
                    // with both states null the first test fails and the second matches, which
                    // gives the Bluetooth-plus-phone title.
                    if (bluetoothPermissionState?.status == PermissionStatus.Granted && manageCallPermissionState?.status == PermissionStatus.Granted)
                        stringResource(id = R.string.meeting_cam_mic_permission_dialog_title)
                    else if (bluetoothPermissionState?.status != PermissionStatus.Granted && manageCallPermissionState?.status != PermissionStatus.Granted)
                        // Reached when neither extra permission is granted: camera, microphone,
                        // Bluetooth and phone call are all named.
                        stringResource(id = R.string.meeting_cam_mic_bluetooth_phone_call_permission_dialog_title)
                    else {
                        // Here exactly one of the two extra permissions is granted. If Bluetooth
                        // is the granted one, the phone-call title is chosen; otherwise the
                        // Bluetooth title is chosen.
                        if (bluetoothPermissionState?.status == PermissionStatus.Granted) {
                            if (manageCallPermissionState?.status != PermissionStatus.Granted) {
                                stringResource(id = R.string.meeting_cam_mic_phone_call_permission_dialog_title)
                            } else {
                                stringResource(id = R.string.meeting_cam_mic_bluetooth_permission_dialog_title)
                            }
                        } else
                            stringResource(id = R.string.meeting_cam_mic_bluetooth_permission_dialog_title)
                    }
                } else {
                    // On API level R and below, the title ignores both permission states.
                    stringResource(id = R.string.meeting_cam_mic_permission_dialog_title)
                },
                dialogText =
                if (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
                    // The text follows the same decision tree as the title above, so the two must
                    // be edited together to keep title and body describing the same permissions.
                    if (bluetoothPermissionState?.status == PermissionStatus.Granted && manageCallPermissionState?.status == PermissionStatus.Granted)
                        stringResource(id = R.string.meeting_cam_mic_permission_dialog_text)
                    else if (bluetoothPermissionState?.status != PermissionStatus.Granted && manageCallPermissionState?.status != PermissionStatus.Granted)
                        stringResource(id = R.string.meeting_cam_mic_bluetooth_phone_call_permission_dialog_text)
                    else {
                        if (bluetoothPermissionState?.status == PermissionStatus.Granted) {
                            if (manageCallPermissionState?.status != PermissionStatus.Granted) {
                                stringResource(id = R.string.meeting_cam_mic_phone_call_permission_dialog_text)
                            } else {
                                stringResource(id = R.string.meeting_cam_mic_bluetooth_permission_dialog_text)
                            }
                        } else
                            stringResource(id = R.string.meeting_cam_mic_bluetooth_permission_dialog_text)
                    }
                } else {
                    // On API level R and below, the text also ignores both permission states,
                    // matching the title.
                    stringResource(id = R.string.meeting_cam_mic_permission_dialog_text)
                },
                onDismissRequest = dismissAction,
                confirmButtonText = stringResource(id = R.string.meeting_dialogue_go_to_settings),
                confirmButtonClickAction = {
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null)
                        )
                    )
                    dismissAction()
                },
                dismissButtonText = stringResource(id = R.string.meeting_dialogue_not_now),
                dismissButtonClickAction = dismissAction
            )

            // The camera case has fixed wording and always goes to settings, so it does not depend
            // on either permission state.
            PermissionsRationale.CAM -> PermissionRequestAlertDialog(
                dialogTitle = stringResource(id = R.string.meeting_cam_permission_dialog_title),
                dialogText = stringResource(id = R.string.meeting_cam_permission_dialog_text),
                onDismissRequest = dismissAction,
                confirmButtonText = stringResource(id = R.string.meeting_dialogue_go_to_settings),
                confirmButtonClickAction = {
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null)
                        )
                    )
                    dismissAction()
                },
                dismissButtonText = stringResource(id = R.string.meeting_dialogue_not_now),
                dismissButtonClickAction = dismissAction
            )

            // The microphone case mirrors the camera case, with only the string resources changed.
            PermissionsRationale.MIC -> PermissionRequestAlertDialog(
                dialogTitle = stringResource(id = R.string.meeting_mic_permission_dialog_title),
                dialogText = stringResource(id = R.string.meeting_mic_permission_dialog_text),
                onDismissRequest = dismissAction,
                confirmButtonText = stringResource(id = R.string.meeting_dialogue_go_to_settings),
                confirmButtonClickAction = {
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null)
                        )
                    )
                    dismissAction()
                },
                dismissButtonText = stringResource(id = R.string.meeting_dialogue_not_now),
                dismissButtonClickAction = dismissAction
            )

            // The confirm label and the click action test the same condition. "Continue" appears
            // exactly when a new in-app request will be launched, and "go to settings" appears
            // otherwise, including when no state was passed in.
            PermissionsRationale.BLUETOOTH -> PermissionRequestAlertDialog(
                dialogTitle = stringResource(id = R.string.meeting_bluetooth_permission_dialog_title),
                dialogText = stringResource(id = R.string.meeting_bluetooth_permission_dialog_text),
                onDismissRequest = dismissAction,
                confirmButtonText =
                if (bluetoothPermissionState == null || activity.shouldShowRequestPermissionRationale(
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) stringResource(id = R.string.meeting_dialogue_go_to_settings)
                else stringResource(id = R.string.meeting_dialog_continue),
                confirmButtonClickAction = {
                    // Ask again in place while the system still allows it, otherwise send the user to settings
                    if (bluetoothPermissionState != null && !activity.shouldShowRequestPermissionRationale(
                            Manifest.permission.BLUETOOTH_CONNECT
                        )
                    ) {
                        // The null check above smart-casts the state here. The request result goes
                        // to that state's own launcher, not to this dialog.
                        bluetoothPermissionState.launchPermissionRequest()
                    } else {
                        // Used when no state was passed or when the system reports that a
                        // rationale should be shown. Opens this app's details page, identified by
                        // a package URI built from the Activity's package name.
                        activity.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.packageName, null)
                            )
                        )
                    }
                    dismissAction()
                },
                dismissButtonText = stringResource(id = R.string.meeting_dialogue_not_now),
                dismissButtonClickAction = dismissAction
            )

            // This case matches the Bluetooth case, but its rationale query uses READ_PHONE_STATE
            // and the state passed in as manageCallPermissionState.
            PermissionsRationale.MANAGE_CALLS -> PermissionRequestAlertDialog(
                dialogTitle = stringResource(id = R.string.meeting_phone_call_permission_dialog_title),
                dialogText = stringResource(id = R.string.meeting_phone_call_permission_dialog_text),
                onDismissRequest = dismissAction,
                confirmButtonText = if (manageCallPermissionState == null || activity.shouldShowRequestPermissionRationale(
                        Manifest.permission.READ_PHONE_STATE
                    )
                ) stringResource(id = R.string.meeting_dialogue_go_to_settings)
                else stringResource(id = R.string.meeting_dialog_continue),
                confirmButtonClickAction = {
                    // Ask again in place while the system still allows it, otherwise send the user to settings
                    if (manageCallPermissionState != null && !activity.shouldShowRequestPermissionRationale(
                            Manifest.permission.READ_PHONE_STATE
                        )
                    ) {
                        // Only reached with a non-null state when no rationale is reported for
                        // READ_PHONE_STATE. dismissAction still runs right after the request is
                        // launched.
                        manageCallPermissionState.launchPermissionRequest()
                    } else {
                        // This settings fallback builds the same intent as the other cases, so a
                        // change to how settings is opened must be made in every branch.
                        activity.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.packageName, null)
                            )
                        )
                    }
                    dismissAction()
                },
                dismissButtonText = stringResource(id = R.string.meeting_dialogue_not_now),
                dismissButtonClickAction = dismissAction
            )

            // NONE renders nothing. It is listed so that every PermissionsRationale value is
            // covered by the when.
            PermissionsRationale.NONE -> {}
        }
    }
}
