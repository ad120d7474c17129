/*
 * One-argument function bound to a receiver. invoke casts it to EditorEventListener and passes the
 * scribbled info to onScribbled, returning that call's result. A receiver of any other type makes
 * the cast throw.
 */
package com.zoho.shapes.editor

import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [EditorEventListener.onScribbled].
 */
private class EditableAreaRenderSlide1(eventListener: Any?) :
    FunctionReferenceImpl(
        1,
        eventListener,
        EditorEventListener::class.java,
        "onScribbled",
        "onScribbled(Lcom/zoho/shapes/editor/container/scribbleContainer/ScribbleContainer\$ScribbledInfo;)V",
        0
    ), (ScribbleContainer.ScribbledInfo) -> Any? {
    override fun invoke(p0: ScribbleContainer.ScribbledInfo): Any? {
        return (receiver as EditorEventListener).onScribbled(p0)
    }
}
