/*
 * Each call takes a RawConstraintSet from a clone of the scope's container object, fills the start
 * and end states when either is still empty, and otherwise sends the new set to the channel.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) :
    () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Seed both states on first run; afterwards push new sets through the channel
        if (start.value == null || end.value == null) {
            start.value = set
            // Both states end up holding the same set instance.
            end.value = start.value
        } else {
            // trySend returns at once and never suspends.
            channel.trySend(set)
        }
    }
}
