/*
 * Watches the host lifecycle while the consent screen is shown. ON_START resumes the video.
 * ON_STOP on the consent route pauses the video, then finishes the activity, stops the meeting
 * service and closes the session. The video steps run only when the second listed permission is
 * not revoked. Its type matches the effect block of Compose's DisposableEffect: invoke adds the
 * observer, and dispose removes it.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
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
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.viewmodel.ConsentScreenViewModel

@OptIn(ExperimentalPermissionsApi::class)
internal class ConsentScreenLifecycleEffect(
    private val lifecycleOwner: State<LifecycleOwner>,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val consentScreenViewModel : ConsentScreenViewModel,
    private val activity: State<Activity>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (!multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[1])) {
                if (event == Lifecycle.Event.ON_START) {
                    consentScreenViewModel.updateVideoPauseStatus(false)


                } else if (event == Lifecycle.Event.ON_STOP) {
                    // A null controller or destination gives null, which never equals the consent
                    // route, so no pause happens.
                    val currentDestination = consentScreenViewModel.getNavControllerUseCase.invoke()?.currentDestination?.route
                    if(currentDestination == GroupCallScreens.ConsentScreen.route) {
                        consentScreenViewModel.updateVideoPauseStatus(true)
                    }
                }
            }
            // Leaving the app while still on the consent screen ends the meeting session
            if (event == Lifecycle.Event.ON_STOP) {
                // Runs even when the permission is revoked, and after the pause step on the same
                // ON_STOP event.
                val currentDestination = consentScreenViewModel.getNavControllerUseCase.invoke()?.currentDestination?.route
                if(currentDestination == GroupCallScreens.ConsentScreen.route) {
                    activity.value.finish()
                    MeetingService.sharedInstance?.stopService()
                    consentScreenViewModel.closeMeetingSession()
                    RTCPUi.logger?.logD("UI_LOG","ConsentScreenUI Exit")
                }
            }

        }
        lifecycleOwner.value.lifecycle.addObserver(observer)
        return scope.onDispose {
            // Removing this same observer instance stops its callbacks once the effect is
            // disposed.
            lifecycleOwner.value.lifecycle.removeObserver(observer)
        }
    }

}
