/*
 * Forwards a three-argument scoped composable call to one of three content functions, chosen by
 * classId. The constructors store a context, a long value and two untyped arguments whose real
 * types depend on classId. For ids 0 and 1 and anything else, the first is a CoroutineScope, a
 * MutableState or an ArrayList. The second is a ModalBottomSheetState, a ZIAListener or an
 * AssistantOptionsListener. invoke casts them back and appends the layout scope, Composer and Int
 * it receives.
 */
package com.zoho.notebook.activities

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.zoho.notebook.views.ZIAListener
import com.zoho.notebook.views.notebookIAViewRowContent
import com.zoho.notebook.widgets.bottomsheets.AssistantOptionsBottomSheet
import com.zoho.notebook.widgets.composables.assistantOptionsDisplayContent

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope

/** Scoped composable content lambdas, picked by [classId]. */
class IAActivityLambda3 : Function3<Any?, Any?, Any?, Any?> {
    val classId: Int
    val context: Context
    val firstArgument: Any?
    val longArgument: Long
    val secondArgument: Any?

    constructor(context: Context, state: MutableState<*>, longArgument: Long, listener: ZIAListener) {
        // The typed constructor always builds the row-content variant, so its arguments line up
        // with branch 1 of invoke.
        classId = 1
        this.context = context
        firstArgument = state
        this.longArgument = longArgument
        secondArgument = listener
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            0 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                val coroutineScope = firstArgument as CoroutineScope
                val state = secondArgument as ModalBottomSheetState
                val value = longArgument
                // Branch 0 also needs the stored context to be the IAActivity itself, not just any
                // Context.
                return IAActivity.showIntroPermissionSheetContent(context as IAActivity, coroutineScope, state, value,
                    scope, composer, intValue)
            }
            1 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                return notebookIAViewRowContent(context, firstArgument as MutableState<*>, longArgument,
                    secondArgument as ZIAListener, scope, composer, intValue)
            }
            else -> {
                // Any classId other than 0 or 1 expects an AnimatedVisibilityScope as the first
                // argument.
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                val list = firstArgument as ArrayList<*>
                val listener = secondArgument as AssistantOptionsBottomSheet.AssistantOptionsListener
                val value = longArgument
                return assistantOptionsDisplayContent(context, list, listener, value, scope,
                    composer, intValue)
            }
        }
    }

    /**
     * In the general constructor, the caller must pair classId with argument types that match that
     * branch. Nothing is checked until invoke casts them.
     */
    constructor(context: Context, firstArgument: Any?, secondArgument: Any?, longArgument: Long, classId: Int) {
        this.classId = classId
        this.context = context
        this.firstArgument = firstArgument
        this.secondArgument = secondArgument
        this.longArgument = longArgument
    }
}
