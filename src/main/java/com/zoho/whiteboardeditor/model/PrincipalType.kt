/*
 * Says whether a principal carries shapes or text.
 */
package com.zoho.whiteboardeditor.model

enum class PrincipalType {
    SHAPE,
    TEXT

}
