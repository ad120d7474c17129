/*
 * Scroll messages are a sealed set, here a fling carrying vertical velocity or a drag.
 */
package com.zoho.notebook.pdfannotation

sealed interface PdfListScrollMsg {

    data class Fling(val velocityYPxPerSec: Float) : PdfListScrollMsg

    data class Drag(val dy: Float) : PdfListScrollMsg
}
