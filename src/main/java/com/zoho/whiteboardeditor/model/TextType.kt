/*
 * Text granularities, paragraph or portion, used as the type flag of TextClips.
 */
package com.zoho.whiteboardeditor.model

enum class TextType {
    PARA,
    PORTION,
}
