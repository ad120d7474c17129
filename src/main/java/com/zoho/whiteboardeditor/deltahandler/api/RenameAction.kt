/*
 * Describes renaming the resource identified by resourceId to the given name.
 */
package com.zoho.whiteboardeditor.deltahandler.api

data class RenameAction(
    override val resourceId: String,
    val name: String
) : DocumentAction()
