/*
 * Dispatches a no-argument call to one of four unrelated functions chosen by classId, casting the
 * two stored arguments to the types that target needs.
 */
package com.zoho.notebook.views

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ModalBottomSheetState
import com.zoho.notebook.paid_framework.model.APIFeatureTemplate
import kotlinx.coroutines.internal.ContextScope

class TranslationViewLambda0(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any classId other than 0, 1 or 2 reaches the ZiaComposableProvider branch, and arguments
        // that don't match their branch fail at the cast.
        return when (classId) {
            0 -> com.zoho.notebook.views.translationLambda0(
                first as com.zoho.notebook.activities.TranslateParams,
                second as com.zoho.notebook.activities.TranslationListener
            )
            1 -> EmailInSettingsViewInitializeView1.lambda0(
                first as EmailInSettingsView,
                second as APIFeatureTemplate
            )
            // This branch passes second before first, so the caller must store the ContextScope in
            // first and the sheet state in second.
            2 -> com.zoho.notebook.views.exportNotebookDataSheetAction(
                second as ModalBottomSheetState,
                first as ContextScope
            )
            else -> ZiaComposableProvider.lambda0(first as AppCompatActivity, second as Function0<Unit>)
        }
    }
}
