/*
 * Pairs a batch of document operations with the UI states before and after it; the second
 * constructor gives both states the same space and an empty selection.
 */
package com.zoho.whiteboardeditor.deltahandler.model

import com.zoho.collaboration.CollaborationProtos

data class DeltaState(val docOpsList: List<CollaborationProtos.DocumentOperation>,
                      val oldUiState: UiState,
                      val newUiState: UiState) {

    constructor(docOpsList: List<CollaborationProtos.DocumentOperation>, documentId: String): this(
        docOpsList, UiState(documentId), UiState(documentId))

}
