/*
 * Click handler that shows the disclaimer through IAUtils on the activity's support fragment
 * manager, passing null for both remaining arguments.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.utils.IAUtils

class OpenAIDisclaimerAction(private val activity: IAActivity) : () -> Unit {
    override fun invoke() {
        IAUtils.showOpenAIDisclaimer(
            activity,
            activity.supportFragmentManager,
            null,
            null
        )
    }
}
