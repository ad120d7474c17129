/*
 * Wraps a PdfAnnotateViewModel as a no-argument function and calls one of four targets with it,
 * picked by the selector.
 */
package com.zoho.notebook.pdfannotation

// $r8$classId selects which of the shared lambda bodies runs.
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda2`(@JvmField public val `f$0`: PdfAnnotateViewModel, @JvmField public val `$r8$classId`: Int) : Function0<Any?> {

    public override fun invoke() : Any? {
        // Selectors 0, 1 and 2 each map to their own target. Every other value, negative ones
        // included, reaches the last target.
        when (this.`$r8$classId`) {
            0 -> {
                return `$r8$lambda$99AUz75YG8FTt8NC_cw8i4t7tRg`(this.`f$0`)
            }
            1 -> {
                return `$r8$lambda$XChe9CiyffE4hF0cV_DIyaqJ84M`(this.`f$0`)
            }
            2 -> {
                return `$r8$lambda$KjA_tjFsrqdXawZNUvYXjr9n3mM`(this.`f$0`)
            }
            else -> {
                return `$r8$lambda$upeU60cceOIwRVUUp8krLH5GUhI`(this.`f$0`)
            }
        }
    }
}
