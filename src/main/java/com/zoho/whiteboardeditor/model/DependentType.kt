/*
 * Kinds of clip dependent; PICT is the only one listed.
 */
package com.zoho.whiteboardeditor.model

enum class DependentType {
    PICT
}
