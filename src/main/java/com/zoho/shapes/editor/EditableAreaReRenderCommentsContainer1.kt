/*
 * Two-argument function object bound to a receiver. invoke casts it to EditorEventListener and
 * calls onCommentIconClicked with both strings, returning that call's result.
 */
package com.zoho.shapes.editor

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [EditorEventListener.onCommentIconClicked].
 */
private class EditableAreaReRenderCommentsContainer1(eventListener: Any?) :
    FunctionReferenceImpl(
        2,
        eventListener,
        EditorEventListener::class.java,
        "onCommentIconClicked",
        "onCommentIconClicked(Ljava/lang/String;Ljava/lang/String;)V",
        0
    ), (String?, String?) -> Any? {
    override fun invoke(p1: String?, p2: String?): Any? {
        return (receiver as EditorEventListener).onCommentIconClicked(p1, p2)
    }
}
