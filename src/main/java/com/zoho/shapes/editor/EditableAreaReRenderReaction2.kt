/*
 * One-argument function bound to a receiver. invoke casts it to EditorEventListener and passes the
 * reaction position, which may be null, to onReactionLongClick.
 */
package com.zoho.shapes.editor

import kotlin.jvm.internal.FunctionReferenceImpl

private class EditableAreaReRenderReaction2(eventListener: Any?) :
    FunctionReferenceImpl(
        1,
        eventListener,
        EditorEventListener::class.java,
        "onReactionLongClick",
        "onReactionLongClick(Lcom/zoho/shapes/editor/ReactionsPosition;)V",
        0
    ), (ReactionsPosition?) -> Any? {
    override fun invoke(position: ReactionsPosition?): Any? {
        return (receiver as EditorEventListener).onReactionLongClick(position)
    }
}
