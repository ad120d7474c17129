/*
 * Exposes disabling the spotlight on the view model as a no-argument callback.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIViewModel

internal class DisableSpotlightAction(private val viewModel: ParticipantsListUIViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.disableSpotlight()
    }

}
