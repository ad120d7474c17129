/*
 * Runs as a Runnable that calls one of nine functions with the captured activity, chosen by
 * classId. Ids 0 to 5 call IAActivity functions. Ids 6, 7 and every other id call the
 * callbackRunnable of one of three handler classes.
 */
package com.zoho.notebook.activities

/** Runnables posted by the assistant screen, picked by [classId]. */
class IAActivityLambda6(val activity: IAActivity, val classId: Int) : Runnable {

    /**
     * Each branch returns right after its call, so exactly one target runs per run.
     */
    override fun run() {
        when (classId) {
            0 -> {
                IAActivity.bindingDelegateRunnable(activity)
                return
            }
            1 -> {
                IAActivity.canRetryRunnable(activity)
                return
            }
            2 -> {
                IAActivity.iaModelDelegateRunnable(activity)
                return
            }
            3 -> {
                IAActivity.canRetryFollowUpRunnable(activity)
                return
            }
            4 -> {
                IAActivity.responseActionRunnable(activity)
                return
            }
            5 -> {
                IAActivity.finishRunnable(activity)
                return
            }
            6 -> {
                IAActivityHandleDefaultAssistantAction13.callbackRunnable(activity)
                return
            }
            7 -> {
                IAActivityHandleListChoiceAction11.callbackRunnable(activity)
                return
            }
            else -> {
                // Any classId above 7, or below 0, ends up in the text completion callback.
                IAActivityHandleTextCompletionAction13.callbackRunnable(activity)
                return
            }
        }
    }
}
