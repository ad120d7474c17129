/*
 * Wraps a PdfAnnotateViewModel as a one-argument function and forwards each call to one of five
 * targets, chosen by the stored selector. The argument is cast to Long or to Float to match the
 * chosen target.
 */
package com.zoho.notebook.pdfannotation

// $r8$classId selects which of the shared lambda bodies runs.
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda0`(@JvmField public val `f$0`: PdfAnnotateViewModel, @JvmField public val `$r8$classId`: Int) : Function1<Any?, Any?> {

    /**
     * Selectors 0 and 3 expect a Long, and every other selector expects a Float. A null or
     * mistyped argument makes the cast throw before any target runs.
     */
    public override fun invoke(p0: Any?) : Any? {
        when (`$r8$classId`) {
            0 -> {
                return `$r8$lambda$6ehqF_7MhYLjmaCUWl2yMBLo0Qg`(`f$0`, p0 as Long)
            }
            1 -> {
                return `$r8$lambda$xpUjsMsCV_RDYsfC7XbyQ_b8n4o`(`f$0`, p0 as Float)
            }
            2 -> {
                return `$r8$lambda$3tpUHC5KXAaMKvyzqANQjnggbNg`(`f$0`, p0 as Float)
            }
            3 -> {
                return `$r8$lambda$xxZyj1cQGeLVPrEIjsmw5LZvjCk`(`f$0`, p0 as Long)
            }
            else -> {
                // This branch takes any selector outside 0 to 3, so unknown values fall through to
                // this Float target.
                return `$r8$lambda$OYh8M4CH_jRigwakLX2zAedWTHM`(`f$0`, p0 as Float)
            }
        }
    }
}
