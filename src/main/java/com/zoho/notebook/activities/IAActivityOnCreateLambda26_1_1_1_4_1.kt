/*
 * Callback that opens the modal bottom sheet by launching a coroutine in the given scope, because
 * show is a suspending call.
 */
package com.zoho.notebook.activities

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class IAActivityOnCreateLambda26_1_1_1_4_1(private val coroutineScope: CoroutineScope, private val sheetState: ModalBottomSheetState) : Function0<Unit> {
    override fun invoke() {
        // launch returns at once, so the sheet finishes opening after invoke has returned.
        coroutineScope.launch { sheetState.show() }
    }
}
