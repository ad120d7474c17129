/*
 * Wraps a shared state and a Context plus three untyped captures, and on each three-argument call
 * renders one of two contents selected by id. The public constructors fix both the id and the
 * capture order, so callers cannot pair an id with captures its branch would fail to cast.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.widgets.composables.TrialCancelParams
import com.zoho.notebook.widgets.composables.trialCancelOptionsContent
import kotlinx.coroutines.CoroutineScope

class ExportNotebookDataViewLambda9 private constructor(
    val id: Int,
    val state: MutableState<*>,
    val context: Context,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Sets id 0 and stores scope, sheetState and listener as the first, second and third captures,
     * the order that the export sheet content branch casts them in.
     */
    constructor(
        state: MutableState<*>,
        context: Context,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        listener: ComposeClickListener
    ) : this(0, state, context, scope, sheetState, listener)

    /**
     * Sets id 1 and stores params first although it is the second parameter, matching the casts in
     * the trial cancel branch.
     */
    constructor(
        state: MutableState<*>,
        params: TrialCancelParams,
        context: Context,
        requester: FocusRequester,
        manager: FocusManager
    ) : this(1, state, context, params, requester, manager)

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return when (id) {
            0 -> exportNotebookDataSheetContent(state, context, firstCapture as CoroutineScope, secondCapture as ModalBottomSheetState, thirdCapture as ComposeClickListener, first as PaddingValues, second as Composer, third as Int)
            else -> trialCancelOptionsContent(state, firstCapture as TrialCancelParams, context, secondCapture as FocusRequester, thirdCapture as FocusManager, first as LazyItemScope, second as Composer, third as Int)
        }
    }
}
