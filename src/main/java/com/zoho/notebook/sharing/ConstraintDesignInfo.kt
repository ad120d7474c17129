package com.zoho.notebook.sharing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics lambda inlined from ConstraintLayout that exposes the measurer as design info provider.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class ConstraintDesignInfo(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Exposes the measurer through semantics so design tooling can query the computed constraints.
     */
    public override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
