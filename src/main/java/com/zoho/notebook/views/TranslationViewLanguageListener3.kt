/*
 * Stores a non-null chosen language through setTranslatedLanguage and only then sets translate to
 * true. A null choice changes nothing.
 */
package com.zoho.notebook.views

import com.zoho.notebook.nb_sync.sync.models.IALanguage

class TranslationViewLanguageListener3(private val translateParams: com.zoho.notebook.activities.TranslateParams) :
        com.zoho.notebook.ia.ZLanguageChooseBottomSheetListener {
  override fun onSelected(model: IALanguage?) {
    if (model != null) {
      setTranslatedLanguage(translateParams, model)
      translateParams.translate.value = true
    }
  }
}
