/*
 * Decides what an end-call click does: it ends the call at once through endCallAction, or, when
 * askConfirmationBeforeLeave returns true, closes the bottom sheet and asks for confirmation.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EndCallClickAction(
    private val askConfirmationBeforeLeave: () -> Boolean,
    private val scope: CoroutineScope,
    private val endCallAction: () -> Unit,
    private val showEndCallSheetState: ModalBottomSheetState,
    private val showLeaveConfirmationDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (askConfirmationBeforeLeave()) {
            // hide() suspends, so this runs on scope; the dialog flag is set only after the sheet
            // has finished hiding.
            scope.launch {
                showEndCallSheetState.hide()
                showLeaveConfirmationDialog.value = true
            }
        } else {
            endCallAction.invoke()
        }
    }
}
