/*
 * Holds a listener, a coroutine scope and a sheet state, and when invoked runs the export sheet
 * action if id is 0 or the dismiss action for any other id.
 */
package com.zoho.notebook.views

import androidx.compose.material.ModalBottomSheetState
import com.zoho.notebook.helper.ui.ComposeClickListener
import kotlinx.coroutines.CoroutineScope

class ExportNotebookDataViewLambda4(
    val listener: ComposeClickListener,
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val id: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> exportNotebookDataSheetAction(listener, scope, sheetState)
            else -> exportNotebookDataDismissAction(listener, scope, sheetState)
        }
    }
}
