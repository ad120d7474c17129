/*
 * Wraps a NoteboardsFragment as a function value; classId 0 runs computeFirst, any other value
 * runs computeSecond.
 */
package com.zoho.notebook.noteboards

class NoteboardsFragmentAction(private val target: NoteboardsFragment, val classId: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(classId){
            0 -> target.computeFirst()
            else -> target.computeSecond()
        }
    }
}
