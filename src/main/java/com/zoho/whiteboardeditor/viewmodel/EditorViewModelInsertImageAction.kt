/*
 * Inserts a library image: each invoke makes a new random shape id, builds an InsertImageUseCase
 * from the action's file name and size, and passes it to the view model to send.
 */
package com.zoho.whiteboardeditor.viewmodel

import com.zoho.whiteboardeditor.commonUseCase.InsertImageUseCase
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import java.util.UUID

internal class EditorViewModelInsertImageAction(private val model: EditorViewModel, private val clientKey: String, private val editActionType: WhiteBoardActionType.EditActionType){
   suspend fun invoke() {
        val shapeId = UUID.randomUUID().toString()
                model.sendDeltaForUseCase(
                    InsertImageUseCase(
                        picId = shapeId,
                        clientKey = clientKey,
                        fileName = (editActionType as WhiteBoardActionType.EditActionType.InsertLibraryImage).fileName,
                        width = editActionType.width,
                        height = editActionType.height,
                        ratio = editActionType.ratio
                    )
                )
    }
}
