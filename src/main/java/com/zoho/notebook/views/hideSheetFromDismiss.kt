/*
 * Suspending block that hides the captured modal bottom sheet and returns only after
 * ModalBottomSheetState.hide completes, so it must run in a coroutine.
 */
package com.zoho.notebook.views

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class hideSheetFromDismiss(
    private val sheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
