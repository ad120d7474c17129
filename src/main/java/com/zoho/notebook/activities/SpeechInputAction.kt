/*
 * Click handler that only forwards to the activity's getSpeechInput, as used by the mic icon.
 */
package com.zoho.notebook.activities

class SpeechInputAction(private val activity: IAActivity) : () -> Unit {
    override fun invoke() {
        activity.getSpeechInput()
    }
}
