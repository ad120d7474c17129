/*
 * Runs one of four board-list handlers for the captured activity and list, chosen by classId.
 */
package com.zoho.notebook.noteboards

class BoardlistActivityLambda0(activity: BoardlistActivity, list: BoardList, classId: Int) : Runnable {
    private val activity = activity
    private val list = list
    private val classId = classId
    override fun run() {
        // The values 0, 1 and 2 pick handlers on BoardlistActivity, and any other value goes to
        // BoardlistActivityOnCreate3.handleBoardListUpdate.
        when (classId) {
            0 -> BoardlistActivity.handleBoardList(activity, list)
            1 -> BoardlistActivity.handleBoardListChange(activity, list)
            2 -> BoardlistActivity.handleBoardListResult(activity, list)
            else -> BoardlistActivityOnCreate3.handleBoardListUpdate(activity, list)
        }
    }
}
