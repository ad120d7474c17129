/*
 * Compares a note's template type by exact match, giving false when the template is absent, and
 * writes a debug line appending a possibly null template type to a message.
 */
package com.obvotec.helper

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

object ContentUtilOutline {

    @JvmStatic
    fun isNoteOfType(zNote: ZNote, type: String): Boolean {
        return zNote.zNoteTypeTemplate?.type == type
    }

    @JvmStatic
    fun logUnsupportedSmartTemplate(message: String, templateType: String?, tag: String) {
        Log.d(tag, message + templateType)
    }
}
