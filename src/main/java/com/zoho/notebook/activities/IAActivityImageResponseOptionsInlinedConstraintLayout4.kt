/*
 * Sets the designInfoProvider semantics property to the measurer, so the measurer is reachable
 * from the layout's semantics.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class IAActivityImageResponseOptionsInlinedConstraintLayout4(

    private val measurer: Measurer
) : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {

    override operator

    fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
