/*
 * Copies a front-camera flag into a view model's mirrorVideo state, writing only on change, for
 * both ActiveSpeakerViewModel and ConsentScreenViewModel.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal class MirrorVideoCollector(
    private val model: ActiveSpeakerViewModel
) {

    suspend fun emit(b: Boolean?) {
        if (model.mirrorVideo.value != b) {
            model.mirrorVideo.value = b
        }
    }
}

internal suspend fun mirrorVideoCollector(it: Boolean?, model: ConsentScreenViewModel) {
    if (model.mirrorVideo.value != it) {
        model.mirrorVideo.value = it
    }
}
