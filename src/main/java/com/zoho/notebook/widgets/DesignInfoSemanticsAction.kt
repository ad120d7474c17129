/*
 * Semantics block that registers the measurer as the design-info provider on the receiving node,
 * which exposes layout information through semantics.
 */
package com.zoho.notebook.widgets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoSemanticsAction(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        setDesignInfoProvider(p1, measurer)
    }
}
