/*
 * Captures a Boolean and forwards an Int argument plus that Boolean, Int first, to one of two
 * AnnotationOverlayKt functions; selector 0 picks the first, and any other value picks the second.
 */
package com.zoho.notebook.pdfannotation.components

class `AnnotationOverlayKt$$ExternalSyntheticLambda58`(
    @JvmField val `f$0`: Boolean,
    // Chooses which lambda body invoke forwards to.
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val classId = `$r8$classId`
        // A null argument throws here, before either branch runs.
        val intValue = value as Int
        return when (classId) {
            0 -> AnnotationOverlayKt.`$r8$lambda$_ESPQf68aX_tcoOE__7OihtKZ8M`(intValue, `f$0`)
            else -> AnnotationOverlayKt.`$r8$lambda$3HzpWu4mK2FRCgmv9x26VO68wZ8`(intValue, `f$0`)
        }
    }
}
