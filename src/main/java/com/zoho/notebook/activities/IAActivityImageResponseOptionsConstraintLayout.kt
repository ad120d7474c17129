/*
 * Snapshots the current constraints of a ConstraintLayoutScope as a RawConstraintSet each time it
 * is invoked. While either state is still null, the snapshot overwrites both states. Otherwise it
 * is offered to the channel and the states stay unchanged.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.channels.Channel

class IAActivityImageResponseOptionsConstraintLayout(
    internal val scope: ConstraintLayoutScope,
    internal val startState: MutableState<RawConstraintSet?>,
    internal val endState: MutableState<RawConstraintSet?>,
    internal val channel: Channel<Any>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        applyConstraintSet()
    }

    fun applyConstraintSet() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, later changes go through the channel.
        if (startState.value != null && endState.value != null) {
            channel.trySend(set)
        } else {
            startState.value = set
            // Both states then hold the same set object.
            endState.value = startState.value
        }
    }
}
