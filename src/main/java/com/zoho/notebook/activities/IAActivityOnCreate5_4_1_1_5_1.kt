/*
 * Callback that passes a back action to the activity's onHomeBackPressed handler.
 */
package com.zoho.notebook.activities

internal class IAActivityOnCreate5_4_1_1_5_1(
    private val `this$0`: IAActivity
) : Function0<Unit> {
    override fun invoke() {
        `this$0`.onHomeBackPressed()
    }
}
