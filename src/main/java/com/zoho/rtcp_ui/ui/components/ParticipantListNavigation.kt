/*
 * Opens the participant list screen after storing the current meeting title and participant count
 * on the back stack entry being left.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens

private class ParticipantListNavigation(
    private val navController: NavController,
    private val meetingTitle: MutableState<String>,
    private val participantsCount: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // Hand the title and count over through the current entry's arguments
        val currentEntry: NavBackStackEntry? = navController.currentBackStackEntry
        // If there is no current entry or it has no arguments bundle, the values are skipped
        // without error but navigation below still happens.
        currentEntry?.arguments?.let { arguments ->
            arguments.putString("meeting_title",meetingTitle.value)
            arguments.putInt("participants_count",participantsCount.value)
        }
        // The puts run first so the values are already on the previous entry when the new screen
        // is pushed.
        navController.navigate(route = GroupCallScreens.ParticipantListScreen.route)
    }
}
