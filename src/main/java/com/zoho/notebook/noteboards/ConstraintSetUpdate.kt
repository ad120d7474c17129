/*
 * Captures the scope's current constraint container as a RawConstraintSet after composition and
 * routes it into the start and end states or into the channel.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdate(private val scope: ConstraintLayoutScope, private val start: MutableState<Any?>, private val end: MutableState<Any?>, private val channel: Channel<Any?>) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // First pass seeds both states; later changes go through the channel
        if(start.value == null || end.value ==null) {
            start.value = set
            // end is copied from start, so both begin with the same set.
            end.value = start.value
        }else {
            // trySend never suspends; if the channel is full or closed, the failed result is
            // ignored and this set is dropped.
            channel.trySend(set)
        }
    }
}
