/*
 * Suspends until the view model's audio bottom sheet state finishes its show call, invoked from a
 * coroutine.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ConsentScreenViewModel

internal class ShowAudioBottomSheetRoutine(
    private val consentScreenViewModel: ConsentScreenViewModel,
) {
    suspend operator fun invoke() {
        consentScreenViewModel.audioBottomSheetState.show()
    }
}
