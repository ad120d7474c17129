package com.zoho.rtcp_ui.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the audio selection bottom sheet
 * @param scope to launch
 * @param selectAudioSheetState state variable of the audio selection sheet
 * */
@OptIn(ExperimentalMaterialApi::class)
internal class SelectAudioSheetAction (
    private val scope: CoroutineScope,
    private val selectAudioSheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        // show() suspends until the sheet animation ends, so it needs a coroutine; invoke itself
        // returns at once.
        scope.launch { selectAudioSheetState.show() }
    }
}
