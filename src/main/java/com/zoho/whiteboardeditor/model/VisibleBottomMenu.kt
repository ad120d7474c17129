/*
 * Closed set of bottom menu states that WhiteboardState can show.
 */
package com.zoho.whiteboardeditor.model

sealed class VisibleBottomMenu
