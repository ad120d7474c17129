/*
 * Describes sharing a resource, with an optional zuid and the document name.
 */
package com.zoho.whiteboardeditor.deltahandler.api

data class ShareAction(
    override val resourceId: String,
    val zuid: String?,
    val DocName: String
) : DocumentAction()
