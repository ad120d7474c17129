/*
 * Captures a view model, a callback and three MutableStates, and acts as a three-argument function
 * over an AnimatedVisibilityScope, a Composer and an Int.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

// $r8$classId selects which of the shared lambda bodies runs.
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda26`(@JvmField public val `f$0`: PdfAnnotateViewModel, @JvmField public val `f$1`: Function0<*>, @JvmField public val `f$2`: MutableState<*>, @JvmField public val `f$3`: MutableState<*>, @JvmField public val `f$4`: MutableState<*>, @JvmField public val `$r8$classId`: Int) : Function3<Any?, Any?, Any?, Any?> {

    public override fun invoke(p0: Any?, p1: Any?, p2: Any?) : Any? {
        // Both branches pass the same five captures in field order. Selector 0 picks the first
        // target and any other value picks the second.
        if (this.`$r8$classId` == 0) {
                        return `$r8$lambda$KTFMaxkT0G8DU_yoSU4LkrHuMRc`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, p0 as AnimatedVisibilityScope, p1 as Composer, p2 as Int)
        }
        return `$r8$lambda$5e0iewj2ZeyF3pcDUHpPeAt2E3c`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, p0 as AnimatedVisibilityScope, p1 as Composer, p2 as Int)
    }
}
