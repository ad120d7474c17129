/*
 * Forwards each lifecycle event to one screen's handler, chosen by an integer screen code fixed at
 * construction. Codes 0 to 4 select the grid, active speaker, assign-host-and-leave, host waiting
 * room and participants list handlers. Any other value falls through to the picture-in-picture
 * handler. The untyped state and view model are cast to the handler's types on every event, so a
 * mismatched pair throws ClassCastException when the first event arrives rather than at
 * construction.
 */
package com.zoho.rtcp_ui.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.zoho.rtcp_ui.ui.viewmodel.ActiveGridViewModel
import com.zoho.rtcp_ui.ui.viewmodel.ActiveSpeakerViewModel
import com.zoho.rtcp_ui.ui.viewmodel.AssignHostAndLeaveViewModel
import com.zoho.rtcp_ui.ui.viewmodel.HostWaitingRoomViewModel
import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIViewModel
import com.zoho.rtcp_ui.ui.viewmodel.PictureInPictureViewModel

@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionLifecycleObserver(
    private val state: Any?,
    private val viewModel: ViewModel,
    private val screen: Int
) : LifecycleEventObserver {

    /**
     * Codes 2 and 3 accept a null state, since they cast to a nullable PermissionState. Every
     * other branch needs a non-null MultiplePermissionsState.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (screen) {
            0 -> activeGridScreenLifecycle(
                state as MultiplePermissionsState,
                viewModel as ActiveGridViewModel,
                source,
                event
            )

            1 -> activeSpeakerScreenLifecycle(
                state as MultiplePermissionsState,
                viewModel as ActiveSpeakerViewModel,
                source,
                event
            )

            2 -> assignHostAndLeaveLifecycle(
                state as PermissionState?,
                viewModel as AssignHostAndLeaveViewModel,
                source,
                event
            )

            3 -> hostWaitingRoomLifecycle(
                state as PermissionState?,
                viewModel as HostWaitingRoomViewModel,
                source,
                event
            )

            4 -> ParticipantsListLifecycleEffect.handleLifecycleEvent(
                state as MultiplePermissionsState,
                viewModel as ParticipantsListUIViewModel,
                source,
                event
            )

            else -> pictureInPictureLifecycle(
                state as MultiplePermissionsState,
                viewModel as PictureInPictureViewModel,
                source,
                event
            )
        }
    }
}
