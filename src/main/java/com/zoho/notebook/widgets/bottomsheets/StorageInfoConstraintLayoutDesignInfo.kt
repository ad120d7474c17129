/*
 * Wraps a Measurer as a semantics lambda that registers it as the design-info provider on whatever
 * receiver it is invoked with.
 */
package com.zoho.notebook.widgets.bottomsheets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class StorageInfoConstraintLayoutDesignInfo(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The same Measurer is set again on each call.
        receiver.setDesignInfoProvider(measurer)
    }
}
