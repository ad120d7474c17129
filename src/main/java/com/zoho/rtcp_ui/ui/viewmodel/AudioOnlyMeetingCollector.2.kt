package com.zoho.rtcp_ui.ui.viewmodel

internal suspend fun audioOnlyMeetingCollector(it: Boolean?, model: ConsentScreenViewModel) {
    // A null value counts as not audio-only.
    model.isAudioOnlyMeeting.value = it ?: false
}
