/*
 * Wraps a Context, an Int, a callback and a MutableState into a no-argument action. When called,
 * it forwards all four to one of two top-level functions.
 */
package com.zoho.notebook.pdfannotation.components

import android.content.Context
import androidx.compose.runtime.MutableState

// n selects which of the two context actions runs.
class AnnotationOverlayLambda90(@JvmField val context: Context, @JvmField val info: Int, @JvmField val make: Function1<*, *>, @JvmField val self: MutableState<*>, @JvmField val n: Int) : Function0<Unit> {
    override fun invoke() = when (n) {
        // Only n equal to 0 runs this action; every other value runs
        // performAlternateContextAction.
        0 -> performContextAction(context, info, make, self)
        else -> performAlternateContextAction(context, info, make, self)
    }
}
