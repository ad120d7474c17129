/*
 * Applies a new video status to the camera and local-preview flags unless video is paused.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal suspend fun updateCamMuted(model: PictureInPictureViewModel, isVideoOn: Boolean?) {
    if (!model.isVideoPaused) {
        model.camMuted.value = isVideoOn == false
        model.showLocalUserToggleButton.value = model.activeStagePlayer.value != null && isVideoOn == true
        // Can only switch showLocalUser off, never on.
        if (model.showLocalUser.value) {
            model.showLocalUser.value = isVideoOn == true
        }
    }
}
