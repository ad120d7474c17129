/*
 * Declares a queue of outgoing edit batches, each a list of document operations, with
 * acknowledgement tracking and transformation of incoming operations against pending ones.
 */
package com.zoho.whiteboardeditor.deltahandler.model

import com.zoho.collaboration.CollaborationProtos.DocumentOperation

interface DeltaMessageQueue {

    fun add(edit: List<DocumentOperation>)

    fun shift()

    fun clear()

    @Throws(Exception::class)
    fun xform(op: List<DocumentOperation>): List<DocumentOperation>

    fun ackReceived()

    fun isAckPending(): Boolean

    fun isEmpty(): Boolean

    fun getPendingEdits(): List<List<DocumentOperation>>

    fun getAckPendingEdit(): List<DocumentOperation>?

}
