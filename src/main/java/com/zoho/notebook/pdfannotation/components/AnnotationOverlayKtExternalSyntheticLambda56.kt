/*
 * Pairs a callback with an Annotation.Link, and on each call with a String passes callback, link
 * and text to one of three AnnotationOverlayKt functions chosen by the selector.
 */
package com.zoho.notebook.pdfannotation.components

import com.zoho.notebook.pdfannotator.data.models.Annotation

class `AnnotationOverlayKt$$ExternalSyntheticLambda56`(
    @JvmField val `f$0`: Function1<*, *>?,
    @JvmField val `f$1`: Annotation.Link?,
    // Chooses which lambda body invoke forwards to.
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // All three branches cast the argument the same way and differ only in the target; 0 and 1
        // are explicit, and every other value takes the third.
        return when (`$r8$classId`) {
            0 -> {
                val link = `f$1`
                val text = value as String?
                AnnotationOverlayKt.`$r8$lambda$2OirWhtf_lwxjL881yJqwepMhP4`(`f$0`, link, text)
            }
            1 -> {
                val link = `f$1`
                val text = value as String?
                AnnotationOverlayKt.`$r8$lambda$6UDtgfweC7A4WSTC8e6njPXFFAA`(`f$0`, link, text)
            }
            else -> {
                val link = `f$1`
                val text = value as String?
                AnnotationOverlayKt.`$r8$lambda$_BxjnsBvnxlrNmGjNucA5HxIMns`(`f$0`, link, text)
            }
        }
    }
}
