/*
 * Serializable holder for a single text portion proto, which stays null until it is set.
 */
package com.zoho.whiteboardeditor.model

import com.zoho.shapes.PortionProtos

import java.io.Serializable

class PortionNode : Serializable {
    var portion: PortionProtos.Portion? = null

}
