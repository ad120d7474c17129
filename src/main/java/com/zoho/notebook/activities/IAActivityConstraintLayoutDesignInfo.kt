/*
 * Used as a semantics block that registers the given ConstraintLayout Measurer as the design info
 * provider.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class IAActivityConstraintLayoutDesignInfo(
    private val measurer: Measurer
){
    operator fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.setDesignInfoProvider(measurer)
    }
}
