/*
 * Closes the modal bottom sheet and, once hide() returns, reports output audio as disabled to the
 * caller.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
internal suspend fun hideSheetAndDisableOutputAudio(
    sheetState: ModalBottomSheetState,
    updateOutputAudioState: (Boolean) -> Unit
) {
    sheetState.hide()
    updateOutputAudioState(false)
}
