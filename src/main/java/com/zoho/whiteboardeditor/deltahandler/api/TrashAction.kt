/*
 * Describes a trash action on the resource identified by resourceId.
 */
package com.zoho.whiteboardeditor.deltahandler.api

data class TrashAction(
    override val resourceId: String
) : DocumentAction()
