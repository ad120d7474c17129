package com.zoho.rtcp_ui.ui.viewmodel

/**
 * Callback that refreshes the view model's meeting title from the meeting title use case.
 */
internal class ActiveSpeakerViewModelInit4_3_1_1_2_2(private val viewModel: ActiveSpeakerViewModel) : () -> Unit {
    /**
     * Each call overwrites meetingTitle with the use case's current result.
     */
    override fun invoke() {
        viewModel.meetingTitle.value = viewModel.getMeetingTitleUseCase()
    }
}
