/*
 * Sets the Measurer as the designInfoProvider semantics property on the receiver, so design
 * information about the layout is reachable through semantics.
 */
package com.zoho.notebook.sort

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SortOptionsDesignInfoProvider(private val measurer: Measurer): Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
