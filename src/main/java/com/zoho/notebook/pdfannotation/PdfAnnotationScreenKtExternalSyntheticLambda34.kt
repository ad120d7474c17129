/*
 * Captures a coroutine scope, three MutableStates, a view model and a LazyListState, and forwards
 * them with a Float argument to a single target.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda34`(@JvmField public val `f$0`: CoroutineScope, @JvmField public val `f$1`: MutableState<*>, @JvmField public val `f$2`: MutableState<*>, @JvmField public val `f$3`: PdfAnnotateViewModel, @JvmField public val `f$4`: LazyListState, @JvmField public val `f$5`: MutableState<*>) : Function1<Any?, Any?> {

    /**
     * No selector exists here, so every call reaches the same target. Fields f$0 to f$5 are passed
     * in declaration order and must match that target's parameters.
     */
    public override fun invoke(p0: Any?) : Any? {
        return `$r8$lambda$sWvdh95_5XcoOOhT4UmOGnIkUwE`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, p0 as Float)
    }
}
