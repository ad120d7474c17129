/*
 * Stores a non-null language choice from the bottom sheet through setTranslatedLanguage. A null
 * selection is ignored, and no translation is requested.
 */
package com.zoho.notebook.views

import com.zoho.notebook.nb_sync.sync.models.IALanguage

class TranslationViewLanguageListener2(private val translateParams: com.zoho.notebook.activities.TranslateParams) :
    com.zoho.notebook.ia.ZLanguageChooseBottomSheetListener {
  override fun onSelected(model: IALanguage?) {
    if (model != null) {
      setTranslatedLanguage(translateParams, model)
    }
  }
}
