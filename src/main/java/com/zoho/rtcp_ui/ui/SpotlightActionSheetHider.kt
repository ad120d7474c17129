/*
 * Suspends until the view model's spotlight action sheet state finishes hiding, so it must be
 * called from a coroutine.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIViewModel

internal class SpotlightActionSheetHider(private val viewModel: ParticipantsListUIViewModel) {
    suspend fun hide() {
        viewModel.spotlightActionSheetState.hide()
    }

}
