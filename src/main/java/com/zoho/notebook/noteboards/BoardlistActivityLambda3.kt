/*
 * Function callback for BoardlistActivity: classId 0 treats its argument as a selected BoardList,
 * any other value treats it as a Boolean toggle, and a mismatched argument throws.
 */
package com.zoho.notebook.noteboards

class BoardlistActivityLambda3(activity: BoardlistActivity, classId: Int) : Function1<Any?, Any?> {
    private val activity = activity
    private val classId = classId
    override fun invoke(t: Any?): Any? {
        return when (classId) {
            0 -> BoardlistActivity.onBoardListSelected(activity, t as BoardList)
            else -> {
                val value = t as Boolean
                BoardlistActivity.onToggleChanged(activity, value)
            }
        }
    }

}
