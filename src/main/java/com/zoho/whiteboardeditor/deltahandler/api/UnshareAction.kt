/*
 * Describes unsharing a resource, optionally limited to the user with zuid.
 */
package com.zoho.whiteboardeditor.deltahandler.api

data class UnshareAction(
    override val resourceId: String,
    val zuid: String?
) : DocumentAction()
