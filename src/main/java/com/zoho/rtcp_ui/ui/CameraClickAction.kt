package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.rtcp_ui.R

/**
 * Handles the Camera action button click
 * @param isNetworkConnected state of the network connection
 * @param camMuted state of the camera mute
 * @param activity from local composition
 * @param multiplePermissionsState required permissions, the camera permission at index 1
 * @param showRationale state variable to hold the permission rationale enum
 * @param updateCameraAction lambda to update the Camera action
 * */
@OptIn(ExperimentalPermissionsApi::class)
internal class CameraClickAction (
    private val isNetworkConnected: MutableState<Boolean>,
    private val camMuted: MutableState<Boolean>,
    private val activity: State<Activity>,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val showRationale: MutableState<PermissionsRationale>,
    private val updateCameraAction: () -> Unit
) : () -> Unit {

    /**
     * Checks run in order: the network toast, then the permission, then the toggle. The permission
     * list must hold at least two entries, since index 1 is read directly.
     */
    override fun invoke() {
        // Only unmuting is blocked while offline; muting an active camera still goes through to
        // the toggle.
        if (!isNetworkConnected.value && camMuted.value) {
            Toast.makeText(
                activity.value, activity.value.getString(R.string.meeting_waiting_for_network_text), Toast.LENGTH_SHORT
            ).show()
        } else if (multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[1])) {
            // Shows the rationale only when the system says one is due; otherwise the permission
            // is requested directly.
            if(activity.value.shouldShowRequestPermissionRationale(multiplePermissionsState.permissions[1].permission)) {
                showRationale.value = PermissionsRationale.CAM
            }
            else {
                requestForSinglePermission(multiplePermissionsState.permissions[1])
            }
        } else updateCameraAction.invoke()
    }
}
