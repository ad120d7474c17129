/*
 * Marks shape formatting as one of the visible bottom menu options.
 */
package com.zoho.whiteboardeditor.model

object ShapeFormat : VisibleBottomMenu()
