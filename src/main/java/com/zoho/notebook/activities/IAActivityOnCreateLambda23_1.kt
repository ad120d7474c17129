/*
 * Click callback that reports the "SEND" action to the activity's onClick handler.
 */
package com.zoho.notebook.activities

internal class IAActivityOnCreateLambda23_1(private val activity: IAActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onClick("SEND")
    }
}
