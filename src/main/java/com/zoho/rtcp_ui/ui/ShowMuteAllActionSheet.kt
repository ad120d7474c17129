/*
 * Opens the mute-all action sheet from a suspend (CoroutineScope) -> Unit block.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine lambda that shows the mute-all action sheet.
 */
internal class ShowMuteAllActionSheet(
    private val participantsListUIViewModel: ParticipantsListUIViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; only the view model's sheet state is touched.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        participantsListUIViewModel.muteAllActionSheetState.show()
    }
}
