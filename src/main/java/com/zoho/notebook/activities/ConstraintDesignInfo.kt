/*
 * Registers the given Measurer as the design-info provider on a semantics receiver, for use as a
 * constraint layout's semantics block.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class ConstraintDesignInfo(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
