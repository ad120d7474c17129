/*
 * Suspends the calling coroutine while the user action bottom sheet hides, so callers resume only
 * after it closes.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal class HideUserActionSheet (private val userActionSheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        userActionSheetState.hide()
    }
}
