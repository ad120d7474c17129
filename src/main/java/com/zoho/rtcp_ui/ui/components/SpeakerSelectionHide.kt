/*
 * Closes the modal bottom sheet, then picks the speaker as audio source and switches output audio
 * on.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.zoho.rtcplatform.audiomanager.AudioSource

@ExperimentalMaterialApi
internal suspend fun hideSheetAndSelectSpeaker(
    sheetState: ModalBottomSheetState,
    updateCurrentAudioState: (AudioSource) -> Unit,
    updateOutputAudioState: (Boolean) -> Unit
) {
    // Callbacks run only after this suspend call returns.
    sheetState.hide()
    updateCurrentAudioState.invoke(AudioSource.SPEAKER())
    updateOutputAudioState.invoke(true)
}
