/*
 * No-argument callback that asks the view model to update its local unmute-restrict state, with no
 * arguments.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIViewModel

internal class UpdateLocalUnMuteRestrictStateAction(private val viewModel: ParticipantsListUIViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.updateLocalUnMuteRestrictState()
    }

}
