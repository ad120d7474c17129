package com.zoho.whiteboardeditor.deltahandler.api

import com.googlecode.protobuf.format.JsonFormat
import com.zoho.collaboration.CollaborationProtos
import com.zoho.whiteboardeditor.deltahandler.model.DeltaMessageQueue
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.Version
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException

/**
 * [DeltaHandlerAPI] represents the interface used by the application to send users' edits to a server or
 * to receive edits from other collaborators in the session.
 */
abstract class DeltaHandlerAPI {
    /**
     * Upon document switch event, the document id of the [DeltaHandlerAPI] needs to be
     * changed accordingly so that it works seamlessly latest document.
     * @param documentId      New documentId
     * @param version         The [Version] of the document which needs to be switched.
     * @param uniqueSessionId The [String] unique session Id of the document which needs to be switched.
     */
    abstract fun switchDocumentId(documentId: String, version: Version, uniqueSessionId: String)

    /**
     * Returns the current [Int] document Version for delta communnication version check
     */
    abstract fun getDocumentVersion() : Int

    /**
     * Connects to the WMS server.
     */
    @Throws(PEXException::class, WMSCommunicationException::class)
    abstract fun connectToWMS()

    /**
     * Ends the collaboration session.
     *
     * @return The deltas that were created during the session, and that have not been processed yet.
     */
    abstract fun endCollaborationSession(): DeltaMessageQueue  //End the session and return the deltas received during the session.

    /**
     * Sends the document operations as a delta to the server.
     *
     * @param
     * docops The list of document operations.
     */
    abstract fun sendDeltaToServer(docops: List<CollaborationProtos.DocumentOperation>)

    /**
     * Adds a delta to the undo stack.
     *
     * @param
     * deltaState The current state of the delta.
     */
    @Throws(JsonFormat.ParseException::class)
    abstract fun addToRbUndoStack(deltaState: DeltaState)

    /**
     * Returns the collaborator details for a specified ZUID.
     *
     * @param
     * zuID The user ZUID of the collaborator to be fetched.
     * @return The collaborator details.
     */
    abstract fun getCollaboratorDetailsMap(zuID: String): CollaboratorDetails

    /**
     * Checks whether or not a redo delta exists.
     *
     * @return True if a redo delta exists; otherwise, False
     */
    abstract fun hasRbRedoDelta(): Boolean

    /**
     * Checks whether or not a undo delta exists.
     *
     * @return True if a undo delta exists; otherwise, False
     */
    abstract fun hasRbUndoDelta(): Boolean

    /**
     * Gets the current redo delta state.
     *
     * @return The current redo delta state.
     */
    @Throws(JsonFormat.ParseException::class)
    abstract fun getRbRedoDelta(): DeltaState?

    /**
     * Gets the current undo delta state.
     *
     * @return The current undo delta state.
     */
    @Throws(JsonFormat.ParseException::class)
    abstract fun getRbUndoDelta(): DeltaState?
}
