/*
 * Runs a deferred step on BoardlistActivity with the captured listener: classId 0 starts the step,
 * and any other value finishes it.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.interfaces.ProcessStatusListener

class BoardlistActivityLambda2(
    activity: BoardlistActivity,
    private val listener: ProcessStatusListener,
    classId: Int
) : Runnable {
    private val activity = activity
    private val classId = classId
    override fun run() {
        when (classId) {
            0 -> BoardlistActivity.startWithListener(activity, listener)
            else -> BoardlistActivity.finishWithListener(activity, listener)
        }
    }
}
