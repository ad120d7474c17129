/*
 * Holds a single callback and a selector and acts as a three-argument function that forwards to
 * one of five targets. The first argument's expected type depends on the selector.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// $r8$classId selects which of the shared lambda bodies runs.
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda13`(@JvmField public val `f$0`: Function0<*>, @JvmField public val `$r8$classId`: Int) : Function3<Any?, Any?, Any?, Any?> {

    public override fun invoke(p0: Any?, p1: Any?, p2: Any?) : Any? {
        // Selectors 0 and 1 expect a Modifier as the first argument. Selectors 2, 3 and any other
        // value expect an AnimatedVisibilityScope. In every case the second argument must be a
        // Composer and the third an Int.
        when (this.`$r8$classId`) {
            0 -> {
                return `$r8$lambda$FJr8TL89Bc4mh6H_Sl9FHHI5eIY`(this.`f$0`, p0 as Modifier, p1 as Composer, p2 as Int)
            }
            1 -> {
                return `$r8$lambda$ieyo9pFvArFV_zmP2ieBD_a76E8`(this.`f$0`, p0 as Modifier, p1 as Composer, p2 as Int)
            }
            2 -> {
                return `$r8$lambda$6WPaTQHnj10UgGsy6r6GlbS259M`(this.`f$0`, p0 as AnimatedVisibilityScope, p1 as Composer, p2 as Int)
            }
            3 -> {
                return `$r8$lambda$jKutjUUd0lAMzBtWHUY_eB6oAwU`(this.`f$0`, p0 as AnimatedVisibilityScope, p1 as Composer, p2 as Int)
            }
            else -> {
                return `$r8$lambda$O3Z4wDv3bMdrtqSBvajWqVB38m4`(this.`f$0`, p0 as AnimatedVisibilityScope, p1 as Composer, p2 as Int)
            }
        }
    }
}
