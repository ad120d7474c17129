/*
 * Forwards a Composer and an Int to one of two targets, together with a captured first value, a
 * Modifier and two Ints.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// $r8$classId selects which of the shared lambda bodies runs.
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda22`(@JvmField public val `f$0`: Any?, @JvmField public val `f$1`: Modifier, @JvmField public val `f$2`: Int, @JvmField public val `f$3`: Int, @JvmField public val `$r8$classId`: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first capture is a PdfShapeType for selector 0 and a Function1 for any other selector.
     * The Modifier and both Ints are passed on unchanged in either case.
     */
    public override fun invoke(p0: Any?, p1: Any?) : Any? {
        if (this.`$r8$classId` == 0) {
                        return `$r8$lambda$6Ew2AIgglqVPmIuuni9pMT4LFZ8`(this.`f$0` as PdfShapeType, this.`f$1`, this.`f$2`, this.`f$3`, p0 as Composer, p1 as Int)
        }
        return `$r8$lambda$Lo6McDv9TwZ6_um5NjPyb47825g`(this.`f$0` as Function1<*, *>, this.`f$1`, this.`f$2`, this.`f$3`, p0 as Composer, p1 as Int)
    }
}
