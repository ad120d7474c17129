/*
 * Captures a Channel and forwards it with a Float argument to one of two targets. Selector 0
 * selects the first, and every other value selects the second.
 */
package com.zoho.notebook.pdfannotation

import kotlinx.coroutines.channels.Channel

// $r8$classId selects which of the shared lambda bodies runs.
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda32`(@JvmField public val `f$0`: Channel<*>, @JvmField public val `$r8$classId`: Int) : Function1<Any?, Any?> {

    public override fun invoke(p0: Any?) : Any? {
        if (this.`$r8$classId` == 0) {
                        return `$r8$lambda$Fl0XOR4dzRSA_vxGGbRnkZDeyGU`(this.`f$0`, p0 as Float)
        }
        return `$r8$lambda$98IJa6dd2MLwsan5MOxI1Ga_yQk`(this.`f$0`, p0 as Float)
    }
}
