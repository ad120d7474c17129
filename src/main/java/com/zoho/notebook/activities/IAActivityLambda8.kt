/*
 * Calls one of five IAActivity functions with the captured activity, chosen by classId, and
 * returns its result. Any id outside 0 to 3 runs the content action.
 */
package com.zoho.notebook.activities

/** Lambdas bound to the assistant activity, picked by [classId]. */
class IAActivityLambda8(val activity: IAActivity, val classId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> IAActivity.onDestroyCleanup(activity)
            1 -> IAActivity.createRecentSearchesLd(activity)
            2 -> IAActivity.initCameraAction(activity)
            3 -> IAActivity.onDestroyFinish(activity)
            else -> IAActivity.iaContentAction(activity)
        }
    }
}
