/*
 * Ties the grid screen's video pause state to its host's lifecycle. ActiveGridLifecycleEffect is a
 * DisposableEffect body that registers a PermissionLifecycleObserver with screen code 0, which
 * routes each lifecycle event to activeGridScreenLifecycle. Its dispose removes that observer
 * again. Start events resume video, and stop events pause it only while the navigation destination
 * is the grid route. Both are ignored once the second requested permission is revoked.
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
import com.zoho.rtcp_ui.ui.viewmodel.ActiveGridViewModel

// Pauses video when the grid screen stops and resumes it on start, unless the permission at index 1 was revoked.
@OptIn(ExperimentalPermissionsApi::class)
internal fun activeGridScreenLifecycle(
    multiplePermissionsState: MultiplePermissionsState,
    activeGridViewModel: ActiveGridViewModel,
    @Suppress("UNUSED_PARAMETER") owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    // The state must hold at least two permissions. Index 1 is checked on every event, so once it
    // is revoked, neither pausing nor resuming happens.
    if (!multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[1])) {
        if (event == Lifecycle.Event.ON_START) {
            activeGridViewModel.updateVideoPauseStatus(false)
        } else if (event == Lifecycle.Event.ON_STOP) {
            // A stop that arrives after navigation has moved to another route leaves the pause
            // status unchanged.
            if (activeGridViewModel.getNavControllerUseCase.invoke()?.currentDestination?.route == GroupCallScreens.GridScreen.route) {
                activeGridViewModel.updateVideoPauseStatus(true)
                (RTCPUi.logger?.logD("UI_LOG", "ActiveGridScreenUI Exit"))
            }
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
internal class ActiveGridLifecycleEffect(
    private val lifecycleOwner: State<LifecycleOwner>,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val activeGridViewModel: ActiveGridViewModel
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Screen code 0 makes the observer dispatch every event to activeGridScreenLifecycle with
        // this state and view model.
        val observer: LifecycleEventObserver =
            PermissionLifecycleObserver(multiplePermissionsState, activeGridViewModel, 0)
        // The owner is read from state at registration and kept, so dispose removes the observer
        // from that same owner even after the state has moved on.
        val owner = lifecycleOwner.value
        owner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                owner.lifecycle.removeObserver(observer)
            }
        }
    }
}
