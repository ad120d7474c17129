/*
 * Lists the five access levels a user may hold on a document.
 */
package com.zoho.whiteboardeditor.deltahandler.api

enum class DocsPermissions {
    READ_ONLY,
    READ_COMMENT,
    READ_WRITE,
    CO_OWNER,
    OWNER
}
