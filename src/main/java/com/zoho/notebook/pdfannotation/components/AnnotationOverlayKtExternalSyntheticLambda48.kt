/*
 * Holds a Function0, a Function1 and a selector, and forwards one argument to one of two
 * functions. Selector 0 reads the argument as a FocusState, and any other selector reads it as an
 * Offset.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset

class `AnnotationOverlayKt$$ExternalSyntheticLambda48` : Function1<Any?, Any?> {
    // Chooses which lambda body invoke forwards to; set by the constructor used.
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$1`: Function0<*>?
    @JvmField val `f$0`: Function1<*, *>?

    constructor(action: Function0<*>?, callback: Function1<*, *>?) {
        // The parameter order, with Function0 first, is what sets selector 1; the other
        // constructor takes Function1 first and sets 0, so argument order alone picks the
        // behavior.
        `$r8$classId` = 1
        `f$1` = action
        `f$0` = callback
    }

    override fun invoke(value: Any?): Any? {
        // Both branches pass the same two fields but in different orders: callback first for 0,
        // action first otherwise.
        return when (`$r8$classId`) {
            0 -> {
                val action = `f$1`
                val state = value as FocusState?
                AnnotationOverlayKt.`$r8$lambda$ETvnc_MoIJ6X0erKJBxDRcW3Xpw`(`f$0`, action, state)
            }
            else -> {
                val callback = `f$0`
                val offset = value as Offset?
                `AnnotationOverlayKt$AnnotationOverlay$4$2$1`.`$r8$lambda$5cNIOmuRFwuNKBBvPpaRbj0SaFY`(
                    `f$1`,
                    callback, offset
                )
            }
        }
    }

    /**
     * Taking the Function1 first selects branch 0, the FocusState handler.
     */
    constructor(callback: Function1<*, *>?, action: Function0<*>?) {
        `$r8$classId` = 0
        `f$0` = callback
        `f$1` = action
    }
}
