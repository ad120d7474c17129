/*
 * Pauses and resumes video for the participants list as the host lifecycle stops and starts,
 * written as the body of a DisposableEffect. Invoking it registers a lifecycle observer on the
 * current owner's lifecycle and returns a disposal result that unregisters it. Each event goes
 * through the companion's handleLifecycleEvent, which checks a permission and the current
 * navigation route before changing the view model's video pause status.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens
import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIViewModel

@OptIn(ExperimentalPermissionsApi::class)
internal class ParticipantsListLifecycleEffect(
    private val lifecycleOwner: State<LifecycleOwner>,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val participantsListUIViewModel: ParticipantsListUIViewModel
) : (DisposableEffectScope) -> DisposableEffectResult {

    companion object {
        /**
         * Expects the permissions list to hold at least two entries, because it reads index 1; the
         * owner argument is not read.
         */
        internal fun handleLifecycleEvent(
            multiplePermissionsState: MultiplePermissionsState,
            participantsListUIViewModel: ParticipantsListUIViewModel,
            owner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            // Video pause state is only toggled while the second requested permission is still granted
            if (!multiplePermissionsState.revokedPermissions
                    .contains(multiplePermissionsState.permissions[1])
            ) {
                // On start, video resumes whatever screen is showing; on stop, it pauses only when
                // the participant list is the current destination, and other events change
                // nothing.
                if (event == Lifecycle.Event.ON_START) {
                    participantsListUIViewModel.updateVideoPauseStatus(false)

                } else if (event == Lifecycle.Event.ON_STOP) {
                    // A null nav controller or destination yields a null route, which never equals
                    // the participant list route, so video is left unpaused.
                    if (participantsListUIViewModel.getNavControllerUseCase.invoke()
                            ?.currentDestination?.route == GroupCallScreens.ParticipantListScreen.route
                    ) {
                        participantsListUIViewModel.updateVideoPauseStatus(true)
                        RTCPUi.logger?.logD("UI_LOG", "ParticipantsListScreenUI Exit")
                    }
                }
            }
        }
    }

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {

        // The observer keeps no state of its own and passes each owner and event straight to the
        // shared handler.
        val lifecycleEventObserver = LifecycleEventObserver { owner, event ->
            handleLifecycleEvent(
                multiplePermissionsState,
                participantsListUIViewModel,
                owner,
                event
            )
        }

        // A lifecycle that is already started replays events up to its current state to a new
        // observer, so ON_START can reach the handler during this call.
        val observedLifecycle = lifecycleOwner.value.lifecycle
        observedLifecycle.addObserver(lifecycleEventObserver)

        // Removal targets the same lifecycle that was observed, even if the owner has changed since.
        return scope.onDispose {
            observedLifecycle.removeObserver(lifecycleEventObserver)
        }

    }

}
