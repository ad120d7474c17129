/*
 * Callback that receives the chosen IALanguage, which may be null.
 */
package com.zoho.notebook.ia

import com.zoho.notebook.nb_sync.sync.models.IALanguage

interface ZLanguageChooseBottomSheetListener {
    fun onSelected(model: IALanguage?)
}
