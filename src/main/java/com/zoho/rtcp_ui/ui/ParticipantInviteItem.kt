/*
 * Wraps InviteCard as a composable LazyItemScope lambda. The activity state, coroutine scope and
 * invite action are captured when it is constructed.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction
import kotlinx.coroutines.CoroutineScope

/**
 * LazyListScope item for the invite card.
 */
internal class ParticipantInviteItem(
    private val activity: State<Activity>,
    private val coroutineScope: CoroutineScope,
    private val inviteAction: InviteAction
) : @Composable (LazyItemScope.() -> Unit)  {@Composable
    /**
     * The LazyItemScope receiver is not used; each call just renders the card.
     */
    override fun invoke(p1: LazyItemScope) {
        InviteCard(
            activity,
            coroutineScope,
            inviteAction
        )
    }
}
