package com.zoho.notebook.editor

import org.jsoup.nodes.Element

/**
 * Composed helper for lambda (kotlin.jvm.functions.Function1) usages.
 *
 * [classId] selects which target method is called.
 */
class WebNoteEditorLambda5(
    val element: Element,
    val classId: Int
) : Function1<Any?, Any?> {

    /**
     * The captured element is the same across branches; only the handler changes with classId.
     */
    override fun invoke(value: Any?): Any? {
        val fileId = value as String?
        return when (classId) {
            // Every classId other than 0 calls updateElementValue.
            0 -> WebNoteEditor.setElementValue(element, fileId)
            else -> WebNoteEditor.updateElementValue(element, fileId)
        }
    }
}
