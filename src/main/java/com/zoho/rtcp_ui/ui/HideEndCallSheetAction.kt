/*
 * Closes the end-call sheet, then navigates to the assign-host-and-leave screen.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavController
import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideEndCallSheetAction(
    private val scope: CoroutineScope,
    private val showEndCallSheetState: ModalBottomSheetState,
    private val navController: NavController?
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // hide suspends until the sheet is hidden, so navigation waits for it. A null
            // navController only closes the sheet.
            showEndCallSheetState.hide()
            navController?.navigate(GroupCallScreens.AssignHostAndLeaveScreen.route)
        }
    }
}
