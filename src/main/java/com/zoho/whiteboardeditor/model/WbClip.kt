/*
 * Serializable clipboard payload that pairs an id, empty by default, with a list of clips.
 */
package com.zoho.whiteboardeditor.model

import java.io.Serializable

class WbClip:Serializable {
    var id: String
    var clips: List<Clip>

    init {
        this.id = ""
        this.clips = ArrayList()
    }
}
