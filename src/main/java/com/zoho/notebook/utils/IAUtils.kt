package com.zoho.notebook.utils

import com.zoho.notebook.nb_core.NoteBookBaseApplication

/**
 * Helpers for the Notebook AI (IA) features.
 */
object IAUtils {

    /**
     * Notebook AI is offered when the account allows it and the user has not turned it off.
     */
    @JvmStatic
    fun isNotebookIAAvailable(): Boolean {
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
        return userPreferences.isNbAiAllowed && userPreferences.isNotebookAIAvailable
    }
}
