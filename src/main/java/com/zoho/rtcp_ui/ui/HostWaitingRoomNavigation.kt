/*
 * Navigates to the host waiting room screen, then sets the join-request notification flag to
 * false.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens

private class HostWaitingRoomNavigation(
    private val navController: NavController?,
    private val notifyJoinRequest: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A null controller skips navigation, but the flag below is still cleared.
        navController?.navigate(GroupCallScreens.HostWaitingRoomScreen.route)
        notifyJoinRequest.value = false
    }
}
