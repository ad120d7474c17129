/*
 * One-argument function bound to a receiver. invoke casts it to EditorEventListener and passes the
 * reaction position to onReactionClicked.
 */
package com.zoho.shapes.editor

import kotlin.jvm.internal.FunctionReferenceImpl

private class EditableAreaReRenderReaction1(eventListener: Any?) : FunctionReferenceImpl(
    1,
    eventListener,
    EditorEventListener::class.java,
    "onReactionClicked",
    "onReactionClicked(Lcom/zoho/shapes/editor/ReactionsPosition;)V",
    0
), (ReactionsPosition?) -> Any? {
    override fun invoke(position: ReactionsPosition?): Any? {
        return (receiver as EditorEventListener).onReactionClicked(position)
    }
}
