/*
 * Serializable holder for copied text that pairs a type flag, PARA by default, with paragraph and
 * portion lists that both start empty.
 */
package com.zoho.whiteboardeditor.model

import java.io.Serializable

class TextClips:Serializable {
    var textType: TextType
    var para: ArrayList<ParaNode>
    var portionNode: ArrayList<PortionNode>

    init {
        this.textType = TextType.PARA
        this.para = ArrayList()
        this.portionNode = ArrayList()
    }
}
