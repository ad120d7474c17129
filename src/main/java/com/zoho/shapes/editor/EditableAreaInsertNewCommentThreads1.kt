/*
 * Wraps a receiver as a two-argument function that calls its onCommentIconClicked. The receiver is
 * cast to EditorEventListener on each invoke, so any other type throws.
 */
package com.zoho.shapes.editor

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [EditorEventListener.onCommentIconClicked].
 */
private class EditableAreaInsertNewCommentThreads1(eventListener: Any?) :
    kotlin.jvm.internal.FunctionReferenceImpl(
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
