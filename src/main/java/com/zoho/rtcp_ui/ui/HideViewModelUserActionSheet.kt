/*
 * Hides the user action sheet owned by the participants list view model and suspends until the
 * hide finishes; the sheet state is read from the view model on each call.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.material.ExperimentalMaterialApi

import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIViewModel

internal class HideViewModelUserActionSheet(
    private val viewModel: ParticipantsListUIViewModel
) {
    @OptIn(ExperimentalMaterialApi::class)
    suspend operator fun invoke() {
        viewModel.userActionSheetState.hide()
    }
}
