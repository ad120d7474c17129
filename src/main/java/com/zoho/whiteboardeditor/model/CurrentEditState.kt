/*
 * Closed set of editor modes: plain selection, or scribbling with a given scribble type.
 */
package com.zoho.whiteboardeditor.model

sealed class CurrentEditState
{
object Selection : CurrentEditState()
    data class ScribbleMode(val scribbleType: ScribbleType) : CurrentEditState()
}
