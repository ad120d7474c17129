/*
 * Contract for the editor's data layer: fetching library images and projects, uploading images,
 * sending deltas, keeping undo and redo history, and ending a collaboration session. Delta data is
 * pushed through an RxJava observable, while loading a project and adding a library image are
 * coroutine suspend calls.
 */
package com.zoho.whiteboardeditor.domain

import com.zoho.whiteboard.build.ProjectDataProtos
import com.zoho.whiteboardeditor.delta.CompositeDeltaData
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.util.Data
import com.zoho.whiteboardeditor.viewmodel.LibraryListener
import com.zoho.wms.common.WmsService

import io.reactivex.Observable

interface EditorRepository {

    fun getLibraryImages(projectId: String, listener: LibraryListener)
    fun getCompositeDeltaDataObservable(): Observable<CompositeDeltaData>
    fun addToUndoStack(deltaState: DeltaState)
    fun hasUndoOperation(): Boolean
    fun hasRedoOperation(): Boolean
    fun redo()
    fun undo()
    fun sendDelta(deltaState: DeltaState)

    fun uploadImage(
        clientId: String,
        path: String,
        fileName: String,
        documentId: String,
        shouldAddedToLibrary: String,
        clientParams: String
    )

    /**
     * The project comes back wrapped in Data rather than bare; clientParams may be null here,
     * unlike in uploadImage.
     */
    suspend fun getRbProject(
        rId: String,
        wmsService: WmsService,
        clientParams: String?
    ): Data<ProjectDataProtos.ProjectData>

    suspend fun addImageToProject(
        clientKey: String,
        libraryImageId: Long,
        projectId: String
    ): Boolean

    fun endCollabSession()
}
