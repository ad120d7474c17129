package com.zoho.notebook.views

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Stores the first constraint set as both start and end; later sets are sent through the channel.
class `NotebookIAViewKt$ConsumptionStatus$$inlined$ConstraintLayout$1$1`(
    internal val scope: ConstraintLayoutScope,
    internal val start: MutableState<RawConstraintSet?>,
    internal val end: MutableState<RawConstraintSet?>,
    internal val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // A new set goes to the channel only once start and end are both set. trySend does not
        // suspend, and a failed send is ignored.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            // On the first run end receives the same set as start, so both describe one layout.
            start.value = set
            end.value = start.value
        }
    }
}
