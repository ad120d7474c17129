/*
 * Serves as the screen-share button handler: a call either asks to stop a running share through
 * the view model's dialog flag or starts the system capture-consent flow through the launcher.
 */
package com.zoho.rtcp_ui.ui

import android.content.Intent
import android.media.projection.MediaProjectionManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.zoho.rtcp_ui.ui.viewmodel.ActiveSpeakerViewModel
import kotlin.Pair

// Initiates the screen share intent if not currently sharing,
// or shows the end screen share dialog if already sharing
internal class ScreenShareRequester(
    private val screenSharerId: MutableState<Pair<String, String>?>,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val projectionManager: MediaProjectionManager,
    private val activeSpeakersViewModel: ActiveSpeakerViewModel
) : () -> Unit {
    override fun invoke() {
        // Any non-null sharer pair counts as an active share.
        if (screenSharerId.value != null) {
            activeSpeakersViewModel.showEndAndScreenShareDialog.value = true
        } else {
            // Consent is asked again on every call while no share is active.
            val intent = projectionManager.createScreenCaptureIntent()
            launcher.launch(intent)
        }
    }
}
