/*
 * Draws one tappable 72dp full-width row with an invite action's icon and name, then an 8dp gap
 * below it. Tapping starts the action in the coroutine scope the caller passes in, using the
 * activity held in the given state.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.firstSubStageUserBg
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.titleMedium
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * The activity comes in as a State, so a tap uses whatever activity the state holds when the
 * coroutine runs, not the one present at composition.
 */
@Composable
fun InviteCard(
    activity: State<Activity>,
    coroutineScope: CoroutineScope,
    inviteAction: InviteAction
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The clickable modifier comes before background and padding, so the whole 72dp row, its
        // padding included, takes the tap. The background fills the full row while the content is
        // inset 16dp at the start and 4dp at the end.
        Row(
            modifier = Modifier
                .height(72.dp)
                .fillMaxWidth()
                .clickable {
                    // The click only launches the action on the IO dispatcher and returns at once,
                    // so the UI thread never waits on it; the invite action therefore runs off the
                    // main thread.
                    coroutineScope.launch(Dispatchers.IO) {
                        inviteAction.action(activity.value)
                    }
                }
                .background(firstSubStageUserBg, RectangleShape)
                .padding(start = 16.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon resource comes from the action, but the content description stays the same
            // for every action.
            Icon(
                painterResource(inviteAction.getIconDrawableResId),
                contentDescription = "Link icon",
                modifier = Modifier.size(24.dp),
                tint = darkOnSurfaceVariant
            )

            // Text starts 16 + 24 + 24 = 64dp from the row's start edge.
            Spacer(modifier = Modifier.width(24.dp))

            Text(
                text = inviteAction.name,
                color = lightOnPrimary,
                style = titleMedium
            )
        }
        // This gap sits outside the clickable row, so taps on it do nothing.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
