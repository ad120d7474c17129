/*
 * Stateless singleton in the bottom-menu hierarchy, so every reference is the same instance.
 */
package com.zoho.whiteboardeditor.model

object FormatWithStroke : VisibleBottomMenu()
