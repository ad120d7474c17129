package com.zoho.rtcp_ui.ui.viewmodel

internal class MirrorVideoCollector(
    private val model: ActiveSpeakerViewModel
) {

    suspend fun emit(b: Boolean?) {
        // Writes only on change, so equal values do not trigger an update.
        if (model.mirrorVideo.value != b) {
            model.mirrorVideo.value = b
        }
    }
}
