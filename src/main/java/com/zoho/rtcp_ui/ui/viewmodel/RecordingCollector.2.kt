package com.zoho.rtcp_ui.ui.viewmodel

internal suspend fun recordingCollector(it: Boolean, model: ConsentScreenViewModel) {
    // Mirrors the latest recording flag without filtering.
    model.isRecording.value = it
}
