/*
 * Suspends until the view model's audio bottom sheet state finishes its hide call, invoked from a
 * coroutine.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ConsentScreenViewModel

internal class HideAudioBottomSheetRoutine(
    private val consentScreenViewModel: ConsentScreenViewModel,
) {
    suspend operator fun invoke() {
        consentScreenViewModel.audioBottomSheetState.hide()
    }
}
