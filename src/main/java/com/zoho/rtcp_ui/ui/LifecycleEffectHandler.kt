/*
 * Ties the video pause status to the screen's lifecycle for use as a DisposableEffect body. On
 * each run, invoke wraps activeSpeakerScreenLifecycle in an observer, adds it to the current
 * owner's lifecycle and hands it to LifecycleObserverDisposable, which removes it from that same
 * lifecycle when the effect leaves or restarts. ON_START clears the pause, and ON_STOP sets it
 * only while the nav controller sits on the connected route.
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
import com.zoho.rtcp_ui.ui.viewmodel.ActiveSpeakerViewModel

// Registers a lifecycle observer to monitor lifecycle events, attaching it right away and removing it on dispose
@OptIn(ExperimentalPermissionsApi::class)
internal class LifecycleEffectHandler(
    private val lifecycleOwner: State<LifecycleOwner>,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { source, event ->
            activeSpeakerScreenLifecycle(multiplePermissionsState, activeSpeakersViewModel, source, event)
        }
        lifecycleOwner.value.lifecycle.addObserver(observer)
        // The effect must keep this result, or the observer stays attached after the composable
        // leaves.
        return LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}

// Action that handles the lifecycle events and updates video pause,
// unless the second requested permission has been revoked
@OptIn(ExperimentalPermissionsApi::class)
internal fun activeSpeakerScreenLifecycle(
    multiplePermissionsState: MultiplePermissionsState,
    activeSpeakersViewModel: ActiveSpeakerViewModel,
    source: LifecycleOwner,
    event: Lifecycle.Event
) {
    // permissions[1] needs at least two requested permissions, in the order they were passed in;
    // while that one is revoked, no event changes the pause state.
    if (!multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[1])) {
        // Events other than ON_START and ON_STOP are ignored.
        if (event == Lifecycle.Event.ON_START) {
            activeSpeakersViewModel.updateVideoPauseStatus(false)
        } else if (event == Lifecycle.Event.ON_STOP &&
            activeSpeakersViewModel.getNavControllerUseCase()
                ?.currentDestination?.route == GroupCallScreens.ConnectedScreens.route
        ) {
            // Reached only on the connected route; a null nav controller or any other destination
            // leaves the pause state unchanged.
            activeSpeakersViewModel.updateVideoPauseStatus(true)
            RTCPUi.logger?.logD("UI_LOG", "ActiveSpeakerScreenUI Exit")
        }
    }
}
