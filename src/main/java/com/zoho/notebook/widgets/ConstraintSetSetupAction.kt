/*
 * Takes a snapshot of the scope's current constraints as a RawConstraintSet. The first snapshot
 * seeds both the start and end states, and each later one is sent on the channel for a consumer to
 * handle.
 */
package com.zoho.notebook.widgets

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetSetupAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both get the same snapshot. trySend never suspends, and
        // its result is ignored, so a snapshot the channel cannot accept is lost.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
        } else {
            channel.trySend(rawConstraintSet)
        }
    }
}
