/*
 * Wraps one captured value as a no-argument function whose call forwards that value to one of five
 * static helpers on AnnotationOverlayKt or on AnnotationOverlayKt$ImageAnnotationDirect$2$1$1,
 * returning the helper's result.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.MutableState

class `AnnotationOverlayKt$$ExternalSyntheticLambda0`(
    @JvmField val `f$0`: Any?,
    @JvmField val `$r8$classId`: Int
) : Function0<Any?> {

    // $r8$classId selects which lambda body this instance runs.
    override fun invoke(): Any? {
        return when (`$r8$classId`) {
            // Id 0 casts f$0 to Function1 while the other ids cast it to MutableState, so an id
            // paired with the wrong kind of value fails with ClassCastException only when invoke
            // runs, not at construction.
            0 -> AnnotationOverlayKt.`$r8$lambda$8NqRyEe5xOyQb4AWuUgpQfhA7Vo`(`f$0` as Function1<*, *>?)
            1 -> `AnnotationOverlayKt$ImageAnnotationDirect$2$1$1`.`$r8$lambda$XigQNVYwWoC5OX73dXLVwUBkHAo`(`f$0` as MutableState<*>?)
            2 -> AnnotationOverlayKt.`$r8$lambda$V6TfpgQs7v7PiPoE88_j8NZd224`(`f$0` as MutableState<*>?)
            3 -> AnnotationOverlayKt.`$r8$lambda$_XJG1zbiWvPUlCnlqAz7a93hw0g`(`f$0` as MutableState<*>?)
            else -> AnnotationOverlayKt.`$r8$lambda$jfbE7ZrRnuAT0TrjcLGRuYjH8Jo`(`f$0` as MutableState<*>?)
        }
    }
}
