package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Captures snapshots of the layout's constraints, seeding start and end states once and streaming
 * later snapshots.
 */
class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override operator fun invoke() {
        // Cloning keeps the snapshot independent of later mutations to the scope's container.
        val capturedConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first capture initialises both states; later ones are sent to the channel
        if (start.value == null || end.value == null) {
            start.value = capturedConstraintSet
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot accept the value it is dropped
            // rather than blocking the caller.
            channel.trySend(capturedConstraintSet)
        }
    }
}
