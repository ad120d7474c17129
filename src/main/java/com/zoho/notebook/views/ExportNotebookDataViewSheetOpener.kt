/*
 * Click callback that opens the modal bottom sheet held in sheetState.
 */
package com.zoho.notebook.views

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExportNotebookDataViewSheetOpener(private val coroutineScope: CoroutineScope, private val sheetState: ModalBottomSheetState) : () -> Unit {

    override fun invoke() {
        // show() suspends while the sheet animates, so it has to run inside a coroutine launched
        // from the supplied scope rather than being called directly.
        coroutineScope.launch {
            sheetState.show()
        }
    }
}
