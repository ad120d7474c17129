/*
 * Acts as a no-argument function that returns whatever one of nine static WebNoteEditor methods
 * returns for the held editor, picked by classId. Any id outside 0 to 7 falls to evaluateValue.
 */
package com.zoho.notebook.editor

/**
 * Composed helper for lambda (kotlin.jvm.functions.Function0) usages.
 *
 * [classId] selects which target method is called.
 */
class WebNoteEditorLambda24(
    val editor: WebNoteEditor,
    val classId: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (classId) {
        0 -> WebNoteEditor.provideValue(editor)
        1 -> WebNoteEditor.computeValue(editor)
        2 -> WebNoteEditor.resolveValue(editor)
        3 -> WebNoteEditor.buildValue(editor)
        4 -> WebNoteEditor.loadValue(editor)
        5 -> WebNoteEditor.createValue(editor)
        6 -> WebNoteEditor.obtainValue(editor)
        7 -> WebNoteEditor.produceValue(editor)
        else -> WebNoteEditor.evaluateValue(editor)
    }
}
