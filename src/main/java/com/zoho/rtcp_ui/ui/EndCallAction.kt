package com.zoho.rtcp_ui.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles the end call click, either asking for confirmation or ending the call
 * @param askConfirmationBeforeLeave lambda to check if the app should ask end call confirmation before end the call
 * @param scope to launch
 * @param endCallAction lambda to end the call
 * @param showEndCallSheetState state variable for end call action
 * @param showLeaveConfirmationDialog state variable for LeaveConfirmationDialog
 * */
@OptIn(ExperimentalMaterialApi::class)
internal class EndCallAction (
    private val askConfirmationBeforeLeave: () -> Boolean,
    private val scope: CoroutineScope,
    private val endCallAction: () -> Unit,
    private val showEndCallSheetState: ModalBottomSheetState,
    private val showLeaveConfirmationDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // With confirmation, the call is not ended here; the sheet is hidden first and the dialog
        // is raised afterwards, inside the coroutine. Without it, the call ends at once.
        if(askConfirmationBeforeLeave.invoke())
            scope.launch { showEndCallSheetState.hide()
                showLeaveConfirmationDialog.value = true }
        else endCallAction.invoke()
    }
}
