/*
 * Hands the layout's measurer to the semantics receiver as its design-info provider. Anything
 * reading that semantics property can then query the measurer for the resolved constraints.
 */
package com.zoho.notebook.widgets.bottomsheets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class `StorageInfoBottomSheet$StorageInfo$$inlined$ConstraintLayout$4`(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit{

    override fun invoke(receiver: SemanticsPropertyReceiver) {

        receiver.setDesignInfoProvider(measurer)
    }

}
