/*
 * Binds a callback to an Annotation.Image so that a no-argument call passes both to one of two
 * AnnotationOverlayKt functions; selector 0 picks the first and any other value the second.
 */
package com.zoho.notebook.pdfannotation.components

import com.zoho.notebook.pdfannotator.data.models.Annotation

class `AnnotationOverlayKt$$ExternalSyntheticLambda61`(
    @JvmField val `f$0`: Function1<*, *>?,
    @JvmField val `f$1`: Annotation.Image?,
    // Chooses which lambda body invoke forwards to.
    @JvmField val `$r8$classId`: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // No argument is read, so the result depends only on the captured pair and the selector.
        return when (`$r8$classId`) {
            0 -> {
                val image = `f$1`
                AnnotationOverlayKt.`$r8$lambda$MHVXPnphuSRj8ka7l8je2s03bnA`(`f$0`, image)
            }
            else -> {
                val image = `f$1`
                AnnotationOverlayKt.`$r8$lambda$fbUbPvdguxKGm3_JO7sQbZp3nb8`(`f$0`, image)
            }
        }
    }
}
