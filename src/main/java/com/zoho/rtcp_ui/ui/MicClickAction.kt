package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.rtcp_ui.R

/**
 * Handles the Mic action button click
 * @param isNetworkConnected state of the network connection
 * @param micMuted state of the mic mute
 * @param activity from local composition
 * @param multiplePermissionsState required permissions, the mic permission at index 0
 * @param showRationale state variable to hold the permission rationale enum
 * @param updateMicAction lambda to update the Mic action
 * */
@OptIn(ExperimentalPermissionsApi::class)
internal class MicClickAction (
    private val isNetworkConnected: MutableState<Boolean>,
    private val micMuted: MutableState<Boolean>,
    private val activity: State<Activity>,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val showRationale: MutableState<PermissionsRationale>,
    private val updateMicAction: () -> Unit
) : () -> Unit {

    /**
     * Checks run in order: the network toast, then the permission, then the toggle. The permission
     * list must not be empty, since index 0 is read directly.
     */
    override fun invoke() {
        // Only unmuting is blocked while offline; muting an active mic still goes through to the
        // toggle.
        if (!isNetworkConnected.value && micMuted.value) {
            Toast.makeText(
                activity.value, activity.value.getString(R.string.meeting_waiting_for_network_text), Toast.LENGTH_SHORT
            ).show()
        } else if (multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[0])) {
            // Shows the rationale only when the system says one is due; otherwise the permission
            // is requested directly.
            if(activity.value.shouldShowRequestPermissionRationale(multiplePermissionsState.permissions[0].permission)) {
                showRationale.value = PermissionsRationale.MIC
            }
            else {
                requestForSinglePermission(multiplePermissionsState.permissions[0])
            }
        } else {
            updateMicAction.invoke()
        }
    }
}
