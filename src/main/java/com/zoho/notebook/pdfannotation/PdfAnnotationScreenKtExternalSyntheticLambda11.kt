/*
 * Captures a view model, one State, one callback and four MutableStates, and exposes them as a
 * three-argument function taking a Modifier, a Composer and an Int. Both branches forward the same
 * seven values in field order plus the three arguments. Only the target called differs.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

// $r8$classId selects which of the shared lambda bodies runs.
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda11`(@JvmField public val `f$0`: PdfAnnotateViewModel, @JvmField public val `f$1`: State<*>, @JvmField public val `f$2`: Function0<*>, @JvmField public val `f$3`: MutableState<*>, @JvmField public val `f$4`: MutableState<*>, @JvmField public val `f$5`: MutableState<*>, @JvmField public val `f$6`: MutableState<*>, @JvmField public val `$r8$classId`: Int) : Function3<Any?, Any?, Any?, Any?> {

    public override fun invoke(p0: Any?, p1: Any?, p2: Any?) : Any? {
        // Selector 0 picks the first target, and any other value picks the second. The captured
        // fields are passed on without casts, so their types are checked only by the targets.
        if (this.`$r8$classId` == 0) {
                        return `$r8$lambda$cu8E1EHzm_iD9PPU0f5_lZv88Sw`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, p0 as Modifier, p1 as Composer, p2 as Int)
        }
        return `$r8$lambda$9xGOFek3TOohpbj2oSyv9fXDSkA`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, p0 as Modifier, p1 as Composer, p2 as Int)
    }
}
