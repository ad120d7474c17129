/*
 * No-argument callback that toggles, through the view model, whether other speakers are visible in
 * the spotlight.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIViewModel

internal class ToggleOtherSpeakersVisibilityAction(private val viewModel: ParticipantsListUIViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.toggleOtherSpeakersVisibilityInSpotlight()
    }

}
