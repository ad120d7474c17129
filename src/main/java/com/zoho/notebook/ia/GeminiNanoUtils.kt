package com.zoho.notebook.ia

import com.zoho.notebook.NoteBookApplication

object GeminiNanoUtils {

    /**
     * Builds the full prompt for the Gemini Nano model from an action type and input text.
     * @param actionType The action type; "ask_anything" uses the query as the prompt unchanged.
     * @param query The input text.
     * @return Pair of (fullPrompt, ""), or null when no prompt is known for the action type.
     */
    fun getPromptForActionType(actionType: String, query: String): Pair<String, String>? {
        return when (actionType) {
            "ask_anything" -> Pair(query, "")
            else -> {
                // Unknown action types give null here, and the whole call returns null with no
                // prompt.
                val prefix = AiPromptsManager.getPromptForAction(actionType) ?: return null
                // Example: prefix "Summarize" and query "hi" give "Summarize:hi"; the second value
                // is always empty.
                Pair("$prefix:$query", "")
            }
        }
    }

    /**
     * True only when the model is downloaded and the user has on-device AI enabled.
     */
    fun isGeminiModelAvailable():Boolean{
        return NoteBookApplication.getInstance().appPreferences.isGeminiModelDownloaded() &&
                NoteBookApplication.getInstance().userPreferences.isEnableOnDeviceAI
    }
}
