/*
 * Runs deferred handling of an intent and its item list on BoardlistActivity: classId 0 processes
 * the items, and any other value handles their result.
 */
package com.zoho.notebook.noteboards

import android.content.Intent

import java.util.ArrayList

class BoardlistActivityLambda14(
    activity: BoardlistActivity,
    private val intent: Intent,
    private val list: ArrayList<*>,
    classId: Int
) : Runnable {
    private val activity = activity
    private val classId = classId
    override fun run() {
        when (classId) {
            0 -> BoardlistActivity.processIntentItems(activity, intent, list)
            else -> BoardlistActivity.processIntentItemsResult(activity, intent, list)
        }
    }
}
