/*
 * Forwards a language picked in the bottom sheet to a Kotlin callback.
 */
package com.zoho.notebook.transcript

import com.zoho.notebook.ia.ZLanguageChooseBottomSheetListener
import com.zoho.notebook.nb_sync.sync.models.IALanguage

class BottomSheetLanguageListener(
    private val onLanguageSelected: (IALanguage) -> Unit
) : ZLanguageChooseBottomSheetListener {

    override fun onSelected(model: IALanguage?) {
        // Null selections are dropped, so the callback only ever receives a language.
        if (model != null) {
            onLanguageSelected.invoke(model)
        }
    }
}
