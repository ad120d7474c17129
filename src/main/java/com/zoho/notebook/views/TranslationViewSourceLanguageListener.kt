/*
 * Applies a chosen source language. For a non-null choice it updates the displayed name and the
 * code in TranslateParams, then sets translate to true; a null choice is ignored.
 */
package com.zoho.notebook.views

import com.zoho.notebook.nb_sync.sync.models.IALanguage

class TranslationViewSourceLanguageListener(private val translateParams: com.zoho.notebook.activities.TranslateParams, private val sourceLanguageName: androidx.compose.runtime.MutableState<String>) :
        com.zoho.notebook.ia.ZLanguageChooseBottomSheetListener {
  override fun onSelected(model: IALanguage?) {
    if(model != null) {
      translateParams.let {
        setSourceLanguageName(sourceLanguageName = sourceLanguageName, name = model.languageName)
        it.sourceLanguageCode.value = model.languageCode
        it.translate.value = true
      }
    }
  }
}
