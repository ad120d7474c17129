/*
 * Declares the network operations the whiteboard editor relies on: joining a chat session,
 * uploading an image, fetching info and library images for a project, adding a library image to a
 * project, and loading document data. The two suspend calls return a result; the others return
 * nothing and deliver results, if any, through side effects or the supplied listener.
 */
package com.zoho.whiteboardeditor.network

import com.zoho.whiteboardeditor.viewmodel.LibraryListener
import java.io.IOException
import okhttp3.Response

interface EditorNetworkServiceApi {
    /**
     * Java callers must catch or rethrow IOException from joinChat.
     */
    @Throws(IOException::class)
    fun joinChat(
        projectId: String?,
        sid: String?,
        actionType: String,
        guestId: String?,
        clientParams: String?
    )

    fun uploadImage(
        clientId: String,
        path: String,
        fileName: String,
        projectId: String,
        documentId: String,
        shouldAddedToLibrary: String,
        clientParams: String
    )

    fun getNimbusInfo(projectId: String, clientParams: String?)

    /**
     * Images arrive through the listener, not as a return value.
     */
    fun getLibraryImages(projectId: String, listener: LibraryListener)

    suspend fun addImageToProject(clientKey: String, libraryImageId: Long, projectId: String, docId: String?): Boolean
    /**
     * A null Response is allowed, so callers must check for it.
     */
    suspend fun getDocumentData(rId: String, clientParams: String?): Response?
}
