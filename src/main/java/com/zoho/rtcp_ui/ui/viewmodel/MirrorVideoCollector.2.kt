package com.zoho.rtcp_ui.ui.viewmodel

internal suspend fun mirrorVideoCollector(it: Boolean?, model: ConsentScreenViewModel) {
    // Writes only on change, so equal values, including null, trigger no update.
    if (model.mirrorVideo.value != it) {
        model.mirrorVideo.value = it
    }
}
