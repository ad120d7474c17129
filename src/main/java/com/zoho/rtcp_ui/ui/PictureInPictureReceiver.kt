/*
 * Handles broadcasts with the action ACTION_M_PIP. An integer extra selects the handler. The mic
 * and camera codes toggle the view model's audio or video after network and permission checks, and
 * otherwise show a toast. The third code swaps the local and remote view.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.viewmodel.PictureInPictureViewModel

@OptIn(ExperimentalPermissionsApi::class)
internal class PictureInPictureReceiver(
    private val pictureInPictureViewModel: PictureInPictureViewModel,
    private val activity: State<Activity>,
    private val multiplePermissionsState: MultiplePermissionsState,
): BroadcastReceiver(){

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (intent == null) return
        if (intent.action == "ACTION_M_PIP") {
            // A missing extra reads as 0, which matches no branch, so nothing happens.
            when (intent.getIntExtra("ACTION_M_PIP_EXTRA", 0)) {
                // Mic toggle
                120423 -> {
                    when {
                        // Only unmuting is blocked while offline: a muted mic with no network
                        // shows a toast, but muting while offline still reaches the permission
                        // check.
                        !pictureInPictureViewModel.isNetworkConnected.value && pictureInPictureViewModel.micMuted.value -> {
                            Toast.makeText(activity.value, activity.value.getString(R.string.meeting_waiting_for_network_text), Toast.LENGTH_SHORT).show()
                        }
                        // Index 0 is the permission tied to audio here; if it is revoked, the
                        // toggle is refused with a toast.
                        multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[0]) -> {
                            Toast.makeText(activity.value, activity.value.getString(R.string.meeting_need_permission), Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            pictureInPictureViewModel.updateAudioStatus()
                        }
                    }
                }
                // Camera toggle
                120424 -> {
                    when {
                        // The same rule as the mic branch applies, using the camera mute state and
                        // index 1 of permissions.
                        !pictureInPictureViewModel.isNetworkConnected.value && pictureInPictureViewModel.camMuted.value -> {
                            Toast.makeText(activity.value, activity.value.getString(R.string.meeting_waiting_for_network_text), Toast.LENGTH_SHORT).show()
                        }
                        multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[1]) -> {
                            Toast.makeText(activity.value, activity.value.getString(R.string.meeting_need_permission), Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            pictureInPictureViewModel.updateVideoStatus()
                        }
                    }
                }
                // Switch between local and remote user view
                120425 -> {
                    // This branch has no network or permission check.
                    pictureInPictureViewModel.toggleShowLocalUser()
                }
            }
        }
    }
}
