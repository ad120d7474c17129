/*
 * Snapshots a scope's current constraints and stores them either as the start and end states or as
 * a message on a channel.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class NestedConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {

    override fun invoke() {
        // The clone stays unchanged when the scope is reset and filled again on later
        // compositions.
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first set becomes both start and end; later sets are sent to the channel.
        if (start.value != null && end.value != null) {
            // trySend does not suspend; if the channel cannot take the set, it is dropped.
            channel.trySend(rawConstraintSet)
        } else {
            start.value = rawConstraintSet
            end.value = start.value
        }
    }
}
