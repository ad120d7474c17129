/*
 * Copies a nullable audio-only flag into isAudioOnlyMeeting on either view model, storing null as
 * false.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal class AudioOnlyMeetingCollector(private val viewModel: ActiveSpeakerViewModel) : suspend (Boolean?) -> Unit {
    override suspend fun invoke(value: Boolean?) {
        viewModel.isAudioOnlyMeeting.value = value == true
    }
}

internal suspend fun audioOnlyMeetingCollector(it: Boolean?, model: ConsentScreenViewModel) {
    model.isAudioOnlyMeeting.value = it ?: false
}
