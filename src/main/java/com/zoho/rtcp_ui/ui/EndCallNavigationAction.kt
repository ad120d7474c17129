package com.zoho.rtcp_ui.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavController
import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the end call sheet and navigates to the assign host and leave screen
 * @param scope to launch
 * @param showEndCallSheetState state variable for end call action
 * @param navController to navigate to the assign host screen
 * */
@OptIn(ExperimentalMaterialApi::class)
internal class EndCallNavigationAction (
    private val scope: CoroutineScope,
    private val showEndCallSheetState: ModalBottomSheetState,
    private val navController: NavController?
) : () -> Unit {

    override fun invoke() {
        // Navigation waits until hide() finishes, so the sheet is gone before the new screen
        // opens. With a null navController, the sheet only hides.
        scope.launch {
            showEndCallSheetState.hide()
            navController?.navigate(GroupCallScreens.AssignHostAndLeaveScreen.route)
        }
    }
}
