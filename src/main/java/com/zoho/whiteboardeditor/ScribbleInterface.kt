/*
 * Declares three no-argument callbacks that an implementer receives for pen, marker and close.
 */
package com.zoho.whiteboardeditor

interface ScribbleInterface {
    fun onPenClicked()
    fun onMarkerClicked()
    fun onCloseClicked()
}
