/*
 * Publishes a cloned snapshot of the scope's constraints as a plain callback. The first snapshot
 * seeds both start and end, and each later one is sent on the channel once both are set.
 */
package com.zoho.notebook.sharing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ViewCollaboratorConstraintSideEffect(
    val scope: ConstraintLayoutScope,
    val start: MutableState<Any?>,
    val end: MutableState<Any?>,
    val channel: Channel<Any>
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) channel.trySend(
            constraintSet
        ) else {
            start.value = constraintSet
            end.value = start.value
        }
    }
}
