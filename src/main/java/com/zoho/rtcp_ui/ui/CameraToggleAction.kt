/*
 * Handles a tap on the camera toggle, checking three cases in order. The first case shows a
 * waiting-for-network toast. The second starts the camera permission flow. The third runs the
 * caller's camera update. The network check comes first, so a revoked permission is not raised
 * while the toast case applies.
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
class CameraToggleAction(
    private val isNetworkConnected: MutableState<Boolean>,
    private val camMuted: MutableState<Boolean>,
    private val activity: State<Activity>,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val showRationale: MutableState<PermissionsRationale>,
    private val updateCameraAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Index 1 of the permission list is the camera permission
        if (isNetworkConnected.value.not() && camMuted.value) {
            // The toast appears only when the device is offline and the camera is muted. Muting a
            // live camera while offline falls through to the later branches.
            Toast.makeText(
                activity.value,
                activity.value.getString(R.string.meeting_waiting_for_network_text),
                Toast.LENGTH_SHORT
            ).show()
        } else if (multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[1])) {
            // This branch is reached only when the camera entry is in the revoked list.
            if (activity.value.shouldShowRequestPermissionRationale(
                    multiplePermissionsState.permissions[1].permission
                )
            ) {
                // Setting this shared state lets the screen show the camera explanation. No
                // request is made on this path.
                showRationale.value = PermissionsRationale.CAM
            } else {
                // Only the camera entry is handed to requestForSinglePermission.
                requestForSinglePermission(multiplePermissionsState.permissions[1])
            }
        } else {
            // Runs when the camera permission is not revoked and the offline-and-muted case does
            // not apply.
            updateCameraAction.invoke()
        }
    }
}
