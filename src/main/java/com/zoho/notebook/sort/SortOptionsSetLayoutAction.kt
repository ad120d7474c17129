/*
 * Snapshots the scope's constraints as a RawConstraintSet built from a clone of the container
 * object. The first run, when either state is still null, seeds start and end with that same
 * snapshot. Every later snapshot goes to the channel instead.
 */
package com.zoho.notebook.sort

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class SortOptionsSetLayoutAction(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first layout fills both states; later ones are sent through the channel
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            val value = start.value
            end.value = value
            return
        }
        // trySend never suspends. If the channel cannot take the snapshot right away, the snapshot
        // is not delivered and the result is ignored.
        channel.trySend(rawConstraintSet)
    }
}
