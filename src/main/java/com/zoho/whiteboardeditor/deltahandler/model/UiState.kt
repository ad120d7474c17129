/*
 * Holds the selected shapes and the current space id; the one-argument constructor starts with an
 * empty selection.
 */
package com.zoho.whiteboardeditor.deltahandler.model

data class UiState (
    val updatedSelectedShapesList: Set<String>, val currentSpaceId: String// set of selected shape
) {

    constructor(currentSpaceId: String): this(HashSet(), currentSpaceId)

}
