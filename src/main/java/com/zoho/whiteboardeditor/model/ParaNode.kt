/*
 * Serializable holder for a single paragraph proto, which stays null until it is set.
 */
package com.zoho.whiteboardeditor.model

import com.zoho.shapes.ParagraphProtos

import java.io.Serializable

class ParaNode : Serializable {
    var para: ParagraphProtos.Paragraph? = null
}
