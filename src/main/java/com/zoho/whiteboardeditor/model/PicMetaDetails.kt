/*
 * Serializable picture metadata that holds only a name, empty by default.
 */
package com.zoho.whiteboardeditor.model

import java.io.Serializable

class PicMetaDetails : Serializable {
    var name = ""
}
