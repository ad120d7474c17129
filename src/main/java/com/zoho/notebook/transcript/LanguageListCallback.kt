/*
 * Fills a shared language list from a successful IAResponse, sorting it by language name, and
 * clears the loading flag when the call finishes, whether it succeeded or failed.
 */
package com.zoho.notebook.transcript

import androidx.compose.runtime.MutableState
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.IALanguage
import com.zoho.notebook.nb_sync.sync.models.IAResponse
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

class LanguageListCallback(
    private val languageList: MutableState<ArrayList<IALanguage>>,
    private val isLoadingLanguages: MutableState<Boolean>
) : APIUtilCallbackImpl() {
    override fun onSuccess(any: Any?) {
        if(any is IAResponse) {
            val supportedLanguages = any.supportedLanguages
            if (supportedLanguages != null && supportedLanguages.isNotNullAndEmpty()) {
                // Appends to the list already held rather than replacing it, so each successful
                // response adds its languages to any entries already present.
                languageList.value.addAll(any.supportedLanguages ?: emptyList())

                val languageList = languageList.value
                if(languageList.size > 1) {
                    languageList.sortBy { it.languageName }
                }
            }
        }
        // Runs for every success call, even when the payload is not an IAResponse, so loading
        // never stays stuck on.
        isLoadingLanguages.value = false
    }

    override fun onFailure(code: Int) {
        isLoadingLanguages.value = false
    }
}
