/*
 * Base type for document actions, each naming its target resource.
 */
package com.zoho.whiteboardeditor.deltahandler.api

abstract class DocumentAction {
    abstract val resourceId: String
}
