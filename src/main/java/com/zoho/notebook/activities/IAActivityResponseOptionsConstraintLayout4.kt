/*
 * Semantics block that registers the Measurer as the layout's design-info provider on the node's
 * semantics.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class IAActivityResponseOptionsConstraintLayout4(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
