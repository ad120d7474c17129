/*
 * Handles choosing Bluetooth audio: suspends until the sheet is hidden, then sets Bluetooth as the
 * current source and passes true to the output-state callback.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.material.ModalBottomSheetState
import com.zoho.rtcplatform.audiomanager.AudioSource

internal class BluetoothAudioSelected(private val sheetState: ModalBottomSheetState,
    private val updateCurrentAudioState: (AudioSource) -> Unit,
    private val updateOutputAudioState: (Boolean) -> Unit) {
    suspend operator fun invoke() {
        sheetState.hide()
        updateCurrentAudioState(AudioSource.BLUETOOTH())
        updateOutputAudioState(true)
    }
}
