/*
 * Tells whether a reaction is attached to a shape or a frame.
 */
package com.zoho.shapes.editor

enum class ReactionType {
    SHAPE, FRAME
}
