/*
 * Suspends until the consent screen's audio bottom sheet is shown.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ConsentScreenViewModel

private suspend fun ConsentScreenViewModel.showAudioBottomSheet() {
    audioBottomSheetState.show()
}
