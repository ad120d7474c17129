/*
 * A layout callback that wraps the container's constraints in a RawConstraintSet each time it
 * runs.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ResponseOptionsLayoutAction(val scope: ConstraintLayoutScope,val start:MutableState<RawConstraintSet?>,val end:MutableState<RawConstraintSet?>,val channel: Channel<RawConstraintSet>) :
    Function0<Unit> {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first set fills both states; later sets are passed on through the channel
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            // Both states then hold the same instance, so start and end begin identical.
            end.value = start.value
        } else {
            // trySend does not suspend, so if the channel cannot take the set, the set is not
            // delivered.
            channel.trySend(rawConstraintSet)
        }
    }
}
