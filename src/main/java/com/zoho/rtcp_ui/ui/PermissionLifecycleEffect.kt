/*
 * Registers a lifecycle observer when a Compose disposable effect starts and returns its
 * disposable result. Each lifecycle event from the owner goes to pictureInPictureLifecycle. That
 * function resumes video on start. It pauses video on stop only while the picture-in-picture route
 * is the current destination. Both actions are skipped while the second requested permission is
 * revoked.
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
import com.zoho.rtcp_ui.ui.viewmodel.PictureInPictureViewModel

@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionLifecycleEffect(
    private val lifecycleOwner: State<LifecycleOwner>,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val pictureInPictureViewModel: PictureInPictureViewModel
): (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The observer closes over the permission state and view model, so each event sees their
        // values at that moment.
        val observer = LifecycleEventObserver { owner, event ->
            pictureInPictureLifecycle(multiplePermissionsState, pictureInPictureViewModel, owner, event)
        }
        // The owner is read once here; the observer is attached to whichever owner the state held
        // when the effect ran.
        lifecycleOwner.value.lifecycle.addObserver(observer)
        // The same owner state and observer are handed on so the returned result can detach this
        // observer.
        return LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}

@OptIn(ExperimentalPermissionsApi::class)
internal fun pictureInPictureLifecycle(
    multiplePermissionsState: MultiplePermissionsState,
    pictureInPictureViewModel: PictureInPictureViewModel,
    @Suppress("UNUSED_PARAMETER") owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    // Requires at least two entries in permissions; index 1 is the same permission checked before
    // the camera toggle in PictureInPictureReceiver.
    if (!multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[1])) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                pictureInPictureViewModel.updateVideoPauseStatus(pause = false)
            }
            Lifecycle.Event.ON_STOP -> {
                val navController = pictureInPictureViewModel.getNavControllerUseCase()
                // A null nav controller or destination makes the comparison false, so video is
                // left running.
                if (navController?.currentDestination?.route == GroupCallScreens.PictureInPictureScreen.route) {
                    //If the user is in the picture in picture screen then the video must be paused on Stop
                    pictureInPictureViewModel.updateVideoPauseStatus(pause = true)
                    RTCPUi.logger?.logD("UI_LOG","PictureInPictureUI Exit")
                }
            }
            else -> {
                //No Other Events Are Handled
            }
        }
    }
}
