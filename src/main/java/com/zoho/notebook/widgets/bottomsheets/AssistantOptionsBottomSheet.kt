package com.zoho.notebook.widgets.bottomsheets

/**
 * The assistant options sheet. Its screens (AssistantOptionsActivity and the AssistantOptions
 * composable) report the user's choice through [AssistantOptionsListener].
 */
class AssistantOptionsBottomSheet {

    interface AssistantOptionsListener {
        /** [iaAction] is the action key, e.g. "summarize", "translate", "tone_casual". */
        fun onOptionClick(iaAction: String)

        fun onCancel()
    }
}
