package com.zoho.whiteboardeditor.commonUseCase

import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * BaseUseCase makes sure that every use case must have a getDocumentOperationList method.
 * This gives consistency and structure to the way we implement use cases.
 * Each use case implements this interface so that a clear procedure can be followed for every use case
 *
 * used to provide structure to each Use Case that we have
 */

@ExperimentalCoroutinesApi
interface BaseUseCase {

    /**
     * Builds the document operations for one edit from the current editor state, returned together
     * with the selection to restore on undo and on redo.
     */
    fun getDocumentOperationList(
        stateProvider: EditorViewModel.StateProvider
    ): DeltaState

}
