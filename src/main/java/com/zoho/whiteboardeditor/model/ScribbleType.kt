/*
 * Closed set of scribble tools, pen or marker, each of which carries a float size.
 */
package com.zoho.whiteboardeditor.model

sealed class ScribbleType{
    data class Pen(val size:Float) : ScribbleType()

    data class Marker(val size:Float) : ScribbleType()

}
