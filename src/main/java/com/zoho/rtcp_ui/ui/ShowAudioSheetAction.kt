/*
 * Opens the audio selection sheet. show is launched on the given scope because it suspends while
 * the sheet animates.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowAudioSheetAction(
    private val scope: CoroutineScope,
    private val selectAudioSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            selectAudioSheetState.show()
        }
    }
}
