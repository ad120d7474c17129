/*
 * Gives a portion's plain text: a line-break portion yields "\n", a portion with non-empty t
 * yields t, and anything else yields "".
 */
package com.zoho.whiteboardeditor.model

import com.zoho.shapes.PortionProtos

val PortionProtos.Portion.text: String
    get() = if (hasType() && type == PortionProtos.Portion.PortionType.LINEBREAK) "\n" else if (hasT() && t.length > 0) t else ""
