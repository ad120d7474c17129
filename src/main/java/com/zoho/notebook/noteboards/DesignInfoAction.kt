/*
 * Semantics block that sets the measurer as the node's design info provider, so tools reading
 * semantics can query layout details from it.
 */
package com.zoho.notebook.noteboards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoAction(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantic: SemanticsPropertyReceiver) {
        semantic.designInfoProvider = measurer
    }
}
