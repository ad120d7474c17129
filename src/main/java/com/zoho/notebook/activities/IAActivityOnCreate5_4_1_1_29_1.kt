/*
 * Click callback that forwards an ASK_NEW_QUESTION action to the activity's onClick handler.
 */
package com.zoho.notebook.activities

internal class IAActivityOnCreate5_4_1_1_29_1(
    private val `this$0`: IAActivity
) : Function0<Unit> {
    override fun invoke() {
        `this$0`.onClick("ASK_NEW_QUESTION")
    }
}
