/*
 * Captures a text field value, keyboard and focus controllers, two Long values, a focus requester
 * and three callbacks. When invoked with an AnimatedVisibilityScope, a composer and an int, it
 * appends those three to the nine captured values and calls one AnnotationOverlayKt function.
 * There is no selector, so every call reaches the same target.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

class `AnnotationOverlayKt$$ExternalSyntheticLambda52`(
    @JvmField val `f$0`: TextFieldValue?,
    @JvmField val `f$1`: SoftwareKeyboardController?,
    @JvmField val `f$2`: FocusManager?,
    @JvmField val `f$3`: Long,
    @JvmField val `f$4`: Long,
    @JvmField val `f$5`: FocusRequester?,
    @JvmField val `f$6`: Function1<*, *>?,
    @JvmField val `f$7`: Function0<*>?,
    @JvmField val `f$8`: Function1<*, *>?
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val scope = scopeValue as AnimatedVisibilityScope?
        val composer = composerValue as Composer?
        val intValue = changedValue as Int
        // Captured values go first in field order, followed by scope, composer and the int;
        // reordering either side shifts every argument the target receives.
        return AnnotationOverlayKt.`$r8$lambda$1ZeVXezqLSoX8THfalkWTEkYsLM`(
            `f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`,
            scope, composer, intValue
        )
    }
}
