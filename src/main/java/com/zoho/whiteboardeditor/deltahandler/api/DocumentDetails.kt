/*
 * Holds the ids, delta URL, scope and WmsService for one document session, and throws
 * NullPointerException at construction if any argument is null.
 */
package com.zoho.whiteboardeditor.deltahandler.api

import com.zoho.wms.common.WmsService

import java.util.Objects

class DocumentDetails(
    // resourceId
    val rid: String,
    // projectId
    val projectID: String,
    // chatId
    val chatID: String,
    // unique session id
    val uniqueID: String,
    // base delta url
    val deltaURL: String,
    // scope
    val scope: String,
    // wms service
    val wmsService: WmsService
) {
    init {
        Objects.requireNonNull(rid)
        Objects.requireNonNull(projectID)
        Objects.requireNonNull(chatID)
        Objects.requireNonNull(uniqueID)
        Objects.requireNonNull(deltaURL)
        Objects.requireNonNull(scope)
        Objects.requireNonNull(wmsService)
    }

    /**
     * Builds new details for another resource and session, keeping projectID, chatID, deltaURL,
     * scope and wmsService; as a plain method, both arguments are required.
     */
    fun copy(
        rId: String,
        uniqueSessionId: String
    ) = DocumentDetails(
        rId,
        this.projectID,
        this.chatID,
        uniqueSessionId,
        this.deltaURL,
        this.scope,
        this.wmsService
    )

}
