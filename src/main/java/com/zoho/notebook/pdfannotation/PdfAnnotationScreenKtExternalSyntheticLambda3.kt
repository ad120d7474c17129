/*
 * Captures one State and forwards it, with a Modifier, a Composer and an Int, to one of two
 * targets.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

// $r8$classId selects which of the shared lambda bodies runs.
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda3`(@JvmField public val `f$0`: State<*>, @JvmField public val `$r8$classId`: Int) : Function3<Any?, Any?, Any?, Any?> {

    public override fun invoke(p0: Any?, p1: Any?, p2: Any?) : Any? {
        // Selector 0 goes to the first target, and every other value goes to the second.
        if (this.`$r8$classId` == 0) {
                        return `$r8$lambda$fdDsATsHAPAcWreTqQJziwssdio`(this.`f$0`, p0 as Modifier, p1 as Composer, p2 as Int)
        }
        return `$r8$lambda$aUYhRokg4HhmUkQGkZPyzDxg2JQ`(this.`f$0`, p0 as Modifier, p1 as Composer, p2 as Int)
    }
}
