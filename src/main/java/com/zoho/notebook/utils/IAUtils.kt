package com.zoho.notebook.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zoho.notebook.ia.IAPrivacyBottomSheet
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl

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

    /**
     * Shows the Notebook AI privacy notice; the callback hears onSuccess when the user accepts it
     * and onFailure(-1) when the notice is closed.
     */
    @JvmStatic
    fun showOpenAIDisclaimer(activity: AppCompatActivity, fragmentManager: FragmentManager, tag: String?, apiUtilCallbackImpl: APIUtilCallbackImpl?) {
        IAPrivacyBottomSheet.newInstance(activity, true, apiUtilCallbackImpl).show(fragmentManager, tag, apiUtilCallbackImpl)
    }
}
