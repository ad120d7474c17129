/*
 * Handles a tap on the microphone toggle, checking three cases in order. The first case shows a
 * waiting-for-network toast. The second starts the microphone permission flow. The third runs the
 * caller's mic update. The network check comes first, so a revoked permission is not raised while
 * the toast case applies.
 */
package com.zoho.rtcp_ui.ui

import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.rtcp_ui.R
import android.app.Activity

@OptIn(ExperimentalPermissionsApi::class)
class MicToggleAction(
    private val isNetworkConnected: MutableState<Boolean>,
    private val micMuted: MutableState<Boolean>,
    private val activity: State<Activity>,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val showRationale: MutableState<PermissionsRationale>,
    private val updateMicAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Index 0 of the permission list is the microphone permission
        if (isNetworkConnected.value.not() && micMuted.value) {
            // The toast appears only when the device is offline and the mic is muted. Muting an
            // active mic while offline falls through to the later branches.
            Toast.makeText(
                activity.value,
                activity.value.getString(R.string.meeting_waiting_for_network_text),
                Toast.LENGTH_SHORT
            ).show()
        } else if (multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[0])) {
            // This branch is reached only when the microphone entry is in the revoked list.
            if (activity.value.shouldShowRequestPermissionRationale(
                    multiplePermissionsState.permissions[0].permission
                )
            ) {
                // Setting this shared state lets the screen show the microphone explanation. No
                // request is made here.
                showRationale.value = PermissionsRationale.MIC
            } else {
                // Only the microphone entry is handed to requestForSinglePermission.
                requestForSinglePermission(multiplePermissionsState.permissions[0])
            }
        } else {
            // Runs when the mic permission is not revoked and the offline-and-muted case does not
            // apply.
            updateMicAction.invoke()
        }
    }
}
