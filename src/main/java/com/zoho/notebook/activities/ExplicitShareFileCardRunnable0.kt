/*
 * Runs one of two activity actions: lambdaNum 0 calls onFirstAction, and any other value calls
 * onSecondAction.
 */
package com.zoho.notebook.activities

internal class ExplicitShareFileCardRunnable0(
    private val activity: ExplicitShareActivity,
    private val lambdaNum: Int,
) : Runnable {
    override fun run() {
        when (lambdaNum) {
            0 -> onFirstAction(activity)
            else -> onSecondAction(activity)
        }
    }
}
