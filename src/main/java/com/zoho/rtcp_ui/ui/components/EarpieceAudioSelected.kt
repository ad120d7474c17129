/*
 * Handles choosing the earpiece: suspends until the sheet is hidden, then sets the earpiece as the
 * current source and passes true to the output-state callback.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.material.ModalBottomSheetState
import com.zoho.rtcplatform.audiomanager.AudioSource

internal class EarpieceAudioSelected(private val sheetState: ModalBottomSheetState,
    private val updateCurrentAudioState: (AudioSource) -> Unit,
    private val updateOutputAudioState: (Boolean) -> Unit) {

    suspend operator fun invoke() {
        sheetState.hide()
        updateCurrentAudioState(AudioSource.EARPIECE())
        updateOutputAudioState(true)
    }
}
