/*
 * Callback that passes false to the view model's mute-all-or-ask call, then launches a coroutine
 * in the given scope to hide the mute-all sheet.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UnMuteAllOrAskAction(
    private val viewModel: ParticipantsListUIViewModel,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        viewModel.muteAllOrAskUnMuteAll(false)
        // The hide suspends, so invoke returns before the sheet has finished hiding.
        scope.launch {
            viewModel.muteAllActionSheetState.hide()
        }
    }

}
