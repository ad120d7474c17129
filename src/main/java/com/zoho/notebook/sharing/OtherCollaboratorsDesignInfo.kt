/*
 * Sets the Measurer as the design info provider in a node's semantics, so layout design data can
 * be read through the semantics tree.
 */
package com.zoho.notebook.sharing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.functions.Function1

class OtherCollaboratorsDesignInfo(private val measurer: Measurer): Function1<SemanticsPropertyReceiver, Unit>{

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }

}
